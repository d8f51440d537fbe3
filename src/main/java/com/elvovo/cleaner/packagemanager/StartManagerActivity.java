/*
 * Hosts two pages in a ViewPager, an uninstall list and a startup page, kept in step with two
 * action-bar tabs. onCreate starts a background thread that lists the non-system apps and asks the
 * system for each one's size. Each report adds a CacheItem to appItems under the lock. The last
 * report sends message 1 to the static handler, whose main-thread callback runs showResults.
 * showResults drops this app's own entry, sorts by size and hands the list to the uninstall
 * fragment. Menu items then re-sort that list. The static sortMode tells AppListAdapter which size
 * to display.
 */
package com.elvovo.cleaner.packagemanager;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.adsbyid;
import com.elvovo.cleaner.dailyclean.CacheItem;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class StartManagerActivity extends FragmentActivity implements
        ActionBar.TabListener {

    PackageManager packageManager;
    private ViewPager pager;
    UninstallFragment uninstallFragment;
    private StartupFragment startupFragment;
    private ActionBar.Tab uninstallTab;
    private ActionBar.Tab startTab;
    private Thread loaderThread;
    /**
     * Guards appItems and loadedCount, which size reports change from threads other than the main
     * thread.
     */
    Lock lock = new ReentrantLock();
    /**
     * Read by AppListAdapter: 1 shows the app size, 2 the cache size, 3 the ratio.
     */
    public static int sortMode;
    /**
     * Set once the last size report has arrived and again by showResults; the sort menu actions do
     * nothing until it is true.
     */
    boolean loaded;
    /**
     * Static so that PackageStatsObserver and UninstallFragment can reach it; each onCreate
     * replaces it with one bound to the new activity.
     */
    static MainHandler handler;
    private ArrayList fragmentList;
    /**
     * Filled by InstalledAppsLoader; its size is the number of reports PackageStatsObserver waits
     * for.
     */
    List installedApps;
    ActionBar actionBar;
    /**
     * Also becomes the uninstall fragment's items list through setItems, so removals made there
     * change this list too.
     */
    ArrayList appItems;
    private boolean ready;
    /**
     * Counts size reports received, successful or not, under the lock.
     */
    int loadedCount = 0;
    private double pendingSize;

    public StartManagerActivity() {
        this.fragmentList = new ArrayList();
        this.installedApps = new ArrayList();
        this.appItems = new ArrayList();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.app_manager);
        adsbyid ids = new adsbyid();
        ids.Initialize(this);

        try
        {
            // Setting this hidden field to false makes ViewConfiguration report no permanent menu
            // key, so the action bar shows its overflow button; any failure is only logged.
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null)
            {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        this.appItems.clear();
        this.ready = true;
        this.pager = (ViewPager) this.findViewById(R.id.pager);
        // The handler and packageManager are set before the loader thread starts, because that
        // thread and the size callbacks it triggers use both.
        StartManagerActivity.handler = new MainHandler(this);
        this.packageManager = this.getPackageManager();
        StartManagerActivity.sortMode = 1;
        this.actionBar = this.getActionBar();
        this.actionBar.setTitle(R.string.soft_manager);
        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setHomeButtonEnabled(true);
        this.uninstallTab = this.actionBar.newTab()
                .setText(R.string.soft_uninstall).setTabListener(this);
        this.actionBar.addTab(this.uninstallTab);
        this.startTab = this.actionBar.newTab()
                .setText(R.string.start_manager).setTabListener(this);
        this.actionBar.addTab(this.startTab);
        this.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        this.loaderThread = new Thread(new InstalledAppsLoader(this));
        this.loaderThread.start();
        ArrayList list = (ArrayList) this.getSupportFragmentManager().getFragments();
        // After a recreation the fragment manager already holds the two fragments, in either order
        // (the pager's transaction may make the startup page active first).
        if (list != null) {
            this.uninstallFragment = (UninstallFragment) list.get(list.get(0) instanceof UninstallFragment ? 0 : 1);
            this.startupFragment = (StartupFragment) list.get(list.get(0) instanceof StartupFragment ? 0 : 1);
        } else {
            this.uninstallFragment = new UninstallFragment();
            this.startupFragment = new StartupFragment();
        }
        // The order matters: index 0 must be the uninstall page to match the first tab and
        // PageChangeListener's page 0.
        this.fragmentList.add(this.uninstallFragment);
        this.fragmentList.add(this.startupFragment);
        PagerAdapter pagerAdapter = new PagerAdapter(this, this.getSupportFragmentManager(), this.fragmentList);
        this.pager.setAdapter(pagerAdapter);
    }

    /**
     * Runs on the main thread from MainHandler after message 1, and again on every later message.
     */
    public final void showResults() {
        int i = 0;
        String ownPackageName;
        try {
            ownPackageName = this.packageManager.getPackageInfo(this.getPackageName(), 0).packageName;
            // Leave this app itself out of the uninstall list
            Object ownItem = new CacheItem("", "", null, 0L);
            List<CacheItem> list = appItems;
            do {

                if (i >= list.size())
                    break;
                CacheItem item = list.get(i);
                if (item.getLabel().equals(ownPackageName))
                    ownItem = item;
                i++;
            } while (true);

            if (appItems.contains(ownItem))
            {
                appItems.remove(ownItem);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        pendingSize = 0.0;
        // The menu items exist only after onCreateOptionsMenu, so they are shown here only if the
        // menu has already been built.
        if (sortByNameItem != null) {
            sortByNameItem.setVisible(true);
            sortBySizeItem.setVisible(true);
            sortByDataSizeItem.setVisible(true);
        }
        // The first display is sorted by size, largest first, which matches sortMode 1 set in
        // onCreate.
        sortBySize();
        uninstallFragment.setItems(appItems);
        // The page listener is attached only now, so swipes sync the tabs once the list is
        // showing.
        pager.setOnPageChangeListener(new PageChangeListener(this));
        pager.setVisibility(View.VISIBLE);
        loaded = true;
    }

    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
        // Tab 0 is the uninstall page, where the sort options apply; on other tabs they are
        // hidden. This check is skipped if the menu is not built yet.
        if (sortByNameItem != null && sortBySizeItem != null
                && sortByDataSizeItem != null) {
            if (tab.getPosition() == 0) {
                sortByNameItem.setVisible(true);
                sortBySizeItem.setVisible(true);
                sortByDataSizeItem.setVisible(true);
            } else {
                sortByNameItem.setVisible(false);
                sortBySizeItem.setVisible(false);
                sortByDataSizeItem.setVisible(false);
            }
        }
        // Moves the pager to the page at the tab's position, the other half of the sync
        // PageChangeListener does for swipes.
        this.pager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    }

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    }

    MenuItem sortByNameItem;
    MenuItem sortBySizeItem;
    MenuItem sortByDataSizeItem;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pack_menu, menu);
        // These items are kept so that tab and page changes and showResults can show or hide them.
        sortByNameItem = menu.findItem(R.id.action_sort_by_app_name);
        sortBySizeItem = menu.findItem(R.id.action_sort_by_app_size);
        sortByDataSizeItem = menu.findItem(R.id.action_sort_by_app_data_size);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            // Home finishes the activity and then falls through to default, so the superclass
            // result is returned.
            case android.R.id.home:
                this.finish();
            default:
                flag = super.onOptionsItemSelected(item);
                break;
            case R.id.action_sort_by_app_name:
                // Sorting by name also sets mode 1, so rows keep showing the app size.
                if (loaded) {
                    sortMode = 1;
                    Collections.sort(appItems, new AppNameComparator(this));
                    uninstallFragment.setItems(appItems);
                }
                break;

            case R.id.action_sort_by_app_size:
                if (loaded) {
                    sortBySize();
                    // Size sorting is descending; mode 1 shows the size that the list is sorted
                    // by.
                    sortMode = 1;
                    uninstallFragment.setItems(appItems);
                }
                break;

            case R.id.action_sort_by_app_data_size:
                if (loaded) {
                    Collections.sort(appItems, new DataSizeComparator(this));
                    // Mode 2 makes rows show the cache size that this sort orders by, largest
                    // first.
                    sortMode = 2;
                    uninstallFragment.setItems(appItems);
                }
                break;
        }
        return flag;
    }

    private void sortBySize() {
        Collections.sort(appItems, new SizeComparator(this));
    }

    /**
     * 获取应用存储大小信息
     *
     * @param infos
     */
    public final void fetchPackageSizes(List infos) {
        // Finds the hidden getPackageSizeInfo by name and its two parameters. It is invoked as
        // (packageName, observer), and each result arrives later on a binder thread.
        Method getPackageSizeInfo = null;
        Method[] methods = packageManager.getClass().getMethods();

        for (Method method : methods) {
            if (method.getName().equals("getPackageSizeInfo") && method.getParameterTypes().length == 2) {
                getPackageSizeInfo = method;
                break;
            }
        }
        // Without it no size report ever comes, so the list ends loading, empty.
        if (getPackageSizeInfo == null) {
            handler.sendEmptyMessage(1);
            return;
        }
        for (Object obj : infos) {
            ApplicationInfo info = (ApplicationInfo) obj;
            try {
                // Each package gets its own observer, but all observers share this activity's
                // counter and list. A package whose call throws is logged and skipped here.
                getPackageSizeInfo.invoke(this.packageManager, info.packageName, new PackageStatsObserver(this));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    protected void onDestroy() {
        // The receiver is registered by UninstallFragment and kept in a static field, so it is
        // unregistered here; any error, for example when it was already unregistered, is ignored.
        if (UninstallFragment.removedReceiver != null) {
            try {
                this.unregisterReceiver(UninstallFragment.removedReceiver);
            } catch (Exception localException) {
            }
        }

        super.onDestroy();
    }
}
