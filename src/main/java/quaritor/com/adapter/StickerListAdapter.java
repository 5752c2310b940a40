/*
 * Shows sticker categories in a RecyclerView and opens StickerDetailactivity for the category
 * tapped. The constructor registers the adapter with StickerDetailactivity as its
 * DownloadedSticker listener. A tap records the row position in pos, and when the detail screen
 * reports a download through stickerDownloaded, that row is removed from the list.
 */
package quaritor.com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.activity.StickerDetailactivity;
import quaritor.com.object.Preference;
import quaritor.com.util.sticker.OnlineStickerInfo;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.ViewHolder> implements StickerDetailactivity.DownloadedSticker {

    Activity activity;
    private LayoutInflater mInflater;
    private ArrayList<OnlineStickerInfo> mItems;
    /**
     * Position of the category opened last, or -1 when no removal is pending.
     */
    int pos = -1;
    public StickerListAdapter(Activity context, ArrayList<OnlineStickerInfo> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
        this.activity = context;
        // Registers with StickerDetailactivity so that a download finished there can reach
        // stickerDownloaded.
        StickerDetailactivity.setDownloadedSticker(this);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.stickerlist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            viewHolder.sticker_name.setText(mItems.get(position).getCate_name());
            // Cleared on every bind so a recycled row shows no leftover text.
            viewHolder.free.setText("");
        String imagePath = Preference.getImageBaseUrl(activity,"imagepath");
        Log.d("TAG", "onBindViewHolder: "+imagePath+"   "+mItems.get(position).getImg_url());
        // Fall back to the default upload location when no base URL is stored
        if (imagePath==null || imagePath.equalsIgnoreCase("")){
            try {
                Glide.with(activity)
                        .load("http://stickers.example/sticker/uploads/"+mItems.get(position).getImg_url())
                        .thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.sticker_image);

            }catch (Exception e){

            }
        }else {
            Glide.with(activity)
                    .load(imagePath+mItems.get(position).getImg_url())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.sticker_image);
        }

         viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
             try {
                 // position is the value captured at bind time; pos keeps it so the row can be
                 // removed after returning from the detail screen.
                 pos = position;
                 // The extras give the detail screen the category ID, name and image path; desc is
                 // always sent empty.
                 activity.startActivity(new Intent(activity, StickerDetailactivity.class)
                         .putExtra("cat_id", mItems.get(position).getCate_id())
                         .putExtra("name", mItems.get(position).getCate_name())
                         .putExtra("desc", "")
                         .putExtra("url", mItems.get(position).getImg_url())
                 );
             }catch (Exception e){

             }
             }
         });
    }

    @Override
    public void stickerDownloaded() {
        // The -1 check makes a callback with no recorded tap, or a second callback for the same
        // tap, do nothing.
        if (pos != -1){
            // Example: after a tap on row 3, a download removes item 3 and resets pos to -1, and
            // every row after it moves up one place.
            mItems.remove(pos);
            pos = -1;
            // A full rebind is needed because each click listener captured its position at bind
            // time; without it the shifted rows would keep their old positions and open the wrong
            // category.
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's click target, its image and two text views, found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        ImageView sticker_image;
        TextView sticker_name,free;
        public ViewHolder(View view) {
            super(view);
            relativeLayout = (RelativeLayout)view.findViewById(R.id.sticker);
            sticker_image = (ImageView)view.findViewById(R.id.sticket_image);
            sticker_name = (TextView)view.findViewById(R.id.sticker_name);
            free = (TextView)view.findViewById(R.id.free);
        }
    }
}
