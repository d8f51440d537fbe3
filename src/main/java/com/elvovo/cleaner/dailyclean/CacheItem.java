/*
 * Holds one application's cache entry, with its label, package name, icon, total size and cache
 * size, plus a checked flag the list can toggle. The two size texts pick bytes, KB or MB from the
 * magnitude of the value and format with two decimals.
 */
package com.elvovo.cleaner.dailyclean;

import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;

public final class CacheItem {
	private Drawable icon;
	private String packageName;
	private long size;
	private String label;
	private boolean checked;
	private long cacheSize;
	/**
	 * Nothing in this class assigns the ratio, so getRatio returns 0.0.
	 */
	private double ratio;

	public CacheItem(String label, String packageName, Drawable icon, long size) {
		this.size = size;
		this.label = label;
		this.packageName = packageName;
		this.icon = icon;
	}

	public CacheItem(String label, String packageName, Drawable icon, long size, long cacheSize) {
		this(label, packageName, icon, size);
		// With the four-argument constructor cacheSize stays 0, and getCacheSizeText then gives
		// "0B".
		this.cacheSize = cacheSize;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final long getSize() {
		return this.size;
	}

	public final String getLabel() {
		return this.label;
	}

	/**
	 * Integer division chooses the unit: 500 gives "500B"; 1536 has 1536/1024 = 1 but 1536/1048576
	 * = 0, so it becomes 1.50KB; 3145728 gives 3.00MB. Zero or negative sizes always print as
	 * bytes.
	 */
	public final String getSizeText() {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");

		if (this.size / 1024 <= 0) {
			return this.size + "B";
		} else {
			if (this.size / (1024 * 1024) <= 0) {
				double kSize = this.size / 1024.00;
				return decimalFormat.format(kSize) + "KB";

			} else {
				double mSize = this.size / 1024.00 / 1024.00;
				return decimalFormat.format(mSize) + "MB";
			}
		}
	}

	public final boolean isChecked() {
		return checked;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	public final long getCacheSize() {
		return cacheSize;
	}

	public final String getCacheSizeText() {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");

		// Same unit choice as getSizeText, applied to cacheSize.
		if (this.cacheSize / 1024 <= 0) {
			return this.cacheSize + "B";
		} else {
			if (this.cacheSize / (1024 * 1024) <= 0) {
				double kSize = this.cacheSize / 1024.00;
				return decimalFormat.format(kSize) + "KB";

			} else {
				double mSize = this.cacheSize / 1024.00 / 1024.00;
				return decimalFormat.format(mSize) + "MB";
			}
		}
	}

	public final double getRatio() {
		return ratio;
	}
}
