/*
 * Wraps one resolved activity for the startup list: its package and activity names, a lazily
 * loaded label and icon, a checked flag, and a map of component states that callers fill. The
 * label and icon are read from the app's files through the package manager only while the file at
 * its source directory exists; otherwise the package name and the platform's default app icon
 * stand in. isEnabled asks the package manager for the component's current setting on every call
 * and does not cache it.
 */
package com.elvovo.cleaner.packagemanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class AppEntry {
    private final StartupListAdapter owner;
    private final File apkFile;
    private final ApplicationInfo appInfo;
    private boolean selected;
    private String label;
    private boolean labelLoaded;
    private Drawable icon;
    private PackageManager packageManager;
    private ResolveInfo resolveInfo;
    /**
     * Keys are component names and values are the enabled flags given to putState; getStates
     * returns this same map, so a caller's changes to it show here.
     */
    private Map componentStates;

    public AppEntry(StartupListAdapter adapter, ResolveInfo resolveInfo, PackageManager packageManager) {
        this.packageManager = packageManager;
        this.owner = adapter;
        this.resolveInfo = resolveInfo;
        // appInfo and apkFile are derived once from resolveInfo.activityInfo, so the ResolveInfo
        // passed in must carry a non-null activityInfo.
        this.appInfo = resolveInfo.activityInfo.applicationInfo;
        this.apkFile = new File(this.appInfo.sourceDir);
        this.componentStates = new HashMap<String, Boolean>();
    }

    public final void putState(String component, boolean enabled) {
        this.componentStates.put(component, enabled);
    }

    public final Map getStates() {
        return this.componentStates;
    }

    public final ResolveInfo getResolveInfo() {
        return this.resolveInfo;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getPackageName() {
        return this.appInfo.packageName;
    }

    public final String getActivityName() {
        return this.resolveInfo.activityInfo.name;
    }

    public final Drawable getIcon() {
        // There are three paths. With no icon cached, the icon is loaded and cached if the file
        // exists. With an icon cached but labelLoaded false, it is reloaded and labelLoaded is
        // set. With both set, the cached icon is returned. Any path that finds the file gone falls
        // through to the default app icon, which is not cached.
        if (this.icon == null) {
            if (this.apkFile.exists()) {
                this.icon = this.appInfo.loadIcon(this.owner.packageManager);
                return this.icon;
            }
            this.labelLoaded = false;
        } else if (!this.labelLoaded) {
            if (this.apkFile.exists()) {
                this.labelLoaded = true;
                this.icon = this.appInfo.loadIcon(this.owner.packageManager);
                return this.icon;
            }
        } else {
            return this.icon;
        }
        return this.owner.getContext().getResources()
                .getDrawable(android.R.drawable.sym_def_app_icon);
    }

    public final String toString() {
        return this.label;
    }

    public final boolean isEnabled() {
        // flag starts true, so states the switch does not match and exceptions from the package
        // manager both report the component as enabled.
        boolean flag = true;
        ComponentName component = new ComponentName(
                this.resolveInfo.activityInfo.packageName,
                this.resolveInfo.activityInfo.name);
        try {
            int state = this.packageManager.getComponentEnabledSetting(component);
            switch (state) {
                // DEFAULT takes the manifest's enabled value and then falls through to the ENABLED
                // break. ENABLED keeps true. DISABLED sets false and falls into the empty default.
                case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
                    flag = this.resolveInfo.activityInfo.enabled;
                case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                    break;
                case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                    flag = false;
                default:

            }
        } catch (Exception localException) {
            System.out.print(localException);
        }
        return flag;
    }

    final void loadLabel(Context paramContext) {
        // The label is reloaded whenever labelLoaded is false, even when a label is already set;
        // getIcon also clears the flag when the file is missing.
        if ((this.label == null) || (!this.labelLoaded)) {
            CharSequence cs = null;
            // When the file is missing, the package name becomes the label and labelLoaded stays
            // false, so the next call tries again.
            if (!this.apkFile.exists()) {
                this.labelLoaded = false;
                this.label = this.appInfo.packageName;
                return;
            }
            this.labelLoaded = true;
            cs = this.appInfo.loadLabel(paramContext.getPackageManager());
            // If loadLabel returns null, the package name is used so the label is never left null
            // after this call.
            if (cs != null)
                this.label = cs.toString();
            else
                this.label = this.appInfo.packageName;

        }
    }

    public final boolean isChecked() {
        return this.selected;
    }

    public final void setChecked(boolean checked) {
        this.selected = checked;
    }
}
