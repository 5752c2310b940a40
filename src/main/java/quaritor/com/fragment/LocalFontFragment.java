/*
 * Lists fonts in a two-column grid and saves and applies the tapped one. The list holds four
 * built-in entries followed by every file found in a fonts folder under external storage. setdata
 * builds the list, the adapter and, once per view, a banner ad. It runs on view creation and again
 * whenever the online font adapter reports a finished download through the static listener
 * registered here. Clicks index fontFiles by position, so the adapter must be built from this same
 * list.
 */
package quaritor.com.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.adapter.LocalFontListAdpater;
import quaritor.com.adapter.OnlineFonListAdapter;
import quaritor.com.object.FontsOverride;
import quaritor.com.object.Preference;
import quaritor.com.util.font.FontFile;

public class LocalFontFragment extends Fragment implements AdapterView.OnItemClickListener, OnlineFonListAdapter.DownloadedFont {
    private RecyclerView recyclerView;
    ArrayList<FontFile> fontFiles = new ArrayList<>();
    View view;
    private GridLayoutManager mLayoutManager;
    /**
     * Banner for the current view. It is replaced when a new view is built and freed in
     * onDestroyView.
     */
    private AdView adView;

    /**
     * Masks out the screen-size bits of the configuration. Large and extra-large screens count as
     * tablets and get the 90-dp banner.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onDestroyView() {
        adView.destroy();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.localstickerfragment, container, false);
        setdata();
        return view;
    }

    public void setdata() {
        // Cleared first because setdata runs again after each download; otherwise the built-in
        // fonts would repeat.
        fontFiles.clear();
        FontFile font = new FontFile();
        font.setKeyboard_font_url("montserratregular.otf");
        font.setKeyboard_font_name("Montserrat-Regular");
        // Only the first built-in font starts out selected.
        font.setisSelected(true);
        fontFiles.add(font);

        FontFile font1 = new FontFile();
        font1.setKeyboard_font_url("roman.otf");
        font1.setKeyboard_font_name("Roman");
        font1.setisSelected(false);
        fontFiles.add(font1);
        FontFile font2 = new FontFile();
        font2.setKeyboard_font_url("robotoregular.ttf");
        font2.setKeyboard_font_name("Roboto-Regular");
        font2.setisSelected(false);
        fontFiles.add(font2);
        FontFile font3 = new FontFile();
        font3.setKeyboard_font_url("calibril.otf");
        font3.setKeyboard_font_name("Calibril");
        font3.setisSelected(false);
        fontFiles.add(font3);
        recyclerView = view.findViewById(R.id.localrecyclerview);

        try {
            File filepath = Environment.getExternalStorageDirectory();
            // The folder is <external storage>/<package name>/fonts/. If it is missing, listFiles
            // returns null, the loop throws, and the catch leaves just the four built-in fonts.
            File file = new File(filepath.getAbsolutePath() + "/" + getActivity().getPackageName() + "/fonts/");
            File[] files = file.listFiles();
            for (File file1 : files) {
                if (!file1.isDirectory()) {
                    FontFile font4 = new FontFile();
                    String name = file1.getName();

                    // The name is the text before the first dot, so "my.font.ttf" gives "my", and
                    // a name with no dot is kept whole.
                    String[] spilt = name.split("\\.");
                    // Downloaded fonts carry an absolute path, while built-in ones carry a bare
                    // file name; onItemClick stores either one as is.
                    font4.setKeyboard_font_url(file1.getAbsolutePath());
                    font4.setKeyboard_font_name(spilt[0]);
                    font4.setisSelected(false);
                    fontFiles.add(font4);
                }
            }
        } catch (Exception e) {

        }
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        LocalFontListAdpater listAdpater = new LocalFontListAdpater(getActivity(), fontFiles);
        recyclerView.setAdapter(listAdpater);
        listAdpater.setOnItemClickListener(this);
        // Static registration, so the online adapter calls back whichever fragment ran setdata
        // last.
        OnlineFonListAdapter.setDownloadedInterface(this);
        // A refresh after a download keeps the banner that this view already shows.
        if (adView != null && adView.getParent() == view.findViewById(R.id.activityLayout)) {
            return;
        }
        if (isTablet(getActivity())) {
            adView = new AdView(getActivity(), getResources().getString(R.string.banner_id), AdSize.BANNER_HEIGHT_90);
        } else {
            adView = new AdView(getActivity(), getResources().getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        }
        // A new banner is created and appended once for each view.
        LinearLayout laypout = view.findViewById(R.id.activityLayout);
        // Add the ad view to your activity layout
        laypout.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Saves the font path under "font" and then applies the value read back, so the app's
        // default typeface changes at once.
        Preference.saveFont(getActivity(), "font", fontFiles.get(position).getKeyboard_font_url());
        FontsOverride.setDefaultFont(getActivity(), "DEFAULT", Preference.getFont(getActivity(), "font"));
        Log.d("TAG", "onItemClick: " + Preference.getFont(getActivity(), "font"));
    }

    @Override
    public void downloadedFont() {
        setdata();
    }
}
