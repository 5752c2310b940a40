package quaritor.com.fragment;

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

import java.util.ArrayList;
import java.util.Random;

import quaritor.com.R;
import quaritor.com.adapter.KeyToneAdpater;
import quaritor.com.object.Preference;
import quaritor.com.util.font.FontFile;

/**
 * Shows the keytone choices in a two-column grid and saves the tapped one's name under "keytone".
 * It is also its own listener for the interstitial ad it may request.
 */
public class KeytoneFragment extends Fragment implements AdapterView.OnItemClickListener, InterstitialAdListener {
    RecyclerView recyclerView;
    ArrayList<FontFile> fontFiles = new ArrayList<>();
    private GridLayoutManager mLayoutManager;
    View view;
    InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd interstitialAds;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ad request starts before the layout is inflated, and only on about half of the view
        // creations (see loadInterstitialAd).
        loadInterstitialAd();
        view = inflater.inflate(R.layout.keytone_sound_layout, container, false);
        FontFile font = new FontFile();
        font.setKeyboard_font_name("Default");
        font.setkeyboard_drawable(R.drawable.default_keytone);
        // Adding order sets each entry's grid position, and onItemClick reads fontFiles by that
        // position. A view made again on the same fragment lists them anew.
        fontFiles.clear();
        fontFiles.add(font);
        FontFile font1 = new FontFile();
        font1.setKeyboard_font_name("Water");
        font1.setkeyboard_drawable(R.drawable.water);
        fontFiles.add(font1);
        FontFile font22 = new FontFile();
        font22.setKeyboard_font_name("Piano");
        font22.setkeyboard_drawable(R.drawable.piano);
        fontFiles.add(font22);
        FontFile font3 = new FontFile();
        font3.setKeyboard_font_name("Tock");
        font3.setkeyboard_drawable(R.drawable.tock);
        fontFiles.add(font3);
        FontFile font4 = new FontFile();
        font4.setKeyboard_font_name("Samsung");
        font4.setkeyboard_drawable(R.drawable.samsung);
        fontFiles.add(font4);
        FontFile font5 = new FontFile();
        font5.setKeyboard_font_name("Wood");
        font5.setkeyboard_drawable(R.drawable.wood);
        fontFiles.add(font5);
        FontFile font7 = new FontFile();
        font7.setKeyboard_font_name("iPhone");
        font7.setkeyboard_drawable(R.drawable.iphone);
        fontFiles.add(font7);
        FontFile font8 = new FontFile();
        font8.setKeyboard_font_name("Typewriter");
        font8.setkeyboard_drawable(R.drawable.typewritter);
        fontFiles.add(font8);
        FontFile font9 = new FontFile();
        font9.setKeyboard_font_name("Cup");
        font9.setkeyboard_drawable(R.drawable.cup);
        fontFiles.add(font9);
        recyclerView = view.findViewById(R.id.keytonesoundrecyclerview);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        KeyToneAdpater keyToneAdpater = new KeyToneAdpater(getActivity(), fontFiles);
        recyclerView.setAdapter(keyToneAdpater);
        keyToneAdpater.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The display name is what gets stored, for example "Piano", not the drawable id. Renaming
        // an entry changes the saved value.
        Preference.saveKeytone(getActivity(), "keytone", fontFiles.get(position).getKeyboard_font_name());
        Log.d("TAG", "onItemClick: "+Preference.getKeytone(getActivity(),"keytone"));
    }
    private void loadInterstitialAd() {
        Random rand = new Random();

        // nextInt(2) gives 0 or 1, so random is 1 or 2. An ad is requested only on 1, roughly one
        // view in two.
        int random = rand.nextInt(2)+1;

        Log.d("TAG", "loadInterstitialAd: " + random);
        if (random == 1) {

            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.interstialads_id));
            interstitialAd.setAdListener(this);
            // Any exception from loadAd is dropped, so an ad failure never stops the view from
            // being returned.
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {

            }

        }


    }
    @Override
    public void onDestroy() {
        // interstitialAd is null when no ad was requested, and also after onInterstitialDismissed
        // has cleared it.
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
        // Clearing the field after destroy makes onDestroy skip a second destroy of the same ad.
        interstitialAd.destroy();
        interstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown as soon as it finishes loading, with no user action needed.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
