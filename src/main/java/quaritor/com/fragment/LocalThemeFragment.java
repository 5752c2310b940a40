/*
 * Builds an expandable list of keyboard themes in two groups. The "Downloaded" group holds
 * installed companion theme apps and appears only when any are found; the "Pre-installed" group
 * holds eight built-in colour themes. When the device is online, banner placeholder entries are
 * mixed into both groups. The groups, list view and adapter live in static fields so that
 * refreshdata can rebind the adapter and expand every group from outside, which relies on
 * onCreateView having run first. getDrawable loads a named drawable from another installed
 * package's resources.
 */
package quaritor.com.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import quaritor.com.R;
import quaritor.com.adapter.ListViewAdapter;
import quaritor.com.adapter.LocalThemeListAdpater;
import quaritor.com.object.ExpandableHeightGridView;
import quaritor.com.object.Preference;
import quaritor.com.util.ConnectionDetector;
import quaritor.com.util.theme.Theme;
import quaritor.com.util.theme.ThemeInfo;

public class LocalThemeFragment extends Fragment implements AdapterView.OnItemClickListener {

    List<ApplicationInfo> apps;
    /**
     * Static so that refreshdata can reach it; each onCreateView replaces it.
     */
    static ExpandableListView expandableListView = null;
    static ListViewAdapter treeViewAdapter = null;
    private static ArrayList<Theme> parentlist = new ArrayList<>();
    private View view;
    ExpandableHeightGridView expandableHeightGridView;
    int i = 0;
    private GridLayoutManager mLayoutManager;
    PackageManager pm;
    private ArrayList<ThemeInfo> mItems = new ArrayList<>();
    private ArrayList<ThemeInfo> downloadedThemes = new ArrayList<>();
    ConnectionDetector detectorconn;
    /**
     * Online state sampled once per view creation; it decides whether banner entries are added.
     */
    public static Boolean conn = null;

    /**
     * Call only after onCreateView has set the static list view and adapter.
     */
    public static void refreshdata() {
        expandableListView.setAdapter(treeViewAdapter);
        // Expands each group so both show their items without a tap.
        for (int i = 0; i < parentlist.size(); i++)

        {
            expandableListView.expandGroup(i);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.localthemefragment, container, false);
        detectorconn = new ConnectionDetector(getActivity());
        conn = detectorconn.isConnectingToInternet();
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // parentlist is static and the theme lists stay with the fragment, so they are cleared to
        // keep repeated view creation from stacking groups and themes.
        parentlist.clear();
        mItems.clear();
        downloadedThemes.clear();
        pm = getActivity().getPackageManager();
        // Flags 0 returns every installed app, and the loop below sorts them by their system
        // flags.
        apps = pm.getInstalledApplications(0);
        List<ApplicationInfo> newList = new ArrayList<>();
        for (ApplicationInfo app : apps) {

            // Updated system apps go into newList but are never checked as themes.
            if ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                newList.add(app);
            } else if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // user-installed app; other theme apps of this keyboard are listed as downloaded themes
                newList.add(app);
                // Theme apps are recognised by a package name ending in "quaritor.com",
                // excluding this app itself. Only apps that are neither system nor updated-system
                // reach this check.
                if (app.packageName.endsWith("quaritor.com")) {
                    // The case-insensitive match against this app's own package keeps it out of
                    // the downloaded list.
                    if (!app.packageName.equalsIgnoreCase(getActivity().getPackageName())) {
                        Log.d("TAG", "onCreateView45633: " + app.name + "    " + app.packageName);
                        ThemeInfo themeInfo1 = new ThemeInfo();
                        themeInfo1.setKeyboard_theme_name(getActivity().getPackageManager().getApplicationLabel(app).toString());
                        themeInfo1.setKeyboard_theme_package_name(app.packageName);
                        File filepath = Environment.getExternalStorageDirectory();
                        // The preview image is expected at <external storage>/<this
                        // package>/keyboardtheme/<theme package>.png; if it is absent, the entry
                        // gets no image path.
                        File img2 = new File(filepath.getAbsolutePath() + "/" + getActivity().getPackageName() + "/keyboardtheme/" + app.packageName + ".png");
                        if (img2.exists()) {
                            themeInfo1.setKeyboard_theme_image(img2.getAbsolutePath());
                        }
                        // "1" marks an installed theme app, and the built-in entries below use
                        // "0".
                        themeInfo1.setIsDownloaded("1");
                        downloadedThemes.add(themeInfo1);

                        i++;
                    }
                }
            }
        }

        // Inserts while iterating, so the loop sees the grown list. With five themes, a banner
        // goes in at index 0 (size 6), index 5 gets another (size 7), and the loop ends. The
        // result is a banner before each run of up to four themes. Offline, nothing is added.
        for (int i = 0; i < downloadedThemes.size(); i++) {
            if (conn) {

                if (i % 5 == 0) {
                    ThemeInfo themeInfo = new ThemeInfo();
                    themeInfo.setIsBanner(2);
                    downloadedThemes.add(i, themeInfo);
                }
            }
        }

        Log.d("TAG", "onCreateView: mitems     " + downloadedThemes);

        ThemeInfo greenTheme = new ThemeInfo();
        greenTheme.setKeyboard_theme_name(getResources().getString(R.string.green));
        greenTheme.setIsDownloaded("0");
        // IsBanner 1 marks a normal theme entry, and 2 marks a banner placeholder, as used above
        // and below.
        greenTheme.setIsBanner(1);
        greenTheme.setkeyboard_drawable(R.drawable.theme_1);
        mItems.add(greenTheme);

        ThemeInfo blueTheme = new ThemeInfo();
        blueTheme.setKeyboard_theme_name(getResources().getString(R.string.blue));
        blueTheme.setIsDownloaded("0");
        blueTheme.setIsBanner(1);
        blueTheme.setkeyboard_drawable(R.drawable.blue_theme);
        mItems.add(blueTheme);


        ThemeInfo pinkTheme = new ThemeInfo();
        pinkTheme.setKeyboard_theme_name(getResources().getString(R.string.pink));
        pinkTheme.setIsDownloaded("0");
        pinkTheme.setIsBanner(1);
        pinkTheme.setkeyboard_drawable(R.drawable.theme_2);
        mItems.add(pinkTheme);

        ThemeInfo lightBlueTheme = new ThemeInfo();
        lightBlueTheme.setKeyboard_theme_name(getResources().getString(R.string.light_blue));
        lightBlueTheme.setIsDownloaded("0");
        lightBlueTheme.setIsBanner(1);
        lightBlueTheme.setkeyboard_drawable(R.drawable.light_blue_theme);
        mItems.add(lightBlueTheme);
        ThemeInfo colorfulTheme = new ThemeInfo();
        colorfulTheme.setKeyboard_theme_name(getResources().getString(R.string.colorful));
        colorfulTheme.setIsDownloaded("0");
        colorfulTheme.setIsBanner(1);
        colorfulTheme.setkeyboard_drawable(R.drawable.colorfull_theme);
        mItems.add(colorfulTheme);


        // Online, a single banner placeholder follows the fifth built-in theme, so mItems then
        // holds nine entries instead of eight.
        if (conn) {
            ThemeInfo themeInfo1 = new ThemeInfo();
            themeInfo1.setIsBanner(2);
            mItems.add(themeInfo1);
        }


        ThemeInfo blackTheme = new ThemeInfo();


        blackTheme.setKeyboard_theme_name(getResources().getString(R.string.black));
        blackTheme.setIsDownloaded("0");
        blackTheme.setIsBanner(1);
        blackTheme.setkeyboard_drawable(R.drawable.black_theme);
        mItems.add(blackTheme);


        ThemeInfo lightBlackTheme = new ThemeInfo();
        lightBlackTheme.setKeyboard_theme_name(getResources().getString(R.string.light_black));
        lightBlackTheme.setIsDownloaded("0");
        lightBlackTheme.setIsBanner(1);
        lightBlackTheme.setkeyboard_drawable(R.drawable.lightblck_theme);
        mItems.add(lightBlackTheme);

        ThemeInfo whiteTheme = new ThemeInfo();
        whiteTheme.setKeyboard_theme_name(getResources().getString(R.string.white));
        whiteTheme.setIsDownloaded("0");
        whiteTheme.setIsBanner(1);
        whiteTheme.setkeyboard_drawable(R.drawable.white_theme);
        mItems.add(whiteTheme);


        Theme downloadedGroup = new Theme();
        downloadedGroup.setParentname("Downloaded");
        downloadedGroup.setInfo(downloadedThemes);


        Theme theme = new Theme();
        theme.setParentname("Pre-installed");
        theme.setInfo(mItems);


        // Banners are added only alongside found themes, so with no theme apps the Downloaded
        // group is left out entirely.
        if (downloadedThemes.size() != 0) {

            parentlist.add(downloadedGroup);
        }
        parentlist.add(theme);

        // Adapter over the static group list; refreshdata later rebinds this same instance.
        treeViewAdapter = new ListViewAdapter(getActivity(), parentlist);
        expandableListView = view.findViewById(R.id.expandableListView);

        LocalThemeListAdpater listAdpater1 = new LocalThemeListAdpater(getActivity(), mItems);

        expandableListView.setAdapter(treeViewAdapter);
        for (int i = 0; i < parentlist.size(); i++)

        {
            expandableListView.expandGroup(i);
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes mItems directly, so positions follow the Pre-installed order, including any
        // banner entry, and the theme's name is saved under "theme".
        Preference.saveTheme(getActivity(), "theme", mItems.get(position).getKeyboard_theme_name());


    }
    /**
     * Returns null when the package is not installed or has no drawable of that name;
     * getIdentifier reports a missing name as 0.
     */
    public Drawable getDrawable(String packName, String drawableName){
        Drawable drawable = null;
        try {
            PackageManager manager = getActivity().getPackageManager();
            Resources resources = manager.getResourcesForApplication(packName);
            int resID = resources.getIdentifier(drawableName, "drawable", packName);
            Log.d("tag", "resID5446 = "+resID);
            if (resID != 0) {
                drawable = resources.getDrawable(resID);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
