/*
 * Shows the contents of one folder before deletion, built from intent extras. Each resume re-runs
 * setup and reads the path, absolute path, size and file count. It then fills a summary line and a
 * folder list and wires up the OK and Cancel buttons; the OK listener is handed a result intent
 * carrying the path. The action bar's up button finishes the activity.
 */
package com.elvovo.cleaner.diskusage;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.diskusage.adapter.FolderAdapter;
import com.elvovo.cleaner.diskusage.util.DiskUsageSetup;

public class DeleteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置顶部标题
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(getString(R.string.folder_detail));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final ListView         list;
        final TextView          summary;
        final Intent            result;
        final int               numFiles;
        final String            size;
        final String            path;
        final String            absPath;//目录路径absolute path

        DiskUsageSetup.setup(this);
        // path is the value sent back in the result, while absPath is the folder the list adapter
        // is given.
        path = getIntent().getStringExtra("path");
        absPath = getIntent().getStringExtra("absolute_path");
        final String message = "DeleteActivity: " + path + " -> " + absPath;
        // Setting the layout on every resume rebuilds the views, adapter and listeners, so the
        // list is refreshed each time the activity returns to the front.
        setContentView(R.layout.delete_view);
        list = (ListView)findViewById(R.id.list);
        summary = (TextView)findViewById(R.id.summary);
        size = getIntent().getStringExtra("size");
        // A missing count defaults to 0. The same number seeds both the summary text and the
        // adapter, which also receives the summary view.
        numFiles = getIntent().getIntExtra("numFiles", 0);
        FolderAdapter.updateSummary(this, summary, numFiles, size);
        result = new Intent();
        result.putExtra("path", path);
        list.setAdapter(new FolderAdapter(this, absPath, numFiles, summary));
        ((Button)findViewById(R.id.ok_button)).setOnClickListener(new OkClickListener(this, result));
        ((Button)findViewById(R.id.cancel_button)).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }//返回按钮点击逻辑实现

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow closes the screen, and the call still falls through to the superclass.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
