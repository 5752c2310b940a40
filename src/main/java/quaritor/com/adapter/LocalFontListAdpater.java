/*
 * Shows keyboard fonts in a RecyclerView. Each row draws its sample text in the font itself, and
 * the radio button is checked on the row whose font path matches the stored "font" preference,
 * ignoring case. A font is read from a file when its path starts with "/storage" and from the app
 * assets otherwise. A tap on the row or on its radio button records the position, rebinds every
 * row and passes the tap on to the listener from setOnItemClickListener.
 */
package quaritor.com.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.object.Preference;
import quaritor.com.util.font.FontFile;

public class LocalFontListAdpater extends RecyclerView.Adapter<LocalFontListAdpater.ViewHolder> {
    private AdapterView.OnItemClickListener onItemClickListener;
    private int mSelectedItem = 0;
    private LayoutInflater mInflater;
    private ArrayList<FontFile> mItems;
    Activity activity;

    public LocalFontListAdpater(Activity context, ArrayList<FontFile> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
        activity = context;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fontfile_layout, parent, false);
        return new ViewHolder(view, this);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView number, capital, small;
        RadioButton checkBox;
        LocalFontListAdpater localFontListAdpater;
        TextView tyfacetext;

        public ViewHolder(View view, LocalFontListAdpater mAdapter) {
            super(view);

            this.localFontListAdpater = mAdapter;
            number = view.findViewById(R.id.number);
            capital = view.findViewById(R.id.captal);
            small = view.findViewById(R.id.small);
            tyfacetext = view.findViewById(R.id.typefacename);
            checkBox = view.findViewById(R.id.localfontcheckbox);
            itemView.setOnClickListener(this);
            // The radio button gets the same handler, so tapping it takes the same selection path
            // as tapping the row.
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            /*
            Set the current RadioButton as “selected”
            */
            mSelectedItem = getAdapterPosition();
            // A row that a refresh has just replaced has no position.
            if (mSelectedItem == RecyclerView.NO_POSITION) {
                return;
            }
            /*
            Update the views to reflect the new selection
            */
            notifyItemRangeChanged(0, mItems.size());

            /*
            Handle the OnClickListener for the RecyclerView
            */
            localFontListAdpater.onItemHolderClick(ViewHolder.this);
        }
    }

    public void onItemHolderClick(ViewHolder holder) {
        if (onItemClickListener != null) {
            // Calls back with a null parent, the row view, its current position and the holder's
            // id.
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Typeface font = null;

        // Paths under "/storage" are read from the device file system. Anything else, such as
        // "fonts/a.ttf", is opened from the assets, where a failed load leaves font null.
        if (mItems.get(position).getKeyboard_font_url().startsWith("/storage")) {
            font = Typeface.createFromFile(mItems.get(position).getKeyboard_font_url());

        } else {

            try {
                font = Typeface.createFromAsset(activity.getAssets(), mItems.get(position).getKeyboard_font_url());
            } catch (Exception e) {
            }
        }
        // A null font sets these text views back to the default typeface.
        viewHolder.number.setTypeface(font);
        viewHolder.small.setTypeface(font);
        viewHolder.capital.setTypeface(font);
        // Every bind resets mSelectedItem, to this position on a match and to none otherwise, so
        // only the matching row is checked.
        if (Preference.getFont(activity, "font").equalsIgnoreCase(mItems.get(position).getKeyboard_font_url())) {
            mSelectedItem = position;
        } else {
            mSelectedItem = RecyclerView.NO_POSITION;
        }
        // Example: with a stored "fonts/A.ttf", the row whose url is "fonts/a.ttf" is checked and
        // every other row is unchecked.
        viewHolder.checkBox.setChecked(position == mSelectedItem);
        // The name label keeps its default face; only the three sample views use the font.
        viewHolder.tyfacetext.setText(mItems.get(position).getKeyboard_font_name());


    }
}
