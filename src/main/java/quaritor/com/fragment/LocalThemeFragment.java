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

/**
 * Expandable list with a "Downloaded" group of installed theme apps and a "Pre-installed" group of
 * built-in themes. Every group is shown expanded.
 */
public class LocalThemeFragment extends Fragment implements AdapterView.OnItemClickListener {

    List<ApplicationInfo> apps;
    /**
     * These are static so refreshdata can run without an instance. It uses whatever the latest
     * onCreateView stored, so it needs onCreateView to have run at least once.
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
    private ArrayList<ThemeInfo> mItems1 = new ArrayList<>();
    ConnectionDetector detectorconn;
    public static Boolean conn = null;

    /**
     * Rebinds the adapter and expands every group again, since a fresh setAdapter shows the groups
     * collapsed.
     */
    public static void refreshdata() {
        expandableListView.setAdapter(treeViewAdapter);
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
        // Connectivity is read once here and decides whether banner rows are inserted.
        conn = detectorconn.isConnectingToInternet();
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // parentlist is static and the theme lists stay with the fragment, so they are cleared to
        // keep repeated view creation from stacking groups and themes.
        parentlist.clear();
        mItems.clear();
        mItems1.clear();
        pm = getActivity().getPackageManager();
        apps = pm.getInstalledApplications(0);
        List<ApplicationInfo> newList = new ArrayList<>();
        for (ApplicationInfo app : apps) {

            if ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                newList.add(app);
            } else if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // user-installed app; other theme apps of this keyboard are listed as downloaded themes
                newList.add(app);
                // Theme apps are recognised by a package name ending in "quaritor.com",
                // excluding this app itself. Only apps that are neither system nor updated-system
                // reach this check.
                if (app.packageName.endsWith("quaritor.com")) {
                    if (!app.packageName.equalsIgnoreCase(getActivity().getPackageName())) {
                        Log.d("TAG", "onCreateView45633: " + app.name + "    " + app.packageName);
                        ThemeInfo themeInfo1 = new ThemeInfo();
                        themeInfo1.setKeyboard_theme_name(getActivity().getPackageManager().getApplicationLabel(app).toString());
                        themeInfo1.setKeyboard_theme_package_name(app.packageName);
                        File filepath = Environment.getExternalStorageDirectory();
                        // The preview is <external storage>/<own package>/keyboardtheme/<theme
                        // package>.png. If the file is missing, no image is set.
                        File img2 = new File(filepath.getAbsolutePath() + "/" + getActivity().getPackageName() + "/keyboardtheme/" + app.packageName + ".png");
                        if (img2.exists()) {
                            themeInfo1.setKeyboard_theme_image(img2.getAbsolutePath());
                        }
                        // "1" marks an installed theme app and "0" a built-in one.
                        themeInfo1.setIsDownloaded("1");
                        mItems1.add(themeInfo1);

                        i++;
                    }
                }
            }
        }

        // Each insert shifts the later items and grows the list, and the loop sees the grown size.
        // Example with six themes A–F: i=0 gives [X,A,B,C,D,E,F], then i=5 gives
        // [X,A,B,C,D,X,E,F]. So a banner always leads the group.
        for (int i = 0; i < mItems1.size(); i++) {
            if (conn) {

                if (i % 5 == 0) {
                    ThemeInfo themeInfo = new ThemeInfo();
                    themeInfo.setIsBanner(2);
                    mItems1.add(i, themeInfo);
                }
            }
        }

        Log.d("TAG", "onCreateView: mitems     " + mItems1);

        ThemeInfo keytones = new ThemeInfo();
        keytones.setKeyboard_theme_name(getResources().getString(R.string.green));
        keytones.setIsDownloaded("0");
        // IsBanner 1 marks a theme row and 2 marks an ad row.
        keytones.setIsBanner(1);
        keytones.setkeyboard_drawable(R.drawable.theme_1);
        mItems.add(keytones);

        ThemeInfo keytone22 = new ThemeInfo();
        keytone22.setKeyboard_theme_name(getResources().getString(R.string.blue));
        keytone22.setIsDownloaded("0");
        keytone22.setIsBanner(1);
        keytone22.setkeyboard_drawable(R.drawable.blue_theme);
        mItems.add(keytone22);


        ThemeInfo keytone2 = new ThemeInfo();
        keytone2.setKeyboard_theme_name(getResources().getString(R.string.pink));
        keytone2.setIsDownloaded("0");
        keytone2.setIsBanner(1);
        keytone2.setkeyboard_drawable(R.drawable.theme_2);
        mItems.add(keytone2);

        ThemeInfo keytone3 = new ThemeInfo();
        keytone3.setKeyboard_theme_name(getResources().getString(R.string.light_blue));
        keytone3.setIsDownloaded("0");
        keytone3.setIsBanner(1);
        keytone3.setkeyboard_drawable(R.drawable.light_blue_theme);
        mItems.add(keytone3);
        ThemeInfo keytone4 = new ThemeInfo();
        keytone4.setKeyboard_theme_name(getResources().getString(R.string.colorful));
        keytone4.setIsDownloaded("0");
        keytone4.setIsBanner(1);
        keytone4.setkeyboard_drawable(R.drawable.colorfull_theme);
        mItems.add(keytone4);


        // When online, one banner sits between the fifth and sixth built-in themes, at index 5.
        if (conn) {
            ThemeInfo themeInfo1 = new ThemeInfo();
            themeInfo1.setIsBanner(2);
            mItems.add(themeInfo1);
        }


        ThemeInfo keytone5 = new ThemeInfo();


        keytone5.setKeyboard_theme_name(getResources().getString(R.string.black));
        keytone5.setIsDownloaded("0");
        keytone5.setIsBanner(1);
        keytone5.setkeyboard_drawable(R.drawable.black_theme);
        mItems.add(keytone5);


        ThemeInfo keytone6 = new ThemeInfo();
        keytone6.setKeyboard_theme_name(getResources().getString(R.string.light_black));
        keytone6.setIsDownloaded("0");
        keytone6.setIsBanner(1);
        keytone6.setkeyboard_drawable(R.drawable.lightblck_theme);
        mItems.add(keytone6);

        ThemeInfo keytone7 = new ThemeInfo();
        keytone7.setKeyboard_theme_name(getResources().getString(R.string.white));
        keytone7.setIsDownloaded("0");
        keytone7.setIsBanner(1);
        keytone7.setkeyboard_drawable(R.drawable.white_theme);
        mItems.add(keytone7);


        Theme theme3 = new Theme();
        theme3.setParentname("Downloaded");
        theme3.setInfo(mItems1);


        Theme theme = new Theme();
        theme.setParentname("Pre-installed");
        theme.setInfo(mItems);


        // The Downloaded group is added only when a theme app was found, and it then comes before
        // Pre-installed.
        if (mItems1.size() != 0) {

            parentlist.add(theme3);
        }
        parentlist.add(theme);

        treeViewAdapter = new ListViewAdapter(getActivity(), parentlist);
        expandableListView = view.findViewById(R.id.expandableListView);

        LocalThemeListAdpater listAdpater1 = new LocalThemeListAdpater(getActivity(), mItems);

        expandableListView.setAdapter(treeViewAdapter);
        // Expands every group, matching refreshdata.
        for (int i = 0; i < parentlist.size(); i++)

        {
            expandableListView.expandGroup(i);
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mItems directly, so when online the banner at index 5 counts as a
        // position. The stored value is the theme name.
        Preference.saveTheme(getActivity(), "theme", mItems.get(position).getKeyboard_theme_name());


    }
    /**
     * Looks up a drawable by name in another installed package's resources. It returns null when
     * the package is not found or the name has no match (resID 0).
     */
    public Drawable getDrawable(String packageFolder, String fileName){
        String packName = packageFolder;
        String drawableName = fileName;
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
