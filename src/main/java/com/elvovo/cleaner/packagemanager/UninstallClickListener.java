/*
 * Starts the system uninstall prompt for every checked item in the fragment's list, one prompt per
 * item, passing getLabel as the package name. Items are not unchecked or removed here;
 * PackageRemovedReceiver drops each one when its removal broadcast arrives. With nothing checked
 * it shows the please_select_unstall toast.
 */
package com.elvovo.cleaner.packagemanager;

import android.view.View;
import android.widget.Toast;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.dailyclean.CacheItem;

import java.util.ArrayList;

final class UninstallClickListener implements View.OnClickListener {
    final UninstallFragment fragment;

    UninstallClickListener(UninstallFragment paramUninstallFragment) {
        this.fragment = paramUninstallFragment;
    }

    public final void onClick(View paramView) {
        boolean bInUninstalling = false;//标识是否正在卸载
        for (CacheItem cacheItem : (ArrayList<CacheItem>) this.fragment.items) {
            if (cacheItem.isChecked()) {
                bInUninstalling = true;
                String sMsg = "正在清理" + cacheItem.getPackageName();

                this.fragment.uninstallPackage(cacheItem.getLabel());
            }
        }

        if (!bInUninstalling) {
            Toast.makeText(this.fragment.getActivity(), R.string.please_select_unstall, 1000).show();
        }
    }
}
