/*
 * Lists keyboard themes in a RecyclerView that mixes theme rows with native ad rows, choosing the
 * row kind from each item's getIsBanner value (1 for a theme, 2 for an ad). A theme row shows a
 * preview image and shows its switch marker when its name or package name matches what Preference
 * holds as the current theme. Tapping a theme row writes the chosen theme into Preference, rebinds
 * every row so the marker moves, and then calls the RefrshTheme callback if one was registered
 * through refreshTheme. Each ad holder requests its own NativeAd when it is built and fills its
 * container once that ad loads.
 */
package quaritor.com.adapter;

import android.content.Context;
import android.content.res.Configuration;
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

/**
 * Keeps the caller's list object itself, not a copy, so changes made to that list show only after
 * a notify call.
 */
public class LocalThemeListAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AdapterView.OnItemClickListener onItemClickListener;
    private int mSelectedItem = 0;
    private ArrayList<ThemeInfo> mItems;
    private LayoutInflater mInflater;
    Context activity;
    /**
     * Stays null until refreshTheme is called, and the click handler checks it before use.
     */
    RefrshTheme refrshTheme;

    public LocalThemeListAdpater(Context activity, ArrayList<ThemeInfo> mItems) {


        mInflater = LayoutInflater.from(activity);
        this.mItems = mItems;
        this.activity = activity;
    }

    /**
     * Masks out the screen size bits and compares them against the size constants, which rise from
     * small to extra large. A normal screen gives false; a large or extra large screen gives true.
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
     * Replaces any earlier callback. Passing null stops the refresh after a selection.
     */
    public void refreshTheme(RefrshTheme refrshTheme) {
        this.refrshTheme = refrshTheme;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        // The view type here is the item's getIsBanner value, so 1 inflates a theme row and 2
        // inflates an ad row.
        switch (viewType) {
            case 1:
                View v1 = inflater.inflate(R.layout.row_local_theme, parent, false);
                viewHolder = new LocalThemeListAdpater.ViewHolder(v1,this);
                break;
            case 2:
                View v2 = inflater.inflate(R.layout.adslayout, parent, false);
                // The ad holder receives the adapter's stored context rather than the parent's.
                // That context is used for the ad request and for inflating the ad layout.
                viewHolder = new ViewHolderAdMob(v2, activity);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner flag doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // both depend on it being 1 or 2.
        return mItems.get(position).getIsBanner();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {


        // Only theme rows are bound here. Ad rows fill themselves when their ad loads, so
        // rebinding them does nothing.
        switch (viewHolder.getItemViewType()) {
            case 1:
                final LocalThemeListAdpater.ViewHolder holder = (LocalThemeListAdpater.ViewHolder) viewHolder;
                // A loadable image takes priority over the bundled drawable id. Any exception from
                // the Glide call is dropped, and the row keeps whatever it showed before.
                if (mItems.get(position).getKeyboard_theme_image() != null) {
                    try {
                        Glide.with(activity).load(mItems.get(position).getKeyboard_theme_image()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
                    } catch (Exception e) {
                    }
                } else {
                    holder.imageView.setImageResource(mItems.get(position).getkeyboard_drawable());
                }
                // The row counts as active when either saved key matches. onClick writes one key
                // and blanks the other, depending on whether the theme is downloaded.
                if (Preference.getTheme(activity, "theme").equalsIgnoreCase(mItems.get(position).getKeyboard_theme_name()) || Preference.getThemePackagename(activity, "themepackagename").equalsIgnoreCase(mItems.get(position).getKeyboard_theme_package_name())) {
                    holder.relativeLayout.setVisibility(View.VISIBLE);
                    holder.imageButton.setVisibility(View.VISIBLE);
                } else {
                    holder.relativeLayout.setVisibility(View.GONE);
                    holder.imageButton.setVisibility(View.GONE);
                }
                holder.name.setText(mItems.get(position).getKeyboard_theme_name());

                // A new listener is set on every bind, and it replaces the one left on a recycled
                // holder.
                holder.share_imag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(activity, "share", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }



    public interface RefrshTheme {
        void Refresh();
    }

    /**
     * Each construction sends one ad request. The number of requests therefore follows the number
     * of ad holders RecyclerView creates, not how often ad rows are bound.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        LinearLayout linearLayout;
        NativeAd nativeAd;
        LinearLayout adView;
        AdChoicesView adChoicesView;

        public ViewHolderAdMob(View itemView, final Context context) {
            super(itemView);


            // The loaded ad layout is added into this container. If the ad fails, the container
            // keeps only what the row layout already holds.
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_native);

            // Each ad holder has its own ad, so a later holder does not replace an earlier one's.
            nativeAd = new NativeAd(context, context.getString(R.string.native_id));

            // Set a listener to get notified on changes or when the native ad is loaded.
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {

                    Log.d("TAG", "onError: " + error);

                }

                // Loads for an ad other than this holder's own are ignored.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad successfully loaded.

                    if (ad != nativeAd) {
                        return;
                    }

                    LayoutInflater inflater = LayoutInflater.from(context);
                    // The layout is inflated against the container so it gets matching layout
                    // params, but it is not attached until the next line adds it.
                    adView = (LinearLayout) inflater.inflate(R.layout.layout, linearLayout, false);
                    linearLayout.addView(adView);

                    // Create native UI using the ad metadata.
                    ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);

                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdBody.setText(nativeAd.getAdBody());

                    // Download and display the ad icon.
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                    nativeAd.getAdCoverImage();
                    // The media view draws the ad's cover media from the ad object.
                    nativeAdMedia.setNativeAd(nativeAd);


                    // adChoicesView belongs to this holder, so each holder's ad gets the badge
                    // inserted at index 0.
                    if (adChoicesView == null) {
                        adChoicesView = new AdChoicesView(context, nativeAd, true);
                        adView.addView(adChoicesView, 0);
                    }

                    // Register the ad view to listen for clicks.
                    nativeAd.registerViewForInteraction(adView);
                    Log.d("TAG", "ViewHolderAdMob: ");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });

            // Request an ad
            nativeAd.loadAd();
        }
    }

    /**
     * This holder is an inner class, so its click handler reads and writes the adapter's list,
     * context, selection index and callback directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LocalThemeListAdpater adapter;
        TextView name;
        SquareImageView imageView;
        ImageButton imageButton;
        ImageView share_imag;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView, LocalThemeListAdpater mAdapter) {
            super(itemView);

            this.adapter = mAdapter;
            name = (TextView) itemView.findViewById(R.id.theme_name);
            imageView = (SquareImageView) itemView.findViewById(R.id.theme_img);
            imageButton = (ImageButton) itemView.findViewById(R.id.iv_switch);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.lay_switch);
            share_imag = (ImageView) itemView.findViewById(R.id.theme_download);
            // The whole row is clickable, not only the switch button.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // This can be RecyclerView.NO_POSITION (-1) while the layout is changing. The tap is
            // then ignored, before anything is saved.
            mSelectedItem = getAdapterPosition();
            Log.d("TAG", "onClicksafsaf: " + mSelectedItem);
            if (mSelectedItem == RecyclerView.NO_POSITION) {
                return;
            }
            // Any exception inside this block, for example from a null download flag, ends the
            // handler quietly. The rows are then neither rebound nor refreshed.
            try {
                // The wallpaper key is cleared whenever a theme is chosen.
                Preference.saveWallpaper(activity, "wallpaper", "");
                Preference.saveIsDownloaded(activity, "isdownloaded", mItems.get(mSelectedItem).getIsDownloaded());
                // A flag of "1" saves by package name and blanks the theme name. For example, a
                // downloaded theme with package p stores themepackagename p and theme as empty.
                // Any other flag saves the theme name and blanks the package name.
                if (mItems.get(mSelectedItem).getIsDownloaded().equalsIgnoreCase("1")) {
                    Preference.saveThemePackagename(activity, "themepackagename", mItems.get(mSelectedItem).getKeyboard_theme_package_name());
                    Preference.saveTheme(activity, "theme", "");
                } else {
                    Preference.saveTheme(activity, "theme", mItems.get(mSelectedItem).getKeyboard_theme_name());
                    Preference.saveThemePackagename(activity, "themepackagename", "");
                }

                // Every row is rebound because the row that was active before may be anywhere in
                // the list and must hide its marker.
                notifyDataSetChanged();
                if (refrshTheme != null) {
                    // The callback runs only after both keys have been saved and the rows rebound,
                    // so the listener sees the new choice.
                    refrshTheme.Refresh();
                }
            } catch (Exception e) {
            }
        }


    }
}
