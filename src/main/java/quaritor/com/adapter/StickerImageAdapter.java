/*
 * Backs a list or grid view with one image per OnlineStickerDetailInfo, and keeps a ViewHolder in
 * each row view's tag so recycled rows skip the view lookup. Each row loads its image with Glide,
 * and the URL depends on whether the list is local and on the base URL saved in Preference.
 */
package quaritor.com.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.object.Preference;
import quaritor.com.util.sticker.OnlineStickerDetailInfo;

public class StickerImageAdapter extends BaseAdapter {

    Activity activity;
    LayoutInflater layoutInflater;

    /**
     * Reassigned on every getView call, so it refers only to the holder of the row most recently
     * built or reused.
     */
    private ViewHolder holder;
    ArrayList<OnlineStickerDetailInfo> onlineStickerInfos = new ArrayList<>();
    /**
     * When true, each img_url is loaded as given; when false it is a relative path appended to a
     * base URL.
     */
    boolean islocalsticker = false;
    public StickerImageAdapter(Activity context, ArrayList<OnlineStickerDetailInfo> onlineStickerInfo,boolean isLocalsticker) {
        activity = context;
        layoutInflater = LayoutInflater.from(context);
        onlineStickerInfos = onlineStickerInfo;
        islocalsticker = isLocalsticker;
    }
    @Override
    public int getCount() {
        return onlineStickerInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return onlineStickerInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a new view is inflated and searched for its ImageView; a recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            // It is inflated with a null parent, so layout params from the XML root are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.sticker_info_image, null);
            holder = new ViewHolder();
            holder.sticker = (ImageView) convertView.findViewById(R.id.sticker_info_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The base URL is read for every row, so one saved while the list is showing applies to
        // rows bound afterwards.
        String imagePath = Preference.getImageBaseUrl(activity,"imagepath");
        Log.d("TAG", "getView: path"+onlineStickerInfos.get(position).getImg_url());

        if (!islocalsticker){
            // Fall back to the default upload location when no base URL is stored
            if (imagePath==null || imagePath.equalsIgnoreCase("")){
                try {
                    Glide.with(activity)
                            .load("http://stickers.example/sticker/uploads/"+onlineStickerInfos.get(position).getImg_url())
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.sticker);

                }catch (Exception e){

                }
            }else {
                Glide.with(activity)
                        .load(imagePath+onlineStickerInfos.get(position).getImg_url())
                        .thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.sticker);
            }
        }else {
            // Local stickers pass img_url straight to Glide, which accepts file paths and URIs.
            Glide.with(activity)
                    .load(onlineStickerInfos.get(position).getImg_url())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.sticker);
        }


        return convertView;
    }
    public class ViewHolder {
        ImageView sticker;
    }

}
