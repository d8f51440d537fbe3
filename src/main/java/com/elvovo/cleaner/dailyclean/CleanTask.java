/*
 * Deletes everything the user selected and then updates the list and the stored totals.
 * doInBackground handles each group by its index. Group 0 holds app caches, cleaned through the
 * cache manager. Group 1 holds temp files, cleaned through the scanner. Groups 2 and 3 hold apk
 * files and big files, deleted directly. Groups 4 and up hold other-cache records whose files sit
 * under rootPath. Each of the first four groups is cleaned either as a whole or row by row,
 * depending on its groupSelected flag. onPostExecute shows the cleaned size, resets the selection,
 * and gives the adapter the changed lists. The task needs owner.listAdapter to exist before
 * execute.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elvovo.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CleanTask extends AsyncTask<Void, Void, Void> {

    final DailyClean owner;
    /**
     * A new all-false flag array, sized to the groups left after cleaning, that onPostExecute
     * installs in the adapter.
     */
    boolean[] groupSelected;

    public CleanTask(DailyClean dailyclean) {
        owner = dailyclean;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // While doInBackground changes the groups and rows, the list shows copies of them;
        // onPostExecute hands it the changed ones.
        List shownChildren = new ArrayList();
        for (Object children : owner.childList) {
            shownChildren.add(new ArrayList((List) children));
        }
        owner.listAdapter.groups = new ArrayList(owner.groupList);
        owner.listAdapter.setData(shownChildren);
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        // Starts true so that the whole-group branch for big files also rebuilds group 3 further
        // down.
        boolean bigDeleted = true;
        // While this is true, ProgressUpdateRunnable shows DailyClean.cleaningName instead of the
        // selected size.
        owner.deleting = true;
        // When the whole app-cache group is selected, the cache manager is asked to clean
        // appCacheSize. The total, the group header size and the rows are then zeroed or cleared.
        if (owner.listAdapter.groupSelected[0]) {
            owner.cacheManager.startClean(DailyClean.appCacheSize);
            owner.listAdapter.groupSelected[0] = false;
            DailyClean.appCacheSize = 0L;
            ((GroupInfo) ((Map) owner.groupList.get(0)).get("group")).size = 0L;
            ((List) owner.childList.get(0)).clear();
        }
        if (!owner.listAdapter.groupSelected[1]) {
            boolean tempDeleted = false;
            // Row j is cleaned by passing its index to scanner.clean.
            for (int j = 0; j < ((List) owner.childList.get(1)).size(); j++) {
                if (((CleanItem) ((Map) ((List) owner.childList.get(1)).get(j)).get("temp")).isSelected()) {
                    owner.scanner.clean(j);
                    tempDeleted = true;
                }
            }
            // Group 1 is rebuilt only when at least one row was deleted.
            if (tempDeleted) {
                owner.tempChildren.clear();
                owner.buildTempGroup();
                owner.childList.set(1, owner.tempChildren);
            }
        } else {
            owner.scanner.cleanAll();
            owner.listAdapter.groupSelected[1] = false;
            owner.tempChildren.clear();
            owner.buildTempGroup();
            owner.childList.set(1, owner.tempChildren);
        }
        if (owner.listAdapter.groupSelected[2]) {
            owner.listAdapter.groupSelected[2] = false;
            // Every file in the scanner's apk list is deleted, and cleaningName is updated for
            // each one so the status line follows the progress.
            List apkList = owner.scanner.getApkList();
            for (Iterator apkIterator = apkList.iterator(); apkIterator.hasNext();) {
                AppItem appitem = (AppItem) apkIterator.next();
                if (appitem != null) {
                    File file = new File(appitem.getPath());
                    if (file.isFile()) {
                        DailyClean.cleaningName = file.getName();
                        file.delete();
                    }
                }
            }

            owner.scanner.clean(5);
            owner.apkChildren.clear();
            owner.buildApkGroup();
            owner.childList.set(2, owner.apkChildren);
        } else {
            // Row k is paired with entry k of the apk list, so the rows and the list must be in
            // the same order.
            List list = owner.scanner.getApkList();
            List deletedApks = new ArrayList();
            boolean apkDeleted = false;
            for (int k = 0; k < ((List) owner.childList.get(2)).size(); k++) {
                if (((CleanItem) ((Map) ((List) owner.childList.get(2)).get(k)).get("apk")).isSelected() && list.get(k) != null) {
                    File apkFile = new File(((AppItem) list.get(k)).getPath());
                    DailyClean.cleaningName = apkFile.getName();
                    apkFile.delete();
                    // Deleted entries are removed after the loop, so positions in the apk list
                    // still match the rows while the loop runs.
                    deletedApks.add((AppItem) list.get(k));
                    apkDeleted = true;
                }
            }
            list.removeAll(deletedApks);
            if (apkDeleted) {
                owner.apkChildren.clear();
                owner.buildApkGroup();
                owner.childList.set(2, owner.apkChildren);
            }
        }
        if (!owner.listAdapter.groupSelected[3]) {
            List deletedFiles = new ArrayList();
            bigDeleted = false;
            for (int l = 0; l < ((List) owner.childList.get(3)).size(); l++) {
                // Row l is paired with bigFiles entry l in the same way, and removeAll after the
                // loop keeps that pairing intact during the loop.
                if (((CleanItem) ((Map) ((List) owner.childList.get(3)).get(l)).get("big")).isSelected() && owner.scanner.bigFiles.get(l) != null) {
                    File bigFile = new File(((File)(owner.scanner.bigFiles.get(l))).getPath());
                    if (bigFile.exists()) {
                        DailyClean.cleaningName = bigFile.getName();
                        bigFile.delete();
                        bigFile.getName();
                    }
                    deletedFiles.add((File)owner.scanner.bigFiles.get(l));
                    bigDeleted = true;
                }
            }

            owner.scanner.bigFiles.removeAll(deletedFiles);
        } else {
            owner.listAdapter.groupSelected[3] = false;
            owner.scanner.clean(4);
        }
        // True after a whole-group clean, or when at least one row was deleted in the per-row
        // branch.
        if (bigDeleted) {
            owner.bigFileChildren.clear();
            owner.buildBigFileGroup();
            owner.childList.set(3, owner.bigFileChildren);
        }
        owner.removedChildren.clear();
        owner.removedGroups.clear();
        int droppedGroups = 0;
        for (int group = 4; group < owner.listAdapter.groupSelected.length; group++) {
            // For a fully selected group, each row's file is deleted if it exists and its size is
            // subtracted from otherCacheSize. The group is then queued for removal.
            if (owner.listAdapter.groupSelected[group]) {
                owner.removedChildren.add(owner.childList.get(group));
                owner.removedGroups.add(owner.groupList.get(group));
                for (Iterator iterator = ((List) owner.childList.get(group)).iterator(); iterator.hasNext();) {
                    Map map = (Map) iterator.next();
                    // The path is rootPath followed directly by the record path, with no separator
                    // added. For example, "/sdcard" and "/a/cache" give "/sdcard/a/cache".
                    File cacheFile = new File((new StringBuilder(String.valueOf(owner.rootPath))).append(((CleanItem)map.get("otherCache")).getRecord().getPath()).toString());
                    if (cacheFile.exists()) {
                        owner.sizeFormatter.deleteFile(cacheFile);
                        DailyClean.cleaningName = ((CleanItem)map.get("otherCache")).getRecord().getName();
                        DailyClean.otherCacheSize -= ((CleanItem)map.get("otherCache")).getRecord().getSize();
                    }
                }

                // droppedGroups lets groupSelected shrink by the number of groups dropped.
                droppedGroups++;
                continue;
            }
            List removedItems = new ArrayList();
            for (int row = 0; row < ((List) owner.childList.get(group)).size(); row++) {
                long groupSize;
                // groupSize is reread from the header on every row and written back afterwards, so
                // subtractions add up. For example, a header of 900 with selected rows of 300 and
                // 200 ends at 400.
                groupSize = ((GroupInfo)((Map) (owner.groupList.get(group))).get("group")).size;
                if (((CleanItem)((Map) ((List) owner.childList.get(group)).get(row)).get("otherCache")).isSelected()) {
                    File selectedFile = new File((new StringBuilder(String.valueOf(owner.rootPath))).append(((CleanItem)((Map) ((List) owner.childList.get(group)).get(row)).get("otherCache")).getRecord().getPath()).toString());
                    // Unlike the whole-group branch, this deletes without first checking that the
                    // file exists.
                    owner.sizeFormatter.deleteFile(selectedFile);
                    DailyClean.cleaningName = ((CleanItem)((Map) ((List) owner.childList.get(group)).get(row)).get("otherCache")).getRecord().getName();
                    groupSize -= ((CleanItem)((Map) ((List) owner.childList.get(group)).get(row)).get("otherCache")).getRecord().getSize();
                    DailyClean.otherCacheSize -= ((CleanItem)((Map) ((List) owner.childList.get(group)).get(row)).get("otherCache")).getRecord().getSize();
                    removedItems.add(((List) owner.childList.get(group)).get(row));
                }
                ((GroupInfo)((Map) (owner.groupList.get(group))).get("group")).size = groupSize;
            }
            ((List) (owner.childList.get(group))).removeAll(removedItems);
        }
        // Groups are removed only after the loop so group keeps matching groupSelected.
        owner.groupList.removeAll(owner.removedGroups);
        owner.childList.removeAll(owner.removedChildren);
        // A fresh array clears every selection; 7 groups with 2 dropped leaves 5 flags. The list
        // takes it in onPostExecute.
        groupSelected = new boolean[owner.listAdapter.groupSelected.length - droppedGroups];
        // cleanedSize grows with each clean, and ProgressUpdateRunnable shows it once nothing is
        // selected.
        owner.cleanedSize = owner.cleanedSize + DailyClean.selectedSize;
        // The home screen shows today's and the all-time totals; each clean adds the same amount
        // to both.
        SharedPreferences prefs = owner.getSharedPreferences("totalSize", Context.MODE_PRIVATE);
        // Missing keys start from 0. commit writes synchronously, which happens here on the
        // background thread.
        prefs.edit().putLong("todayData", prefs.getLong("todayData", 0L) + DailyClean.selectedSize)
                .putLong("historyData", prefs.getLong("historyData", 0L) + DailyClean.selectedSize).commit();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        // selectedSize is read for the toast before it is zeroed on the next lines.
        Toast toast = Toast.makeText(owner.getApplicationContext(), (new StringBuilder(String.valueOf(owner.getResources().getString(R.string.one_clean)))).append(SizeFormatter.formatSize(DailyClean.selectedSize)).toString(), 1000);
        toast.show();
        DailyClean.selectedSize = 0L;
        owner.deleting = false;
        // The adapter switches from the copies made in onPreExecute back to the live, changed
        // lists.
        owner.listAdapter.groups = owner.groupList;
        owner.listAdapter.groupSelected = groupSelected;
        owner.listAdapter.setData(owner.childList);
        owner.listAdapter.notifyDataSetChanged();
        owner.cleanButton.setClickable(true);
        super.onPostExecute(result);
    }
}
