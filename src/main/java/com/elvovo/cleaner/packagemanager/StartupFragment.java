package com.elvovo.cleaner.packagemanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvovo.cleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Startup page: one entry per receiver of BOOT_COMPLETED, sorted by label. Tapping an entry
 * switches it on or off through a root shell.
 */
public final class StartupFragment extends Fragment implements AdapterView.OnItemClickListener {
    Context context;
    StartupListAdapter adapter;
    ArrayList entries;

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        this.context = this.getActivity();
        View v = layoutInflater.inflate(R.layout.startup, parent, false);
        this.entries = new ArrayList();
        this.adapter = new StartupListAdapter(this.context, this.entries);
        PackageManager packageManager = this.context.getPackageManager();
        // Disabled receivers are listed too, so they can be switched back on.
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(
                new Intent("android.intent.action.BOOT_COMPLETED"),
                PackageManager.GET_DISABLED_COMPONENTS);
        for (ResolveInfo resolveInfo : receivers) {
            AppEntry entry = new AppEntry(this.adapter, resolveInfo, packageManager);
            entry.loadLabel(this.context);
            this.entries.add(entry);
        }
        Collections.sort(this.entries, new LabelComparator());
        ListView listView = (ListView) v.findViewById(android.R.id.list);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
        // Message 2 tells MainHandler that the startup list is loaded.
        StartManagerActivity.handler.sendEmptyMessage(2);
        return v;
    }

    /**
     * On success the new state is recorded on the entry and shown. On failure RootUtils has
     * already shown root_only.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AppEntry entry = (AppEntry) this.entries.get(position);
        boolean enabled = StartupListAdapter.isOn(entry);
        if (RootUtils.setPackageEnabled(this.context, !enabled, entry.getPackageName(),
                entry.getActivityName())) {
            entry.putState(entry.getActivityName(), !enabled);
            this.adapter.notifyDataSetChanged();
        }
    }
}
