/*
 * Binds a RecyclerView of emoji themes mixed with ad rows, where each item's getIsBanner value
 * picks the row type. Emoji rows show the name and a thumbnail, and check the box when the name
 * matches the stored "emojitheme" preference, ignoring case. When an item names a package, the row
 * scans the app list taken at construction to decide whether to show the checkbox or the download
 * icon. A tap records the position, rebinds every row and passes the tap on to the listener set by
 * setOnItemClickListener.
 */
package quaritor.com.adapter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import quaritor.com.R;
import quaritor.com.object.Preference;
import quaritor.com.util.Emoji.EmojiInfo;

public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AdapterView.OnItemClickListener onItemClickListener;
    private int mSelectedItem = 0;
    private ArrayList<EmojiInfo> mItems;
    Activity activity;
    private final PackageManager pm;
    private final List<ApplicationInfo> apps;

    public EmojiAdapter(Activity context, ArrayList<EmojiInfo> items) {
        mItems = items;
        activity = context;
        pm = context.getPackageManager();
        // The installed-app list is read once here, so apps installed later are seen only by a new
        // adapter. Flags 0 asks for no extra metadata.
        apps = pm.getInstalledApplications(0);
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
        // viewType is the item's getIsBanner value. 1 builds an emoji row tied to this adapter,
        // and 2 builds an ad row using the ad holder from LocalThemeListAdpater with the activity.
        switch (viewType) {
            case 1:
                View v = inflater.inflate(R.layout.row_emoji_layout, parent, false);

                viewHolder = new ViewHolder(v, this);
                break;
            case 2:
                View v2 = inflater.inflate(R.layout.adslayout, parent, false);
                viewHolder = new LocalThemeListAdpater.ViewHolderAdMob(v2, activity);
                break;

        }
        return viewHolder;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw getIsBanner value is the row type, so it has to match the cases handled in
        // onCreateViewHolder and onBindViewHolder.
        return mItems.get(position).getIsBanner();
    }

    public void onItemHolderClick(ViewHolder holder) {
        if (onItemClickListener != null) {
            // Calls back with a null parent, the row view, its current position and the holder's
            // id, which is RecyclerView.NO_ID because this adapter does not use stable ids.
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    /**
     * Holds one emoji row's views. The whole row is clickable and reports to the owning adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView emoji_name;
        CheckBox checkBox;
        EmojiAdapter adapter;
        ImageView emoji, imageView;

        public ViewHolder(View view, EmojiAdapter mAdapter) {
            super(view);

            this.adapter = mAdapter;
            imageView = view.findViewById(R.id.download_enoji);
            emoji_name = view.findViewById(R.id.emoji_type);
            checkBox = view.findViewById(R.id.emoji_checkbox);
            emoji = view.findViewById(R.id.emoji_thumbnail);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mSelectedItem = getAdapterPosition();
            /*
            Update the views to reflect the new selection
            */
            notifyItemRangeChanged(0, mItems.size());

            /*
            Handle the OnClickListener for the RecyclerView
            */
            adapter.onItemHolderClick(ViewHolder.this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows of type 1 are bound here; ad rows keep what their holder set up when it was
        // created.
        switch (holder.getItemViewType()) {
            case 1:
                ViewHolder viewHolder = (ViewHolder) holder;
                // On every bind mSelectedItem is reset, either to this position on a name match or
                // to 0 otherwise, so after a full rebind it reflects the last row bound.
                if (Preference.getEmoji(activity, "emojitheme").equalsIgnoreCase(mItems.get(position).getKeyboard_emoji_and_art_name())) {
                    mSelectedItem = position;
                } else {
                    mSelectedItem = 0;
                }
                Log.d("TAG", "onBindViewHolder: " + mItems.size());
                viewHolder.emoji_name.setText(mItems.get(position).getKeyboard_emoji_and_art_name());
                // A drawable of 0 means Glide loads the thumbnail from the item's image value,
                // showing a half-size thumbnail first, cross-fading, and caching both source and
                // result on disk; load errors are swallowed. Any other value shows the bundled
                // default emoji.
                if (mItems.get(position).getkeyboard_drawable() == 0) {
                    try {
                        Glide.with(activity).load(mItems.get(position).getKeyboard_emoji_and_art_image()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.emoji);
                    } catch (Exception e) {

                    }


                } else {
                    viewHolder.emoji.setImageResource(R.drawable.defaultemoji);
                }
                try {
                    if (Preference.getEmoji(activity, "emojitheme").equalsIgnoreCase(mItems.get(position).getKeyboard_emoji_and_art_name())) {
                        viewHolder.checkBox.setChecked(true);
                    } else {
                        viewHolder.checkBox.setChecked(false);
                    }
                    // Items without a package name need no install, so they show the checkbox; the
                    // others depend on the app scan below.
                    if (mItems.get(position).getKeyboard_emoji_and_art_package_name() != null) {
                        List<ApplicationInfo> installedApps = new ArrayList<ApplicationInfo>();
                        // The scan stops at the first user-installed app whose package matches,
                        // which leaves the checkbox shown. Each non-matching user app before it
                        // shows the download icon instead. Example: for apps [x (user), y
                        // (system), the emoji package], x shows the icon, y is skipped, and the
                        // emoji package hides the icon and breaks the loop. System apps and
                        // updated system apps never change visibility.
                        for (ApplicationInfo app : apps) {
                            if ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                                // updated system app: kept without further checks
                                installedApps.add(app);
                            } else if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                // system app: skipped
                                Log.d("TAG", "onCreateView: " + (app.packageName));
                            } else {
                                // user-installed app: show the download icon unless it is the emoji package
                                installedApps.add(app);
                                if (app.packageName.equalsIgnoreCase(mItems.get(position).getKeyboard_emoji_and_art_package_name())) {
                                    viewHolder.imageView.setVisibility(View.GONE);
                                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    viewHolder.imageView.setVisibility(View.VISIBLE);
                                    viewHolder.checkBox.setVisibility(View.GONE);
                                }

                            }
                        }


                    } else {
                        viewHolder.imageView.setVisibility(View.GONE);
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }

                break;
        }

    }
}
