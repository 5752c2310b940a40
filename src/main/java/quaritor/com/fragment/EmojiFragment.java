/*
 * Shows a two-column grid of emoji themes and records the one the user picks in Preference, so its
 * drawables can be looked up later. onCreateView builds the list from cached JSON when there is
 * some. Otherwise it posts to the server through getEmoji and AsynchronouseData, or, when offline,
 * falls back to a single Default entry; banner placeholders are added only when online. emojiInfos
 * is the shared list that the adapter, the network handler and both click handlers index into. On
 * each resume, OtherappEmoji resolves drawable ids from the selected package and caches them
 * through getEmojiDrawable, and an interstitial ad is requested on about half of the view
 * creations.
 */
package quaritor.com.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import quaritor.com.R;
import quaritor.com.adapter.EmojiAdapter;
import quaritor.com.object.Constant;
import quaritor.com.object.EmojiArrayList;
import quaritor.com.object.Preference;
import quaritor.com.util.ConnectionDetector;
import quaritor.com.util.Emoji.Emoji;
import quaritor.com.util.Emoji.EmojiInfo;

/**
 * Acts as the item-click listener for the adapters built in onCreateView and as the listener for
 * the interstitial ad it creates.
 */
public class EmojiFragment extends Fragment implements AdapterView.OnItemClickListener, InterstitialAdListener {

    RecyclerView recyclerView;
    private GridLayoutManager mLayoutManager;

    private View view;
    /**
     * Backs the current adapter, and click positions index straight into it, so its order must
     * match what the grid shows, banner placeholders included.
     */
    ArrayList<EmojiInfo> emojiInfos = new ArrayList<>();
    /**
     * Captures the generic List<EmojiInfo> type so Gson can rebuild a typed list from the cached
     * JSON, which a plain class literal cannot express because of erasure.
     */
    Type arry_type = new TypeToken<List<EmojiInfo>>() {
    }.getType();
    private Gson gson = new Gson();
    private PackageManager pm;
    /**
     * Snapshot of installed applications taken in onCreateView; the click handlers check theme
     * packages against it, so an app installed later is only seen once the view is recreated.
     */
    private List<ApplicationInfo> apps;
    /**
     * Kept across clicks; each comparison in the install scan overwrites it, and its final value
     * decides whether the store page opens.
     */
    private boolean isInstalled = false;
    /**
     * Connectivity as of the last onCreateView; it also decides whether banners are inserted in
     * the later network callback.
     */
    public static Boolean conn = null;
    ConnectionDetector detectorconn;
    InterstitialAd interstitialAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadInterstitialAd();
        view = inflater.inflate(R.layout.localstickerfragment, container, false);
        detectorconn = new ConnectionDetector(getActivity());
        conn = detectorconn.isConnectingToInternet();
        pm = getActivity().getPackageManager();
        apps = pm.getInstalledApplications(0);
        recyclerView = (RecyclerView) view.findViewById(R.id.localrecyclerview);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);

        // A non-empty cached list wins over the network, so the server is only asked when nothing
        // has been saved yet.
        if (!Preference.getEmojithemeData(getActivity()).equals("")) {

            emojiInfos = gson.fromJson(Preference.getEmojithemeData(getActivity()), arry_type);
            // When online, insert a banner placeholder at every fifth position
            for (int j = 0; j < emojiInfos.size(); j++) {
                if (conn) {
                    // Each insert shifts the rest to the right and grows the size, so banners land
                    // at 0, 5, 10 and so on: ten themes A to J become X A B C D X E F G H X I J,
                    // with four themes between banners.
                    if (j % 5 == 0) {
                        EmojiInfo themeInfo1 = new EmojiInfo();
                        themeInfo1.setIsBanner(2);
                        emojiInfos.add(j, themeInfo1);
                    }
                }

            }
            // A fresh adapter is attached on every rebuild, and this fragment handles its clicks.
            EmojiAdapter emojiAdapter = new EmojiAdapter(getActivity(), emojiInfos);
            recyclerView.setAdapter(emojiAdapter);
            emojiAdapter.setOnItemClickListener(this);
        } else {
            // Online with no cache, the adapter is only set in AsynchronouseData.onSuccess once
            // the reply arrives; until then the grid stays empty.
            if (conn) {
                getEmoji();
            } else {
                // Offline with no cache, the grid shows only a built-in Default theme backed by a
                // local drawable.
                EmojiInfo emojiInfo = new EmojiInfo();
                emojiInfo.setKeyboard_emoji_and_art_name("Default");
                emojiInfo.setkeyboard_drawable(R.drawable.defaultemoji);
                emojiInfos.clear();
                emojiInfos.add(0, emojiInfo);

                // conn is false on this path, so no banner is added and the list keeps its single
                // entry.
                for (int j = 0; j < emojiInfos.size(); j++) {
                    if (conn) {
                        if (j % 5 == 0) {
                            EmojiInfo themeInfo1 = new EmojiInfo();
                            themeInfo1.setIsBanner(2);
                            emojiInfos.add(j, themeInfo1);
                        }
                    }

                }
                EmojiAdapter emojiAdapter = new EmojiAdapter(getActivity(), emojiInfos);
                recyclerView.setAdapter(emojiAdapter);
                emojiAdapter.setOnItemClickListener(this);
            }
        }

        return view;
    }

    private void getEmoji() {
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // Waits up to 60 seconds; AsynchronouseData receives the client's start, success and
        // failure callbacks.
        client.setTimeout(60000);
        params.put("secrettoken", "YOUR_SECRET_TOKEN");
        client.post("https://emojikeyboard.example/Emoji-Keyboard/Api_emoji_keyboard/get_emoji_and_art_list", params, new AsynchronouseData());
    }

    /**
     * Response handler for getEmoji: it replaces the theme list from the server reply and, as its
     * own click listener, applies the same selection rules as the fragment's onItemClick.
     */
    class AsynchronouseData extends AsyncHttpResponseHandler implements AdapterView.OnItemClickListener {
        ProgressDialog progressDialog;

        @Override
        public void onStart() {
            super.onStart();
            // The dialog covers the request, and both onSuccess and onFailure dismiss it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Progressing");
            progressDialog.show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            progressDialog.dismiss();
            String response = new String(bytes);
            Log.d("TAG", "emojitheme :" + response);
            // The body is parsed into Emoji, whose info list supplies the server themes; the
            // Default entry is placed in front of them.
            Emoji emoji = gson.fromJson(new String(bytes), Emoji.class);
            emojiInfos.clear();
            EmojiInfo emojiInfo = new EmojiInfo();
            emojiInfo.setKeyboard_emoji_and_art_name("Default");
            emojiInfo.setkeyboard_drawable(R.drawable.defaultemoji);
            emojiInfos.add(0, emojiInfo);
            emojiInfos.addAll(emoji.getInfo());
            Log.d("TAG", "onSuccess: " + emojiInfos.size());
            // Saved before banners are inserted, so the cache holds only themes; onCreateView
            // inserts banners again when it reads the cache.
            Preference.saveEmojithemeData(getActivity(), gson.toJson(emojiInfos));
            for (int j = 0; j < emojiInfos.size(); j++) {
                if (conn) {
                    if (j % 5 == 0) {
                        EmojiInfo themeInfo1 = new EmojiInfo();
                        themeInfo1.setIsBanner(2);
                        emojiInfos.add(j, themeInfo1);
                    }
                }

            }
            EmojiAdapter emojiAdapter = new EmojiAdapter(getActivity(), emojiInfos);
            recyclerView.setAdapter(emojiAdapter);
            emojiAdapter.setOnItemClickListener(this);
        }


        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // Only the dialog closes: no adapter is set and nothing is cached, so a later
            // onCreateView with an empty cache requests again.
            progressDialog.dismiss();
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            try {
                if (emojiInfos.get(position).getKeyboard_emoji_and_art_package_name() != null) {
                    final List<ApplicationInfo> applicationInfos = new ArrayList<>();
                    for (ApplicationInfo packageInfo : apps) {
                        if ((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                            applicationInfos.add(packageInfo);
                        } else if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            Log.d("TAG", "onCreateView: " + packageInfo.packageName);
                        } else {
                            applicationInfos.add(packageInfo);
                            Log.d("TAG", "onBindViewHolder: " + packageInfo.packageName + "   " + emojiInfos.get(position).getKeyboard_emoji_and_art_package_name());
                            if (packageInfo.packageName.equalsIgnoreCase(emojiInfos.get(position).getKeyboard_emoji_and_art_package_name())) {
                                isInstalled = true;
                                Preference.saveEmoji(getActivity(), "emojitheme", emojiInfos.get(position).getKeyboard_emoji_and_art_name());
                                break;
                            } else {
                                isInstalled = false;
                            }

                        }
                    }

                    if (!isInstalled) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + emojiInfos.get(position).getKeyboard_emoji_and_art_package_name()));
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException anfe) {
                            return;
                        }
                    } else {
                        Preference.saveEmojiPackageName(getActivity(), Constant.EMOJIPACKAGENAME, emojiInfos.get(position).getKeyboard_emoji_and_art_package_name());
                        Preference.saveEmoji(getActivity(), "emojitheme", emojiInfos.get(position).getKeyboard_emoji_and_art_name());
                    }

                } else {
                    Preference.saveEmoji(getActivity(), "emojitheme", emojiInfos.get(position).getKeyboard_emoji_and_art_name());
                    Preference.saveEmojiPackageName(getActivity(), Constant.EMOJIPACKAGENAME, "");
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so cached drawable ids follow the theme chosen since the last
        // resume.
        OtherappEmoji otherappTwemoji = new OtherappEmoji();
        otherappTwemoji.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as a position outside emojiInfos, is swallowed and the click is
        // ignored.
        try {
            // A theme with a package name needs that app installed; a theme without one is applied
            // directly in the else branch.
            if (emojiInfos.get(position).getKeyboard_emoji_and_art_package_name() != null) {
                final List<ApplicationInfo> applicationInfos = new ArrayList<>();
                // Updated system apps are collected without a name check and plain system apps are
                // only logged, so only the remaining user apps are compared, case-insensitively,
                // with the theme package.
                for (ApplicationInfo packageInfo : apps) {
                    if ((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                        applicationInfos.add(packageInfo);
                    } else if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        Log.d("TAG", "onCreateView: " + packageInfo.packageName);
                    } else {
                        applicationInfos.add(packageInfo);
                        Log.d("TAG", "onBindViewHolder: " + packageInfo.packageName + "   " + emojiInfos.get(position).getKeyboard_emoji_and_art_package_name());
                        // On a match the theme name is saved and the scan stops; each mismatch
                        // resets isInstalled to false.
                        if (packageInfo.packageName.equalsIgnoreCase(emojiInfos.get(position).getKeyboard_emoji_and_art_package_name())) {
                            isInstalled = true;
                            Preference.saveEmoji(getActivity(), "emojitheme", emojiInfos.get(position).getKeyboard_emoji_and_art_name());
                            break;
                        } else {
                            isInstalled = false;
                        }

                    }
                }


                // Not installed: opens the store details page for the package in a new task; if no
                // activity handles the market link, the click does nothing.
                if (!isInstalled) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + emojiInfos.get(position).getKeyboard_emoji_and_art_package_name()));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (ActivityNotFoundException anfe) {
                        return;
                    }
                } else {
                    // Installed: saves both package name and theme name, which OtherappEmoji and
                    // getEmojiDrawable later read to resolve drawables.
                    Preference.saveEmojiPackageName(getActivity(), Constant.EMOJIPACKAGENAME, emojiInfos.get(position).getKeyboard_emoji_and_art_package_name());
                    Preference.saveEmoji(getActivity(), "emojitheme", emojiInfos.get(position).getKeyboard_emoji_and_art_name());
                }
            } else {
                // No package: saves the theme name with an empty package name, which makes
                // OtherappEmoji skip the drawable lookup.
                Preference.saveEmoji(getActivity(), "emojitheme", emojiInfos.get(position).getKeyboard_emoji_and_art_name());
                Preference.saveEmojiPackageName(getActivity(), Constant.EMOJIPACKAGENAME, "");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Background job that caches a drawable id for each emoji name of the selected package through
     * getEmojiDrawable.
     */
    public class OtherappEmoji extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, which then reads
            // EmojiArrayList.tweEmoji.
            EmojiArrayList.getarraydtata();
        }


        @Override
        protected Void doInBackground(Void... sUrl) {
            try {
                // Reads the package saved by a click; null or empty means no external theme is
                // chosen, so nothing is resolved.
                String packagename = Preference.getEmojiPackageName(getActivity(), Constant.EMOJIPACKAGENAME);
                if (packagename != null) {
                    if (!packagename.equalsIgnoreCase("")) {
                        // Resolve and cache the drawable id of each emoji from the selected emoji package
                        for (int i = 0; i < 1318; i++) {
                            // Indexes 0 to 1317 pair each name with its position in the saved
                            // keys; if tweEmoji is shorter, get throws and the catch ends the loop
                            // silently.
                            getEmojiDrawable(packagename, EmojiArrayList.tweEmoji.get(i), i);
                        }
                    }
                }
            } catch (Exception e) {

            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Stores the id under the theme name followed by the position; for example, theme "Blue" at
     * position 12 uses key "Blue12". getIdentifier returns 0 when the name is not found, and that
     * 0 is saved too. If no theme name is saved or the package is missing, nothing is saved and 0
     * is returned.
     */
    public int getEmojiDrawable(String packagename, String drawablename, int position) {
        // The key prefix comes from the saved theme name, not from the package argument, so cached
        // ids are filed under whatever name the last click stored.
        String preferencename = Preference.getEmoji(getActivity(), "emojitheme");
        int resID = 0;
        if (preferencename != null && !preferencename.equalsIgnoreCase("")) {
            try {
                PackageManager manager = getActivity().getPackageManager();
                Resources resources = manager.getResourcesForApplication(packagename);
                // Looks the name up in the other package's own Resources, so the id is only
                // meaningful together with that package's resources.
                resID = resources.getIdentifier(drawablename, "drawable", packagename);
                Preference.saveTwemojiID(getActivity(), preferencename + position, resID);
                Log.d("tag", "resID = " + packagename + "  " + preferencename);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return resID;
    }


    private void loadInterstitialAd() {
        // nextInt(2) + 1 is 1 or 2, so an ad is requested on about half of the calls; otherwise
        // interstitialAd is left unchanged.
        int adIndex = new Random().nextInt(2) + 1;
        Log.d("TAG", "loadInterstitialAd: " + adIndex);
        if (adIndex == 1) {
            interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.interstialads_id));
            // Set listeners for the Interstitial Ad
            interstitialAd.setAdListener(this);
            // Load ads into Interstitial Ads
            try {
                // Exceptions from loadAd are swallowed, and errors reported later through onError
                // are ignored too, so a failed ad simply never shows.
                interstitialAd.loadAd();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        // Null when no ad was created, or after onInterstitialDismissed has already released it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Releases the ad once it is closed and clears the field, so onDestroy does not destroy it
        // a second time.
        interstitialAd.destroy();
        interstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad as soon as it finishes loading, whatever the user is doing in the grid.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
