package com.elvovo.cleaner.diskusage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.dailyclean.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One row per file under the folder, subfolders included, named by its path inside the folder.
 */
public final class FolderAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final String root;
    private final List files;

    public FolderAdapter(Context context, String absolutePath, int numFiles, TextView summary) {
        inflater = LayoutInflater.from(context);
        root = absolutePath;
        files = new ArrayList(numFiles);
        final long size = addFiles(new File(absolutePath));
        // The summary follows what the folder holds now.
        updateSummary(context, summary, files.size(), SizeFormatter.formatSize(size));
    }

    public static void updateSummary(Context context, TextView summary, int numFiles, String size) {
        summary.setText(context.getString(R.string.temp_number_file, numFiles, size));
    }

    private long addFiles(File dir) {
        long size = 0;
        final File[] children = dir.listFiles();
        if (children == null) {
            return size;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                size += addFiles(child);
            } else {
                files.add(child);
                size += child.length();
            }
        }
        return size;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final File file = (File) files.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.app_name)).setText(file.getPath().substring(root.length() + 1));
        ((TextView) convertView.findViewById(R.id.app_size)).setText(SizeFormatter.formatSize(file.length()));
        return convertView;
    }
}
