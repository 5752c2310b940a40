/*
 * Binds a RecyclerView of keyboard themes mixed with native ad rows, picking each row's layout
 * from the ThemeInfo banner value: 1 gives a theme row and 2 an ad row. A theme row loads its
 * preview by URL with Glide or, when there is no URL, from a drawable named "second" in the
 * theme's installed package. Tapping a theme row writes the selection to Preference, rebinds every
 * row so the active-theme controls follow the choice, then calls the RefrshTheme callback if one
 * was set. An ad row builds and loads its NativeAd once, in the holder constructor, and is left
 * alone on bind.
 */
package quaritor.com.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.object.Preference;
import quaritor.com.object.SquareImageView;
import quaritor.com.util.theme.ThemeInfo;

public class OnlineThemeListAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves as the context for Glide, preference reads and writes, package lookups and the ad
     * holders' NativeAd.
     */
    Context activity;
    /**
     * Optional callback set through refreshTheme; while it is null, a theme tap skips it.
     */
    RefrshTheme refrshTheme;
    /**
     * Written by ViewHolder.onClick with the tapped adapter position; it holds -1 after a tap on a
     * holder that is no longer bound.
     */
    private int mSelectedItem = 0;

    private AdapterView.OnItemClickListener onItemClickListener;
    private LayoutInflater mInflater;
    private ArrayList<ThemeInfo> mItems;

    public OnlineThemeListAdpater(Context context, ArrayList<ThemeInfo> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
        activity = context;
    }
    /**
     * True for large and extra-large screens: the size bits are masked out of screenLayout and
     * compared against SCREENLAYOUT_SIZE_LARGE, and the larger size constant exceeds it.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Stores the listener called after a theme tap has saved its selection; passing null turns the
     * callback off.
     */
    public void refreshTheme(RefrshTheme refrshThem) {
        refrshTheme = refrshThem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: "+viewType);
        switch (viewType) {
            case 1:

                View v1 = inflater.inflate(R.layout.row_local_theme, parent,  false);
                viewHolder = new ViewHolder(v1, this);
                break;

            case 2:
                View v2 = inflater.inflate(R.layout.adslayout, parent, false);
                // The ad holder gets the adapter's context, which it needs to create its NativeAd
                // and inflate the ad layout.
                viewHolder = new ViewHolderAdMob(v2, activity);
                break;
        }
        return viewHolder;
    }
    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getIsBanner() ;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The switch uses the holder's type rather than the item's, so the cast below matches the
        // layout the holder was built with.
        switch (holder.getItemViewType()) {
            case 1:
                ViewHolder mainHolder = (ViewHolder) holder;
                // A null image URL marks a theme whose preview comes from its own installed
                // package instead of the network.
                if (mItems.get(position).getKeyboard_theme_image() != null){
                    try {
                        // thumbnail(0.5f) shows a half-resolution load first, and
                        // DiskCacheStrategy.ALL caches both the downloaded and the resized image;
                        // if starting the request throws, the view keeps its previous image.
                        Glide.with(activity)
                                .load(mItems.get(position).getKeyboard_theme_image())
                                .thumbnail(0.5f)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mainHolder.imageView);
                    }catch (Exception e){

                    }
                }else {
                    // getDrawable returns null when the package is not installed or has no
                    // drawable named "second", and a null drawable clears the image.
                    mainHolder.imageView.setImageDrawable(getDrawable(activity,mItems.get(position).getKeyboard_theme_package_name(),"second"));
                }

                // The switch controls are hidden only when neither the saved theme name nor the
                // saved package name matches this item. A match on either one shows them, because
                // onClick saves a built-in theme by name and a downloaded theme by package name,
                // and blanks the other.
                if (!Preference.getTheme(activity,"theme").equalsIgnoreCase(mItems.get(position).getKeyboard_theme_name()) && !Preference.getThemePackagename(activity,"themepackagename").equalsIgnoreCase(mItems.get(position).getKeyboard_theme_package_name())){
                    mainHolder.relativeLayout.setVisibility(View.GONE);
                    mainHolder.imageButton.setVisibility(View.GONE);
                }else {
                    mainHolder.relativeLayout.setVisibility(View.VISIBLE);
                    mainHolder.imageButton.setVisibility(View.VISIBLE);
                }
                mainHolder.name.setText(mItems.get(position).getKeyboard_theme_name());

                mainHolder.share_imag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(activity, "share", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case 2:
                // Ad rows need no binding: the holder's NativeAd fills its own container when the
                // load finishes.
                break;
        }

    }
    /**
     * Reads a drawable by name from another installed application, through that package's
     * Resources. getIdentifier returns 0 when no such drawable exists, and a missing package
     * throws NameNotFoundException; both cases return null.
     */
    public Drawable getDrawable(Context context, String packagename, String drawablename) {
        Drawable image = null;
        try
        {
            PackageManager manager = context.getPackageManager();
            Resources resources = manager.getResourcesForApplication(packagename);

            int resID = resources.getIdentifier(drawablename, "drawable", packagename);
            Log.d("tag", "resID5446 = "+resID);
            if (resID!=0)
                image = resources.getDrawable(resID);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return image;
    }
    /**
     * Inner, non-static holder, so its click handler reads and writes the adapter's mItems,
     * mSelectedItem, activity and refrshTheme directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView name;
        SquareImageView imageView;
        OnlineThemeListAdpater adapter;
        ImageButton imageButton;
        ImageView share_imag;
        RelativeLayout relativeLayout;
        public ViewHolder(View view, OnlineThemeListAdpater mAdapter) {
            super(view);
            adapter = mAdapter;
            name = (TextView) view.findViewById(R.id.theme_name);
            imageView = (SquareImageView) view.findViewById(R.id.theme_img);
            imageButton = (ImageButton) view.findViewById(R.id.iv_switch);
            relativeLayout = (RelativeLayout)view.findViewById(R.id.lay_switch);
            share_imag = (ImageView)view.findViewById(R.id.theme_download);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If the holder is no longer bound, this position is -1, and the tap is ignored
            // before anything is saved.
            mSelectedItem = getAdapterPosition();
            Log.d("TAG", "onClicksafsaf: "+mSelectedItem);
            if (mSelectedItem == RecyclerView.NO_POSITION)
                return;
            try {
                // The stored wallpaper is cleared first, so picking a theme drops any wallpaper
                // chosen before.
                Preference.saveWallpaper(activity, "wallpaper", "");


                // The downloaded flag is stored as the item's string value, the same one compared
                // with "1" below.
                Preference.saveIsDownloaded(activity, "isdownloaded", mItems.get(mSelectedItem).getIsDownloaded());
                // Downloaded themes are selected by package name, built-in ones by theme name
                if (mItems.get(mSelectedItem).getIsDownloaded().equalsIgnoreCase("1")) {
                    Preference.saveThemePackagename(activity, "themepackagename", mItems.get(mSelectedItem).getKeyboard_theme_package_name());
                    Preference.saveTheme(activity, "theme","");
                }else {
                    Preference.saveTheme(activity, "theme",mItems.get(mSelectedItem).getKeyboard_theme_name());
                    Preference.saveThemePackagename(activity, "themepackagename", "");

                }

                // Rebinding every row, not just one, updates both the newly selected row and the
                // previously selected row, whose switch controls must now hide.
                notifyDataSetChanged();
                if (refrshTheme !=null)
                    refrshTheme.Refresh();
            }catch (Exception e){
            }
        }
    }

    /**
     * Implemented by the screen that shows this list, so it can react once a tapped theme has been
     * saved.
     */
    public interface RefrshTheme{
        void Refresh();
    }

    /**
     * Each ad holder creates its own NativeAd and keeps it in its own field, so a later holder
     * does not replace an earlier one's.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        /**
         * Created and loaded in the constructor; onAdLoaded compares the callback's ad against it
         * so other ads are ignored.
         */
        com.facebook.ads.NativeAd nativeAd;
        LinearLayout adView;
        /**
         * Null until this holder's ad first loads; the null check makes sure the AdChoices icon is
         * added once.
         */
        AdChoicesView adChoicesView;

        public ViewHolderAdMob(final View itemView, final Context context) {
            super(itemView);
            linearLayout = (LinearLayout)itemView.findViewById(R.id.linearLayout_native);
            // The placement ID comes from the native_id string resource.
            nativeAd = new NativeAd(context, context.getString(R.string.native_id));
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    Log.d("TAG", "onError: "+error);
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    if (ad != nativeAd) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Each holder inflates its own adView when its ad loads.
                    adView = (LinearLayout)inflater.inflate(R.layout.layout, linearLayout, false);
                    // The inflated ad is added to the holder's container alongside its existing
                    // children rather than replacing them.
                    linearLayout.addView(adView);

                    ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                    // Setting the Text
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdBody.setText(nativeAd.getAdBody());

                    // Downloading and setting the ad icon.
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    // The ad library downloads the icon itself rather than going through Glide.
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                    // Setting the media view
                    nativeAd.getAdCoverImage();
                    nativeAdMedia.setNativeAd(nativeAd);

                    // Add the Ad choices icon
                    if (adChoicesView == null) {
                        adChoicesView = new AdChoicesView(context, nativeAd, true);
                        adView.addView(adChoicesView, 0);
                    }

                    // Registering the whole adView makes its child views respond to clicks as ad
                    // interactions.
                    nativeAd.registerViewForInteraction(adView);

                    Log.d("TAG", "ViewHolderAdMob: ");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }
            });
            // Loading starts as soon as the holder is created; the views are filled only in
            // onAdLoaded.
            nativeAd.loadAd();
        }
    }
}
