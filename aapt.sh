#!/bin/bash
# Android resource + AAR step of the Maven build. Run by exec-maven-plugin in generate-sources, from the
# project base directory, after maven-dependency-plugin:build-classpath has written
#   target/aars.txt       ':'-separated AAR files of the compile/runtime class path (transitive included)
#   target/test-aars.txt  ':'-separated test-only AAR files (androidx.test:monitor, espresso-idling-resource)
# It
#   1. explodes every AAR into target/aar/<group path>/<artifact>/<version>/<artifact>-<version>/ and unzips
#      its classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes), which puts them
#      on the compile and the test class path with no further Maven configuration;
#   2. runs aapt once over the app res + the res dir of every AAR that has resources, generating R.java for
#      the app package and for each such library package (--extra-packages) into target/generated-sources/r,
#      plus the binary resource table target/resources.ap_ (and src/main/assets, if any);
#   3. writes target/test-classes/com/android/tools/test_config.properties (absolute paths), which
#      Robolectric's DefaultManifestFactory reads from the test class path to find manifest + resources.
set -euo pipefail

T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$GEN" $T/aar && mkdir -p "$GEN" $T/aar $T/classes $T/test-classes

res_args=()   # -S <res dir> per AAR with resources
pkgs=()       # their manifest packages -> R classes
explode() {   # $1 = file listing AARs, $2 = class output dir
  local aar d jar
  for aar in $(tr ':' '\n' < "$1" | sort); do
    d=$T/aar/${aar#*/repository/}; d=${d%.aar}
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [ "$2" = $T/classes ] && [ -n "$(find "$d/res" -type f 2>/dev/null | head -n1)" ]; then
      res_args+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
}
explode $T/aars.txt $T/classes
explode $T/test-aars.txt $T/test-classes

extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

# App res first: with several -S the first match wins, and --auto-add-overlay lets the library dirs add
# new resources instead of only overriding existing ones. -I must be an apk (aapt can't read android-all).
# --no-version-vectors keeps vector drawables in drawable/ (as AGP does with useSupportLibrary = true).
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  "${extra[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  -F $T/resources.ap_

cfg=$T/test-classes/com/android/tools
mkdir -p $cfg
cat > $cfg/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
PROPS
