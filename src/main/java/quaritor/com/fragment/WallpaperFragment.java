/*
 * Lets the user pick the wallpaper: the stock one, a gallery image or a camera photo, with each
 * image squared by the Crop library and its path stored in Preference. Three layouts act as the
 * choices, and three image views act as indicators, of which one is shown to match the stored
 * choice. onCreateView starts an interstitial load, inflates the layout, binds views and the
 * banner in init, then wires listeners in click. Picking or capturing returns through
 * onActivityResult to beginCrop. The crop result comes back through onActivityResult to
 * handleCrop, which uses the iscamera field set by beginCrop to save the choice and update the
 * indicators.
 */
package quaritor.com.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.Random;

import quaritor.com.R;
import quaritor.com.object.Preference;

/**
 * Implements InterstitialAdListener so the interstitial built in loadInterstitialAd reports here;
 * it is shown as soon as it loads and released when it is dismissed.
 */
public class WallpaperFragment extends Fragment implements InterstitialAdListener {
    LinearLayout default_layout, capture_layout, select_layout;
    ImageView Default, capture, select_wallpaper;
    public FrameLayout frameLayout;
    public AdView mAdView;
    private com.google.android.gms.ads.InterstitialAd interstitialAds;
    InterstitialAd interstitialAd;
    View view;
    private AdView adView;
    /**
     * Target of the camera photo; onActivityResult rebuilds the same path rather than relying on
     * this field.
     */
    File file;
    /**
     * Written by beginCrop and read by handleCrop when the crop returns; it decides which
     * indicator is shown and which flag is saved.
     */
    boolean iscamera;

    public WallpaperFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps only the size bits of screenLayout; LARGE and XLARGE pass, SMALL and NORMAL do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The load starts before inflation; onAdLoaded shows the ad whenever it arrives.
        loadInterstitialAd();
        view = inflater.inflate(R.layout.wallpaperfrgment, container, false);
        // init must run before click, because the listeners use the layouts and image views that
        // init binds.
        init(view);
        click();
        return view;
    }

    public void click() {
        default_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Default.setVisibility(View.VISIBLE);
                capture.setVisibility(View.GONE);
                select_wallpaper.setVisibility(View.GONE);
                // An empty wallpaper path is what init reads as the default choice on the next
                // start.
                Preference.saveWallpaper(getActivity(), "wallpaper", "");
                Preference.saveTheme(getActivity(), "theme", "White");
            }
        });


        select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back to onActivityResult under RESULT_LOAD_IMAGE.
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });

        capture_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // A fixed name at the storage root, so each capture overwrites the last one.
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "wallpaperimage" + ".jpg");
                Uri outputFileUri = Uri.fromFile(file);
                Log.d("TAG", "onClick: " + outputFileUri);
                // With EXTRA_OUTPUT the camera writes the full image to this file, so the camera
                // branch of onActivityResult never reads the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            }
        });
    }

    public void init(View view) {
        default_layout = (LinearLayout) view.findViewById(R.id.default_layout);
        capture_layout = (LinearLayout) view.findViewById(R.id.capture_layout);
        select_layout = (LinearLayout) view.findViewById(R.id.select_layout);
        Default = (ImageView) view.findViewById(R.id.default_wall);
        capture = (ImageView) view.findViewById(R.id.capture);
        select_wallpaper = (ImageView) view.findViewById(R.id.select_wallpaper);
        // Banner height is 90 on large or extra-large screens and 50 otherwise.
        if (isTablet(getActivity())) {
            adView = new AdView(getActivity(), getResources().getString(R.string.banner_id), AdSize.BANNER_HEIGHT_90);
        } else {
            adView = new AdView(getActivity(), getResources().getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        }
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.activityLayout);
        layout.addView(adView);
        adView.loadAd();
        Log.d("TAG", "onCreateView: " + Preference.getWallpaper(getActivity(), "wallpaper") + "    " + Preference.getIsCamera(getActivity(), "iscamera"));
        // Restores the indicator: an empty path shows the default; otherwise the stored camera
        // flag selects the capture or gallery indicator.
        if (Preference.getWallpaper(getActivity(), "wallpaper").equalsIgnoreCase("")) {
            Default.setVisibility(View.VISIBLE);
            capture.setVisibility(View.GONE);
            select_wallpaper.setVisibility(View.GONE);
        } else {
            if (Preference.getIsCamera(getActivity(), "iscamera")) {
                Default.setVisibility(View.GONE);
                capture.setVisibility(View.VISIBLE);
                select_wallpaper.setVisibility(View.GONE);
            } else {
                if (!Preference.getIsCamera(getActivity(), "iscamera")) {
                    Default.setVisibility(View.GONE);
                    capture.setVisibility(View.GONE);
                    select_wallpaper.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * The dispatch in onActivityResult tests these codes and Crop.REQUEST_CROP in order, so they
     * must all differ or a result would reach the wrong branch.
     */
    private static final int RESULT_LOAD_IMAGE = 9162;
    private static final int REQUEST_IMAGE_GALLERY = 200, REQUEST_IMAGE_CAPTURE = 1001, REQUEST_ImageCast = 404;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "onActivityResult: 6709    " + requestCode);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the gallery returns the picked content Uri; that Uri itself is passed
            // on to cropping, with the camera flag false.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            cursor.getString(columnIndex);
            cursor.close();
            Log.d("TAG", "onActivityResult: " + selectedImage);
            beginCrop(selectedImage, false);
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // After asking the media scanner to index the file, this looks the photo up by display
            // name; if several rows match, the last one supplies the id that is appended to the
            // images Uri.
            Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            Uri uri = null;
            ContentResolver cr = getActivity().getContentResolver();

            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "wallpaperimage" + ".jpg");

            Uri fileUri = Uri.fromFile(file);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            // Look up the captured image in the media store by its file name
            Cursor cursor = cr.query(imgUri, null,
                    MediaStore.Images.Media.DISPLAY_NAME + "='" + file.getName() + "'", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(imgUri, id);
            }
            if (cursor != null) {
                cursor.close();
            }
            Log.d("TAG", "onActivityResult: " + uri);
            // A photo the media store has not indexed yet is cropped from its file.
            beginCrop(uri != null ? uri : fileUri, true);
        } else if (requestCode == REQUEST_ImageCast) {
            // Any result for this code, OK or not, only shows the toast.
            Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
        } else if (requestCode == Crop.REQUEST_CROP) {
            // Both success and failure of the crop go to handleCrop with the raw result code.
            handleCrop(resultCode, data);
        } else if (requestCode == REQUEST_IMAGE_GALLERY) {
            // Results under this code are only logged.
            if (resultCode == Activity.RESULT_OK) {
                Log.d("TAG", "onActivityResult: " + data);
            }
        }
    }

    /**
     * The crop is started from the host activity, so its result goes to the activity's
     * onActivityResult, which hands it on to this fragment's. The path, source and indicator are
     * stored by handleCrop once the crop has been saved.
     */
    private void beginCrop(Uri source, boolean iscamera) {
        // The output folder is named after the app package at the storage root; mkdir makes one
        // level, and its parent always exists.
        File filepath = Environment.getExternalStorageDirectory();

// Create a new folder in SDCARD
        File file_dir = new File(filepath.getAbsolutePath() + "/" + getActivity().getPackageName() + "/");
        if (!file_dir.exists()) {
            file_dir.mkdir();
        }

// Create a name for the saved image
        Uri destination = Uri.fromFile(new File(file_dir, "cropped"));
        // asSquare fixes a 1:1 aspect ratio for the crop.
        Crop.of(source, destination).asSquare().start(getActivity());
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file_dir);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
        // Set after starting the crop; the result arrives later, so handleCrop still reads this
        // value.
        this.iscamera = iscamera;
        Log.d("TAG", "beginCrop: " + Preference.getWallpaper(getActivity(), "wallpaper"));

    }

    /**
     * On success, stores the crop output as the wallpaper with its source and shows its indicator.
     * On RESULT_ERROR, shows the library's message. On cancel, nothing changes.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            Log.d("TAG", "handleCrop: " + Crop.getOutput(result));
            // Clearing the theme means LatinKeyboard's checks for "white" fail, so its black icons
            // are not picked from the app's drawables.
            Preference.saveTheme(getActivity(), "theme", "");
            Preference.saveWallpaper(getActivity(), "wallpaper", Crop.getOutput(result).getPath());
            // Persisted so that init can show the right indicator when the fragment is created
            // again.
            Preference.saveIsCamera(getActivity(), "iscamera", iscamera);
            if (iscamera) {
                Default.setVisibility(View.GONE);
                capture.setVisibility(View.VISIBLE);
                select_wallpaper.setVisibility(View.GONE);
            } else {
                Default.setVisibility(View.GONE);
                capture.setVisibility(View.GONE);
                select_wallpaper.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(getActivity(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadInterstitialAd() {
        Random r = new Random();
        // nextInt(2)+1 gives 1 or 2; only 1 loads an ad, so about half of the openings try one.
        // Exceptions from loadAd are ignored.
        int adIndex = r.nextInt(2) + 1;
        Log.d("TAG", "loadInterstitialAd: " + adIndex);
        if (adIndex == 1) {
            interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.interstialads_id));
            interstitialAd.setAdListener(this);
            try {
                interstitialAd.loadAd();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // The interstitial may already be null here, because onInterstitialDismissed releases it.
        if (adView != null) {
            adView.destroy();
        }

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
        // Destroys the ad and clears the field, so onDestroy does not destroy it a second time.
        interstitialAd.destroy();
        interstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad at once, so it appears whenever loading finishes, even after the fragment
        // is on screen.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
