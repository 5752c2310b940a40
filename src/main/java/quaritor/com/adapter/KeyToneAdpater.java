/*
 * Lists key tones from FontFile items in a RecyclerView and marks, with three indicator images,
 * the row whose font name matches the stored "keytone" preference, ignoring case. Tapping a row
 * records its position, rebinds all rows so the marks follow the preference, and passes the tap on
 * to the listener set through setOnItemClickListener.
 */
package quaritor.com.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.object.Preference;
import quaritor.com.util.font.FontFile;

public class KeyToneAdpater extends RecyclerView.Adapter<KeyToneAdpater.ViewHolder> {
    private AdapterView.OnItemClickListener onItemClickListener;
    private int mSelectedItem = 0;
    private LayoutInflater mInflater;
    private ArrayList<FontFile> mItems;
    Activity activity;

    public KeyToneAdpater(Activity context, ArrayList<FontFile> items) {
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
        // Every row uses one layout, so viewType is ignored.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_keytone_sound, parent, false);
        return new ViewHolder(view, this);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView keytone_name;
        ImageView default_imag;
        ImageView keyicon_image, isenable, alphaimage;
        KeyToneAdpater adapter;

        public ViewHolder(View view, KeyToneAdpater mAdapter) {
            super(view);

            this.adapter = mAdapter;
            keytone_name = view.findViewById(R.id.keytone_name);

            default_imag = view.findViewById(R.id.select_keytone);
            isenable = view.findViewById(R.id.isenable);
            keyicon_image = view.findViewById(R.id.keytone_image);
            alphaimage = view.findViewById(R.id.alphaimage);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The rebind reads the preference again, so the marks move to this row only if the
            // listener has stored its name by then; the position set here is replaced during that
            // rebind.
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

    public void onItemHolderClick(ViewHolder holder) {
        if (onItemClickListener != null) {
            // Calls back with a null parent, the row view, its current position and the holder's
            // id.
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Every bind resets mSelectedItem, to this position on a match and to none otherwise, so
        // default_imag, isenable and alphaimage show only on the matching row.
        if (Preference.getKeytone(activity, "keytone").equalsIgnoreCase(mItems.get(position).getKeyboard_font_name())) {
            mSelectedItem = position;
            viewHolder.isenable.setVisibility(View.VISIBLE);
            viewHolder.alphaimage.setVisibility(View.VISIBLE);
        } else {
            mSelectedItem = RecyclerView.NO_POSITION;
            viewHolder.isenable.setVisibility(View.GONE);
            viewHolder.alphaimage.setVisibility(View.GONE);
        }
        viewHolder.keytone_name.setText(mItems.get(position).getKeyboard_font_name());
        // Because mSelectedItem was just set from this row's match, this test is true exactly when
        // the names matched. For example, a stored "Click" marks the row named "click" and hides
        // default_imag on every other row.
        if (position == mSelectedItem) {
            viewHolder.default_imag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.default_imag.setVisibility(View.GONE);
        }
        // getkeyboard_drawable is used directly as a drawable resource id.
        viewHolder.keyicon_image.setImageResource(mItems.get(position).getkeyboard_drawable());
    }
}
