/*
 * Feeds an expandable list of cleanable items. groups is a list of maps whose "group" entry is a
 * GroupInfo with a name and a byte size. children holds one list per group, and each list holds
 * maps keyed by what that group's rows contain. The group position chooses both the row layout and
 * the map key: 0 reads "cache", 1 "temp", 2 "apk", 3 "big", and any higher position "otherCache".
 * Clicks go to listener objects built with this adapter, the item and the group position, and
 * group checkbox state lives in groupSelected, indexed by group position.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.db.CacheRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CleanAdapter extends BaseExpandableListAdapter {

    Context context;
    List groups = new ArrayList();
    /**
     * Raw lists: each element of children must itself be a List of Maps, with one entry per group
     * index, because getChildrenCount and getChild index into it by group position.
     */
    List children = new ArrayList();

    private LayoutInflater groupInflater;
    private LayoutInflater childInflater;
    /**
     * Package-private, like context, groups and children, so listener classes in this package that
     * are handed the adapter can read and update the flags.
     */
    boolean[] groupSelected;

    private SizeFormatter sizeFormatter;
    
    
    public CleanAdapter(Context context, List groups, List children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.childInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Sized once here, so setData must not add groups beyond the initial count.
        groupSelected = new boolean[children.size()];
        sizeFormatter = SizeFormatter.getInstance();
    }

    /**
     * Swaps only the child lists; groups and the length of groupSelected stay as they were, so the
     * new list needs the same group count. No change notification is sent from here.
     */
    public final void setData(List children) {
        this.children = children;
    }

    public final int getChildrenCount(int groupPosition) {
        return ((List) children.get(groupPosition)).size();
    }

    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public final int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }

    public final int getGroupCount() {
        return groups.size();
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return ((List) children.get(groupPosition)).get(childPosition);
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Every child reports id 0 and hasStableIds is false, so the list cannot use ids to track
     * child rows across data changes.
     */
    public final long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        ViewHolder groupHolder = null;
        // Group rows are recycled: a layout is inflated only when the list offers no old view, and
        // the ViewHolder kept in the tag spares the findViewById lookups on reuse.
        if (convertView == null) {
            convertView = groupInflater.inflate(R.layout.group, null);
            groupHolder = new ViewHolder(this);
            groupHolder.icon = (ImageView) convertView
                    .findViewById(R.id.group_iv);
            groupHolder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_group);
            groupHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_check);
            groupHolder.sizeView = (TextView) convertView
                    .findViewById(R.id.tv_group_size);
            groupHolder.detailView = (TextView) convertView
                    .findViewById(R.id.other_app);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolder) convertView.getTag();
        }

        // A null group entry leaves a recycled row's old name, size and checkbox as they were;
        // only the arrow below is refreshed.
        Map map = (Map) getGroup(groupPosition);
        if (map != null) {
            groupHolder.nameView.setText(((GroupInfo) map.get("group")).name);
            // A zero size shows the "none" string instead of a formatted size.
            if (((GroupInfo) map.get("group")).size != 0L) {
                groupHolder.sizeView
                        .setText(sizeFormatter
                                .formatSize(((GroupInfo) map.get("group")).size));
            } else {
                groupHolder.sizeView.setText(R.string.none);
            }
            // Only group position 4 shows the extra detail text. Every other position hides it
            // explicitly, because a recycled row may have been built for group 4.
            if (groupPosition == 4) {
                if (groupHolder.detailView.getVisibility() == View.GONE) {
                    groupHolder.detailView.setVisibility(View.VISIBLE);
                }
            } else {
                if (groupHolder.detailView.getVisibility() == View.VISIBLE) {
                    groupHolder.detailView.setVisibility(View.GONE);
                }
            }
            groupHolder.checkBox.setChecked(groupSelected[groupPosition]);
            // A new listener is attached on every bind so the click refers to the current group
            // position, not the one the recycled row was first built for.
            groupHolder.checkBox
                    .setOnClickListener(new GroupCheckListener(this,
                            groupPosition));
        }
        // Arrow follows expansion: down when expanded, up when collapsed.
        if (isExpanded) {
            groupHolder.icon.setImageResource(R.drawable.down_arrow);
        } else {
            groupHolder.icon.setImageResource(R.drawable.up_arrow);
        }

        return convertView;
    }

    /*
     * 每个group中item的布局可以是不一样的，这就需要动态判断，不同的条件调用不同的inflate加载出布局进行填充
     */
    public final View getChildView(final int groupPosition,
            final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ViewHolder holder = null;
        // Unlike group rows, child rows ignore convertView and inflate a fresh layout on each
        // call, then read the holder straight back from the tag; the branch depends only on
        // groupPosition.
        if (groupPosition == 0) {
            // Cache rows use list_item and look up no checkbox; the row shows the CacheItem's
            // icon, package name and size text, and a tap goes to CacheClickListener.
            convertView = this.childInflater.inflate(R.layout.list_item, null);

            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.app_size);
            convertView.setTag(holder);

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            CacheItem cacheItem = ((CleanItem) ((Map) ((List) children
                    .get(groupPosition)).get(childPosition)).get("cache"))
                    .getCacheItem();
            // With no CacheItem the row keeps the layout's default content, but the click listener
            // is still attached.
            if (cacheItem != null) {
                viewHolder.icon.setImageDrawable(cacheItem.getIcon());
                viewHolder.nameView.setText(cacheItem.getPackageName());
                viewHolder.sizeView.setText(cacheItem.getSizeText());
            }
            convertView.setOnClickListener(new CacheClickListener(this, groupPosition,
                    childPosition));
        } else if (groupPosition == 1) {
            convertView = childInflater.inflate(R.layout.temp_list_sys, null);

            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.app_size);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_check);
            convertView.setTag(holder);

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            final CleanItem cleanItem = (CleanItem) ((Map) ((List) children
                    .get(groupPosition)).get(childPosition)).get("temp");
            // When the "temp" entry is missing, the row keeps its layout defaults and no checkbox
            // listener is attached.
            if (((Map) ((List) children.get(groupPosition)).get(childPosition))
                    .get("temp") != null) {
                int count = cleanItem.getCount();
                viewHolder.icon.setImageResource(R.drawable.temp);
                viewHolder.nameView.setText(cleanItem.getLabel());
                // temp_number_file is a format string filled with the file count and then the
                // item's formatted size.
                viewHolder.sizeView.setText(String.format(context
                        .getResources().getString(R.string.temp_number_file),
                        count, cleanItem.formatSize()));
                // The state is set before the change listener is attached. The view is freshly
                // inflated, so setting the initial state fires none of this adapter's listeners.
                viewHolder.checkBox.setChecked(cleanItem.isSelected());
                viewHolder.checkBox
                        .setOnCheckedChangeListener(new TempCheckListener(
                                this, cleanItem, groupPosition));
            }
            convertView.setOnClickListener(new TempClickListener(this,
                    cleanItem, groupPosition));
        } else if (groupPosition == 2 || groupPosition == 3) {
            convertView = this.childInflater
                    .inflate(R.layout.temp_list_sys, null);

            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.app_size);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_check);
            convertView.setTag(holder);

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (groupPosition == 2) {
                final CleanItem apkItem = (CleanItem) ((Map) ((List) children
                        .get(groupPosition)).get(childPosition)).get("apk");
                AppItem appItem = apkItem.getAppItem();
                if (appItem != null) {
                    viewHolder.icon.setImageDrawable(appItem.getIcon());
                    viewHolder.nameView.setText(appItem.getName());
                    // The installed and uninstalled strings are both formats taking the size text,
                    // so the row reads differently depending on the AppItem's installed flag.
                    if (appItem.isInstalled()) {
                        viewHolder.sizeView.setText(String.format(context
                                .getResources()
                                .getString(R.string.installed), appItem.getSizeText()));
                    } else {
                        viewHolder.sizeView
                                .setText(String.format(context.getResources()
                                        .getString(R.string.uninstalled),
                                        appItem.getSizeText()));
                    }
                    viewHolder.checkBox.setChecked(apkItem.isSelected());
                    viewHolder.checkBox
                            .setOnCheckedChangeListener(new ApkCheckListener(
                                    this, apkItem, groupPosition));
                }
                convertView.setOnClickListener(new ApkClickListener(this, apkItem,
                        groupPosition));
            } else if (groupPosition == 3) {
                final CleanItem cleanItem = (CleanItem) ((Map) ((List) children
                        .get(groupPosition)).get(childPosition)).get("big");
                // Both the checkbox listener and the row listener are attached only when the "big"
                // entry exists, so a missing entry yields a row that reacts to nothing.
                if (cleanItem != null) {
                    viewHolder.icon.setImageResource(R.drawable.temp);
                    viewHolder.nameView.setText(cleanItem.getLabel());
                    viewHolder.sizeView.setText(cleanItem.formatSize());
                    viewHolder.checkBox.setChecked(cleanItem.isSelected());
                    viewHolder.checkBox
                            .setOnCheckedChangeListener(new BigCheckListener(
                                    this, cleanItem, groupPosition));
                    convertView.setOnClickListener(new BigClickListener(this,
                            cleanItem, groupPosition));
                }
            }
        } else if (groupPosition > 3) {
            // Every position above 3 shares this branch, so all extra groups are shown as cache
            // records with the same fixed icon.
            convertView = this.childInflater.inflate(R.layout.other_app_cache,
                    null);

            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.app_size);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_check);
            convertView.setTag(holder);

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            CleanItem cleanItem = (CleanItem) ((Map) ((List) children
                    .get(groupPosition)).get(childPosition)).get("otherCache");
            // The CleanItem is dereferenced for its record without a null check, so each map in
            // these groups must hold an "otherCache" entry.
            final CacheRecord record = ((CleanItem) cleanItem)
                    .getRecord();
            if (record != null) {
                viewHolder.checkBox.setChecked(cleanItem.isSelected());
                viewHolder.nameView.setText(record.getName());
                viewHolder.sizeView
                        .setText(sizeFormatter.formatSize(record.getSize()));
                viewHolder.icon
                        .setImageResource(R.drawable.clean_cache_button_image_bg_normal);
                // Here the checkbox takes a click listener rather than a change listener, and the
                // row gets a separate OtherCacheToggleListener; both receive the CleanItem and its
                // record.
                viewHolder.checkBox
                        .setOnClickListener(new OtherCacheClickListener(this,
                                cleanItem, record, groupPosition));
                convertView.setOnClickListener(new OtherCacheToggleListener(
                        this, cleanItem, record, groupPosition));
            }
        }
        return convertView;
    }

    /**
     * Children report not selectable; row taps are handled by the click listeners set on each
     * child view in getChildView.
     */
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
