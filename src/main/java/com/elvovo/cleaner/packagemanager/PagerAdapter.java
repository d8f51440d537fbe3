/*
 * Serves fragments by position from the list it was given, so page order is that list's order: the
 * uninstall page, then the startup page. It keeps the passed list itself, so later changes to that
 * list change the pages.
 */
package com.elvovo.cleaner.packagemanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

final class PagerAdapter extends FragmentPagerAdapter {
    final StartManagerActivity activity;
    private ArrayList pages;

    public PagerAdapter(StartManagerActivity activity,
                        FragmentManager fm, ArrayList pages) {
        super(fm);
        this.pages = new ArrayList();
        this.activity = activity;
        this.pages = pages;
    }

    public final Fragment getItem(int paramInt) {
        return (Fragment) this.pages.get(paramInt);
    }

    public final int getCount() {
        return this.pages.size();
    }
}
