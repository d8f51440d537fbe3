package com.elvovo.cleaner.diskusage;

import android.os.Parcel;
import android.os.Parcelable;

final class AppFilterCreator implements Parcelable.Creator<AppFilter> {

	@Override
	public final AppFilter createFromParcel(Parcel in) {
		return new AppFilter(in);
	}

	@Override
	public final AppFilter[] newArray(int size) {
		return new AppFilter[size];
	}
}
