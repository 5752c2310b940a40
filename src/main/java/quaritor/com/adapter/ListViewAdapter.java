/*
 * Feeds an ExpandableListView with one group per Theme, titled by its parent name. Each group has
 * a single child that holds a two-column RecyclerView grid of that theme's entries. The
 * "Downloaded" group uses OnlineThemeListAdpater and the other groups use LocalThemeListAdpater.
 * Each grid adapter gets this adapter as its refresh callback, and Refresh reloads the fragment's
 * data and redraws the list.
 */
package quaritor.com.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.fragment.LocalThemeFragment;
import quaritor.com.util.theme.Theme;

public class ListViewAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener, LocalThemeListAdpater.RefrshTheme, OnlineThemeListAdpater.RefrshTheme {
    public ArrayList<Theme> mItems = new ArrayList<Theme>();
    public ArrayList<Theme> refreshItems = new ArrayList<Theme>();

    /**
     * Layout Inflater
     */
    private LayoutInflater layoutInflater;

    /**
     * Recycler View
     */
    private RecyclerView themeGrid;

    /**
     * Context
     */
    private Context parentContext;


    public ListViewAdapter(Context context, ArrayList<Theme> mItem) {
        this.parentContext = context;

        this.mItems = mItem;

        // mItems and refreshItems both point to the caller's list, so changes the caller makes to
        // that list show here without building a new adapter.
        this.refreshItems = mItem;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group's info list by child position; with one child per group, this returns
        // the first entry.
        return this.mItems.get(groupPosition).getInfo().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Log.d("TAG", "getChildrenCount: " + mItems.get(groupPosition).getInfo().size());
        // A group always has exactly one child, because its whole info list lives in the grid
        // built by getChildView. The info size is only logged.
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The grid and its adapter are built only when a new child view is inflated. A recycled
        // convertView is tagged with the group it was built for, so it is reused only for that
        // group.
        if (convertView == null || convertView.getTag() != mItems.get(groupPosition)) {
            layoutInflater = (LayoutInflater) parentContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(
                    R.layout.expandable_item, null);
            convertView.setTag(mItems.get(groupPosition));

            themeGrid = (RecyclerView) convertView
                    .findViewById(R.id.localrecyclerview);
            try {
                // The group name is matched ignoring case. A null name, or any other failure in
                // this block, is caught and leaves the grid without an adapter.
                if (mItems.get(groupPosition).getParentname().equalsIgnoreCase("Downloaded")) {
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(parentContext, 2);
                    themeGrid.setLayoutManager(mLayoutManager);
                    themeGrid.setNestedScrollingEnabled(false);
                    Log.d("TAG", "getChildView: " + mItems.get(groupPosition).getInfo().size());
                    OnlineThemeListAdpater downloadedThemeListAdpater = new OnlineThemeListAdpater(parentContext, mItems.get(groupPosition).getInfo());
                    themeGrid.setAdapter(downloadedThemeListAdpater);
                    // Registers this adapter as the callback, so the grid adapter can trigger
                    // Refresh.
                    downloadedThemeListAdpater.refreshTheme(this);
                } else {
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(parentContext, 2);
                    themeGrid.setLayoutManager(mLayoutManager);
                    themeGrid.setNestedScrollingEnabled(false);
                    Log.d("TAG", "getChildView: " + mItems.get(groupPosition).getInfo().size());
                    LocalThemeListAdpater localThemeListAdpater = new LocalThemeListAdpater(parentContext, mItems.get(groupPosition).getInfo());
                    themeGrid.setAdapter(localThemeListAdpater);
                    localThemeListAdpater.refreshTheme(this);
                }
            } catch (Exception e) {

            }



        }

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The parent name serves as the group object, and getGroupView shows it as the title.
        return this.mItems.get(groupPosition).getParentname();
    }

    @Override
    public int getGroupCount() {
        return this.mItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are reused as they come, and only the title is reset.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) parentContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(
                    R.layout.expandablelistview_row, null);
        }

        TextView groupTitle = (TextView) convertView
                .findViewById(R.id.list_parent_text);
        groupTitle.setText(getGroup(groupPosition).toString());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void Refresh() {
        Log.d("TAG", "Refresh: " + refreshItems);

        // The fragment's data is reloaded first, so that notifyDataSetChanged redraws with it.
        // Child views are rebuilt only for groups whose Theme object is no longer the one tagged
        // on the recycled view, since the tag is compared by identity.
        LocalThemeFragment.refreshdata();
        notifyDataSetChanged();
    }
}
