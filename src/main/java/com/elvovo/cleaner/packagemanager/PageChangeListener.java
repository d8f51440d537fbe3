/*
 * Keeps the action bar in step with swipes between the two pages.
 */
package com.elvovo.cleaner.packagemanager;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final StartManagerActivity activity;

    PageChangeListener(StartManagerActivity paramStartManagerActivity) {
        this.activity = paramStartManagerActivity;
    }

    public final void onPageScrollStateChanged(int paramInt) {
    }

    public final void onPageScrolled(int paramInt1, float paramFloat,
                                     int paramInt2) {
    }

    public final void onPageSelected(int paramInt) {
        // The menu items stay null until onCreateOptionsMenu runs, so their visibility is left
        // alone until then.
        if ((this.activity.sortByNameItem != null)
                && (this.activity.sortBySizeItem != null)
                && (this.activity.sortByDataSizeItem != null)) {
            // Page 0 is the uninstall list, the first entry in fragmentList, and the only page the
            // sort options apply to.
            if (paramInt == 0) {
                this.activity.sortByNameItem.setVisible(true);
                this.activity.sortBySizeItem.setVisible(true);
                this.activity.sortByDataSizeItem.setVisible(true);
            } else {
                this.activity.sortByNameItem.setVisible(false);
                this.activity.sortBySizeItem.setVisible(false);
                this.activity.sortByDataSizeItem.setVisible(false);
            }
        }
        // Selects the tab that matches the page swiped to, so the tab bar follows the pager.
        this.activity.actionBar.setSelectedNavigationItem(paramInt);
    }
}
