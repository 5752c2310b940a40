/*
 * Feeds a RecyclerView with a list of ThemeInfo entries, drawing each one as either a theme row or
 * a native ad row according to the number its getIsBanner returns. getItemViewType passes that
 * number through unchanged, onCreateViewHolder turns 1 into a ViewHolder and 2 into a
 * ViewHolderAdMob, and onBindViewHolder fills in only the theme rows. Row clicks travel from
 * ViewHolder.onClick back through onItemHolderClick to the listener set with
 * setOnItemClickListener. The list given to the constructor is held by reference, so the caller's
 * later changes to it show up here once the adapter is notified.
 */
package quaritor.com.adapter;

import android.content.Context;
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
import quaritor.com.object.SquareImageView;
import quaritor.com.util.theme.ThemeInfo;

public class OnlineThemeStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the Glide request context and as the context each ad holder builds its NativeAd
     * with.
     */
    Context activity;
    private int mSelectedItem = 0;
    /**
     * Every position asked of the adapter indexes this list, so its size is the item count and its
     * entries decide each row's view type.
     */
    private ArrayList<ThemeInfo> mItems;
    private AdapterView.OnItemClickListener onItemClickListener;

    public OnlineThemeStoreAdapter(Context context, ArrayList<ThemeInfo> items) {
        mItems = items;
        activity = context;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            case 1:
                View v = inflater.inflate(R.layout.row_local_theme, parent, false);
                viewHolder = new ViewHolder(v, this);
                break;
            case 2:
                View adsprofile = inflater.inflate(R.layout.adslayout, parent, false);
                viewHolder = new ViewHolderAdMob(adsprofile, activity);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value is the view type itself: an entry whose getIsBanner gives 1 becomes a
        // theme row and 2 becomes an ad row, as chosen in onCreateViewHolder.
        return mItems.get(position).getIsBanner();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The AdapterView parent argument is passed as null. getAdapterPosition reports the holder's
     * current place in the data, which can be NO_POSITION (-1) while an update is pending, and
     * getItemId gives NO_ID because this adapter does not override getItemId.
     */
    public void onItemHolderClick(ViewHolder holder) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(),
                    holder.getItemId());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only view type 1 is bound; an ad holder gets no per-position data, since its ad is
        // requested once, when the holder is built.
        switch (holder.getItemViewType()) {
            case 1:
                final ViewHolder viewHolder = (ViewHolder) holder;

                // The drawable resource shows at once as a placeholder, and the Glide request
                // below replaces it when the theme image arrives.
                viewHolder.imageView.setImageResource(mItems.get(position).getkeyboard_drawable());

                try {
                    // thumbnail(0.5f) first shows a half-size copy, crossFade blends into the full
                    // image, and DiskCacheStrategy.ALL keeps both the source and the resized
                    // result on disk. Any exception here leaves the placeholder drawable in place.
                    Glide.with(activity).load(mItems.get(position).getKeyboard_theme_image())
                            .thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into
                            (viewHolder.imageView);
                } catch (Exception e) {

                }
                // The switch container and its button are hidden on every row, so only the name,
                // image and download icon show.
                viewHolder.relativeLayout.setVisibility(View.GONE);
                viewHolder.imageButton.setVisibility(View.GONE);

                viewHolder.name.setText(mItems.get(position).getKeyboard_theme_name());
                // Set on each bind because holders are reused across positions.
                viewHolder.download.setImageResource(R.drawable.download);
                break;
        }
    }

    /**
     * Caches the row's child views once, at creation, and registers itself as the click listener
     * of the whole row.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        SquareImageView imageView;
        RelativeLayout relativeLayout;
        ImageButton imageButton;
        ImageView download;
        /**
         * Kept so a click can be reported back to the owning adapter's listener.
         */
        OnlineThemeStoreAdapter adapter;

        public ViewHolder(View view, OnlineThemeStoreAdapter mAdapter) {
            super(view);
            adapter = mAdapter;
            name = (TextView) view.findViewById(R.id.theme_name);
            imageView = (SquareImageView) view.findViewById(R.id.theme_img);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.lay_switch);
            imageButton = (ImageButton) view.findViewById(R.id.iv_switch);
            download = (ImageView) view.findViewById(R.id.theme_download);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            adapter.onItemHolderClick(this);
        }
    }

    /**
     * Each new holder creates a NativeAd and keeps it in its own field, with the ad view and the
     * AdChoices icon shown for it.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        NativeAd nativeAd;
        AdChoicesView adChoicesView;
        LinearLayout adView;

        public ViewHolderAdMob(View view, final Context context) {
            super(view);

            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_native);
            nativeAd = new NativeAd(context, context.getString(R.string.native_id));
            // These callbacks follow the loadAd call at the end of the constructor, so they run on
            // a fully built holder.
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad failed to load
                    Log.d("TAG", "onError: " + adError);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad is loaded and ready to be displayed
                    if (ad != nativeAd) {
                        // Ignores a callback for any ad other than the one this holder created.
                        return;
                    }
                    // Inflate Native Ad into Container
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflated with linearLayout as parent only for its layout params, not
                    // attached, then added on the next line; each load adds one such view.
                    adView = (LinearLayout) inflater.inflate(R.layout.layout, linearLayout, false);
                    linearLayout.addView(adView);

                    // Create native UI using the ad metadata.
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
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                    nativeAd.getAdCoverImage();
                    // The MediaView takes its image or video from the ad itself.
                    nativeAdMedia.setNativeAd(nativeAd);

                    // Add adChoices icon
                    if (adChoicesView == null) {
                        // The null check means the AdChoices icon is built at most once per
                        // holder, and it sits at index 0, ahead of the ad's other views.
                        adChoicesView = new AdChoicesView(context, nativeAd, true);
                        adView.addView(adChoicesView, 0);
                    }

                    // Register the ad view to listen for clicks.
                    nativeAd.registerViewForInteraction(adView);
                    Log.d("TAG", "ViewHolderAdMob: ");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }
            });

            // Request an ad
            nativeAd.loadAd();
        }


    }
}
