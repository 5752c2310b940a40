/*
 * Shows sticker categories as rows, each with a name and an image. The image address is the base
 * path saved in Preference, or a fixed base when none is saved, joined directly to the item's
 * relative image path. Tapping a row rebinds all rows and opens LocalStickerDetailactivity with
 * that category's id, name and image path, plus an empty description.
 */
package quaritor.com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.activity.LocalStickerDetailactivity;
import quaritor.com.object.Preference;
import quaritor.com.util.sticker.OnlineStickerInfo;

/**
 * Holds the caller's list object itself, so callers must notify after changing it.
 */
public class LocalstickerAdapter extends RecyclerView.Adapter<LocalstickerAdapter.ViewHolder> {

    private int mSelectedItem = 0;
    private ArrayList<OnlineStickerInfo> mItems;
    Activity activity;
    private LayoutInflater mInflater;

    public LocalstickerAdapter(Activity activity, ArrayList<OnlineStickerInfo> mItems) {
        mInflater = LayoutInflater.from(activity);
        this.mItems = mItems;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the stored activity rather than the parent's context.
        View v = LayoutInflater.from(activity).inflate(R.layout.row_onlinesticker, parent, false);
        return new ViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.cat_name.setText(mItems.get(position).getCate_name());
        // The type text is cleared on every bind, since holders are recycled.
        viewHolder.cat_type.setText("");

        // The base is joined to the image path with no separator added, so the base must end with
        // one. For example, a base ending in "/uploads/" plus "a.png" gives ".../uploads/a.png".
        String url = Preference.getImageBaseUrl(activity, "imagepath");

        // A null or blank saved base falls back to the fixed base. Only this branch drops
        // exceptions from Glide.
        if (url == null || url.equalsIgnoreCase("")) {
            try {
                Glide.with(activity).load("http://stickers.example/sticker/uploads/" + mItems.get(position).getImg_url()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.sticker_img);
            } catch (Exception e) {
            }
        } else {
            Glide.with(activity).load(url + mItems.get(position).getImg_url()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.sticker_img);
        }


    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LocalstickerAdapter adapter;
        TextView cat_name, cat_type;
        ImageView sticker_img;


        public ViewHolder(View itemView, LocalstickerAdapter mAdapter) {
            super(itemView);

            this.adapter = mAdapter;
            cat_name = (TextView) itemView.findViewById(R.id.sticker_cat_name);
            sticker_img = (ImageView) itemView.findViewById(R.id.sticker_cat_image);
            cat_type = (TextView) itemView.findViewById(R.id.sticker_cat_type);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            mSelectedItem = getAdapterPosition();
            // A row that a refresh has just replaced has no position.
            if (mSelectedItem == RecyclerView.NO_POSITION) {
                return;
            }
            // Every row is rebound before the detail screen starts.
            notifyItemRangeChanged(0, mItems.size());

            // The detail activity reads these values under the keys cat_id, name, desc and url.
            Intent i = new Intent(activity, LocalStickerDetailactivity.class)
                    .putExtra("cat_id", mItems.get(mSelectedItem).getCate_id())
                    .putExtra("name", mItems.get(mSelectedItem).getCate_name())
                    .putExtra("desc", "")
                    .putExtra("url", mItems.get(mSelectedItem).getImg_url());
            activity.startActivity(i);

        }
    }
}
