/*
 * Caches the done icon, name text and progress bar of one GroupAdapter group row, plus the adapter
 * that built it.
 */
package com.elvovo.cleaner.dailyclean;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class GroupViewHolder {
    public ImageView doneIcon;
    public TextView groupName;
    public ProgressBar progressBar;
    
    final GroupAdapter owner;
    
    GroupViewHolder(GroupAdapter adapter) {
        owner = adapter;
    }

}
