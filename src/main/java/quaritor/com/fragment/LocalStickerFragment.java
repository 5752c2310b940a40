/*
 * Shows the stickers saved in preferences as a JSON array in a vertical list, with a banner ad.
 * setData decodes the stored JSON with Gson into OnlineStickerInfo objects and hands them to a
 * fresh adapter. It also registers this fragment with OnlineStickerFragment, which can push a new
 * list through getlocalstickers. It registers with StickerDetailactivity too, whose download
 * callback makes it decode again. The banner is made once per view in onCreateView, before setData
 * runs.
 */
package quaritor.com.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import quaritor.com.R;
import quaritor.com.activity.StickerDetailactivity;
import quaritor.com.adapter.LocalstickerAdapter;
import quaritor.com.object.Preference;
import quaritor.com.util.sticker.OnlineStickerInfo;

public class LocalStickerFragment extends Fragment implements OnlineStickerFragment.getLocalsticker, StickerDetailactivity.ChangeDownloadedSticker {

    RecyclerView recyclerView;
    View view;
    Gson gson = new Gson();
    /**
     * Carries the generic List<OnlineStickerInfo> type past erasure, so Gson builds
     * OnlineStickerInfo elements rather than generic maps.
     */
    Type arry_type = new TypeToken<List<OnlineStickerInfo>>() {
    }.getType();
    /**
     * Replaced by a newly decoded list whenever stored data exists; otherwise the same cleared
     * list is reused.
     */
    private ArrayList<OnlineStickerInfo> mItems = new ArrayList<>();
    private AdView adView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.localstickerfragment, container, false);
        recyclerView = view.findViewById(R.id.localrecyclerview);
        recyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.feedback_bg));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Large and extra-large screens get the 90-dp banner, and all others get the 50-dp one.
        if (isTablet(getActivity())) {
            adView = new AdView(getActivity(), getResources().getString(R.string.banner_id), AdSize.BANNER_HEIGHT_90);
        } else {
            adView = new AdView(getActivity(), getResources().getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        }
        LinearLayout laypout = view.findViewById(R.id.activityLayout);
        // Add the ad view to your activity layout
        laypout.addView(adView);

        // Request an ad
        adView.loadAd();
        setData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Frees the banner together with the view; a new one is made on the next onCreateView.
        adView.destroy();
        super.onDestroyView();
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void setData() {
        if (mItems != null) {
            mItems.clear();
        }

        Environment.getExternalStorageDirectory();

        // An empty stored string means nothing is saved. mItems then stays empty.
        if (!Preference.getStickerData(getActivity()).equals("")) {
            // Decoding replaces mItems with a new list built from the stored JSON array.
            mItems = gson.fromJson(Preference.getStickerData(getActivity()), arry_type);
        }


        // Static registration, so OnlineStickerFragment sends its sticker lists to this fragment.
        OnlineStickerFragment.setstickerInterface(this);


        // The cleared list may still back the adapter shown before, so an empty list gets a new
        // adapter too. A missing list sets no adapter.
        if (mItems != null) {
            LocalstickerAdapter adapter = new LocalstickerAdapter(getActivity(), mItems);
            recyclerView.setAdapter(adapter);


        }
        // Registered after the adapter is set, so a download callback finds the list already
        // attached.
        StickerDetailactivity.setLocalDownloadedSticker(this);
    }

    @Override
    public void getlocalstickers(ArrayList<OnlineStickerInfo> localstickerInfo) {

        // Same rule as setData: an empty list gets a new adapter too, so removed stickers leave the
        // list.
        if (localstickerInfo != null) {
            LocalstickerAdapter adapter = new LocalstickerAdapter(getActivity(), localstickerInfo);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void LocalstickerDownloaded() {
        Log.d("TAG", "stickerDownloaded: ");
        // Re-reads preferences instead of taking a list, so the stored JSON must already include
        // the new sticker when this is called.
        setData();
    }
}
