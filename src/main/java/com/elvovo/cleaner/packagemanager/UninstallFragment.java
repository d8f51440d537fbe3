/*
 * Shows the uninstall list with its scanning view and uninstall button. It also registers a
 * receiver that removes rows as packages are uninstalled. StartManagerActivity fills the list
 * through setItems once sizes are loaded and hides the scanning view through MainHandler. Row taps
 * and checkbox taps toggle an item's checked flag. The button launches the system uninstall prompt
 * for each checked item.
 */
package com.elvovo.cleaner.packagemanager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.elvovo.cleaner.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class UninstallFragment extends Fragment {
    private Button uninstallButton;
    Context context;
    public AppListAdapter adapter;
    private ListView listView;
    private MainHandler startupHandler;
    public View scanningView;
    ArrayList items;
    List pendingItems;
    /**
     * Static so that StartManagerActivity.onDestroy can unregister it; each onCreateView replaces
     * it with a new registration.
     */
    static PackageRemovedReceiver removedReceiver;
    PackageManager packageManager;
    DecimalFormat sizeFormat;

    public UninstallFragment() {
        this.items = new ArrayList();
        this.pendingItems = new ArrayList();
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        this.context = this.getActivity();
        this.packageManager = this.context.getPackageManager();
        this.startupHandler = StartManagerActivity.handler;
        View v = layoutInflater.inflate(R.layout.installed, parent, false);
        this.scanningView = v.findViewById(R.id.scaning);
        this.uninstallButton = (Button) v.findViewById(R.id.uninstall);
        // The "0.00" pattern is used by AppListAdapter to print ratio percentages with two
        // decimals.
        this.sizeFormat = new DecimalFormat("0.00");
        this.uninstallButton.setOnClickListener(new UninstallClickListener(this));
        this.listView = (ListView) v.findViewById(android.R.id.list);
        this.adapter = new AppListAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package-removed broadcasts carry a package: URI, and a filter with a data scheme is
        // needed to match intents that carry data.
        intentFilter.addDataScheme("package");
        removedReceiver = new PackageRemovedReceiver(this);
        this.context.registerReceiver(removedReceiver, intentFilter);
        return v;
    }

    public final void hideScanning() {
        this.scanningView.setVisibility(View.GONE);
    }

    public final void uninstallPackage(String s) {
        // A DELETE intent with a package: URI opens the system's uninstall prompt; the removal
        // itself is confirmed by the user there.
        Uri uri = Uri.parse("package:" + s);
        Intent intent = new Intent("android.intent.action.DELETE", uri);
        this.context.startActivity(intent);
    }

    /**
     * 更新列表展示
     *
     * @param items
     */
    public final void setItems(ArrayList items) {
        // The list is shared, not copied, so it is the activity's appItems. The adapter is null
        // before onCreateView; when the adapter is created later, it reads this field through
        // getCount.
        this.items = items;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
