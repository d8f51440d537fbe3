package com.elvovo.cleaner.dailyclean;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * A click on an app-cache row opens the system's details screen for that app. The row has no
 * checkbox, since app caches are cleaned as a whole group.
 */
final class CacheClickListener implements View.OnClickListener {
	final CleanAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	CacheClickListener(CleanAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public final void onClick(View v) {
		CacheItem cacheItem = ((CleanItem) ((Map) ((List) adapter.children
				.get(groupPosition)).get(childPosition)).get("cache")).getCacheItem();
		if (cacheItem != null) {
			// getLabel() holds the package name.
			adapter.context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", cacheItem.getLabel(), null)));
		}
	}
}
