package com.elvovo.cleaner.diskusage;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.dailyclean.SizeFormatter;
import com.elvovo.cleaner.diskusage.util.DiskUsageSetup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The folders directly under the external storage root, each with its size. A picked folder opens
 * in DeleteActivity, and is deleted when that screen comes back RESULT_OK.
 */
public class SelectActivity extends Activity implements AdapterView.OnItemClickListener {

    private ListView list;
    /**
     * One Map per folder, keyed by the extras DeleteActivity reads: "path" (the name shown),
     * "absolute_path", "size" (text) and "numFiles".
     */
    private final List folders = new ArrayList();

    @Override
    protected void onResume() {
        // Like DeleteActivity, the view is rebuilt on every resume, so the sizes are fresh.
        super.onResume();
        DiskUsageSetup.setup(this);
        setContentView(R.layout.select_folder);
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(this);
        showFolders();
    }

    private void showFolders() {
        final File[] files = Environment.getExternalStorageDirectory().listFiles();

        folders.clear();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory()) {
                    final Map folder = new HashMap();
                    folder.put("path", file.getName());
                    folder.put("absolute_path", file.getAbsolutePath());
                    folder.put("size", SizeFormatter.formatSize(SizeFormatter.getInstance().getDirSize(file)));
                    folder.put("numFiles", countFiles(file));
                    folders.add(folder);
                }
            }
        }
        list.setAdapter(new SimpleAdapter(this, folders, R.layout.list_item,
                new String[] {"path", "size"}, new int[] {R.id.app_name, R.id.app_size}));
    }

    private static int countFiles(File dir) {
        int count = 0;
        final File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                count += file.isDirectory() ? countFiles(file) : 1;
            }
        }
        return count;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        final Map folder = (Map) folders.get(position);
        final Intent intent = new Intent(this, DeleteActivity.class);

        intent.putExtra("path", (String) folder.get("path"));
        intent.putExtra("absolute_path", (String) folder.get("absolute_path"));
        intent.putExtra("size", (String) folder.get("size"));
        intent.putExtra("numFiles", ((Integer) folder.get("numFiles")).intValue());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // DeleteActivity hands back the path extra it was given: the folder's name under the root.
            SizeFormatter.getInstance().deleteFile(
                    new File(Environment.getExternalStorageDirectory(), data.getStringExtra("path")));
            showFolders();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
