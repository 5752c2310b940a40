/*
 * Shows a two-column grid of nine fixed key sounds and saves the tapped sound's name under the
 * "keytone" preference key. Building the view also picks 1 or 2 at random, and on 1 it loads a
 * full-screen ad. The listener callbacks then show that ad as soon as it loads and destroy it once
 * it is dismissed, and onDestroy frees any ad still held. The list, the grid and the ad request
 * all start in onCreateView, so the view must exist before clicks arrive.
 */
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

public class KeytoneFragment extends Fragment implements AdapterView.OnItemClickListener, InterstitialAdListener {
    RecyclerView recyclerView;
    ArrayList<FontFile> keytones = new ArrayList<>();
    private GridLayoutManager mLayoutManager;
    View view;
    /**
     * Current full-screen ad. It is null before the first load and after a dismissal, and each new
     * load replaces it.
     */
    InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd interstitialAds;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation but needs the fragment attached, because it reads the ad id from
        // resources.
        loadInterstitialAd();
        view = inflater.inflate(R.layout.keytone_sound_layout, container, false);
        FontFile defaultTone = new FontFile();
        defaultTone.setKeyboard_font_name("Default");
        defaultTone.setkeyboard_drawable(R.drawable.default_keytone);
        // Adding order sets each entry's grid position, and onItemClick reads keytones by that
        // position. A view made again on the same fragment lists them anew.
        keytones.clear();
        keytones.add(defaultTone);
        FontFile waterTone = new FontFile();
        waterTone.setKeyboard_font_name("Water");
        waterTone.setkeyboard_drawable(R.drawable.water);
        keytones.add(waterTone);
        FontFile pianoTone = new FontFile();
        pianoTone.setKeyboard_font_name("Piano");
        pianoTone.setkeyboard_drawable(R.drawable.piano);
        keytones.add(pianoTone);
        FontFile tockTone = new FontFile();
        tockTone.setKeyboard_font_name("Tock");
        tockTone.setkeyboard_drawable(R.drawable.tock);
        keytones.add(tockTone);
        FontFile samsungTone = new FontFile();
        samsungTone.setKeyboard_font_name("Samsung");
        samsungTone.setkeyboard_drawable(R.drawable.samsung);
        keytones.add(samsungTone);
        FontFile woodTone = new FontFile();
        woodTone.setKeyboard_font_name("Wood");
        woodTone.setkeyboard_drawable(R.drawable.wood);
        keytones.add(woodTone);
        FontFile iPhoneTone = new FontFile();
        iPhoneTone.setKeyboard_font_name("iPhone");
        iPhoneTone.setkeyboard_drawable(R.drawable.iphone);
        keytones.add(iPhoneTone);
        FontFile typewriterTone = new FontFile();
        typewriterTone.setKeyboard_font_name("Typewriter");
        typewriterTone.setkeyboard_drawable(R.drawable.typewritter);
        keytones.add(typewriterTone);
        FontFile cupTone = new FontFile();
        cupTone.setKeyboard_font_name("Cup");
        cupTone.setkeyboard_drawable(R.drawable.cup);
        keytones.add(cupTone);
        recyclerView = view.findViewById(R.id.keytonesoundrecyclerview);
        // Two columns, so the nine sounds fill four full rows and one half row.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        KeyToneAdpater keyToneAdpater = new KeyToneAdpater(getActivity(), keytones);
        recyclerView.setAdapter(keyToneAdpater);
        // Clicks come back to onItemClick with the adapter position, which is used as an index
        // into keytones.
        keyToneAdpater.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the display name, for example "Piano" for position 2, rather than a drawable id.
        // The log reads the value back to show what was written.
        Preference.saveKeytone(getActivity(), "keytone", keytones.get(position).getKeyboard_font_name());
        Log.d("TAG", "onItemClick: "+Preference.getKeytone(getActivity(),"keytone"));
    }
    private void loadInterstitialAd() {
        Random rand = new Random();

        // nextInt(2) yields 0 or 1, so random is 1 or 2 and an ad is requested on about half of
        // view creations.
        int random = rand.nextInt(2)+1;

        Log.d("TAG", "loadInterstitialAd: " + random);
        if (random == 1) {

            // Any earlier ad is freed before the field is overwritten, so repeated view creation
            // holds at most one ad.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.interstialads_id));
            interstitialAd.setAdListener(this);
            // A failed request is ignored and the grid keeps working without the ad.
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {

            }

        }


    }
    @Override
    public void onDestroy() {
        // The field may be null if no ad was requested this time or the last one was already
        // dismissed.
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
        // Clearing the field after destroying the ad lets onDestroy and the next load skip it.
        interstitialAd.destroy();
        interstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad as soon as it arrives, right after the grid opens.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
