package com.elvovo.cleaner.packagemanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovo.cleaner.R;

import java.util.List;

/**
 * Rows for the startup list: icon, label and whether the entry is enabled.
 */
final class StartupListAdapter extends BaseAdapter {
    private final Context context;
    final PackageManager packageManager;
    private final List entries;

    StartupListAdapter(Context context, List entries) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.entries = entries;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * A state recorded on the entry after a switch wins over what the PackageManager reports.
     */
    static boolean isOn(AppEntry entry) {
        Boolean state = (Boolean) entry.getStates().get(entry.getActivityName());
        return state != null ? state.booleanValue() : entry.isEnabled();
    }

    public final int getCount() {
        return this.entries.size();
    }

    public final Object getItem(int position) {
        return this.entries.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(this.context).inflate(R.layout.startup_list_item, parent, false);
        }
        AppEntry entry = (AppEntry) this.entries.get(position);
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(entry.getIcon());
        ((TextView) row.findViewById(R.id.app_name)).setText(entry.getLabel());
        ((CheckBox) row.findViewById(R.id.item_check)).setChecked(isOn(entry));
        return row;
    }
}
