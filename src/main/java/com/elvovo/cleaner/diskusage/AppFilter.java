/*
 * Carries the settings that decide which apps are listed: five inclusion flags plus an install and
 * a move storage location. Two factories give a narrow preset (user apps only, APPS2SD for both
 * locations) and a broad one (every flag on, BOTH for install, INTERNAL for move). Instances are
 * compared field by field. They travel as a Parcel holding one boolean array for the flags,
 * followed by the two locations as strings.
 */
package com.elvovo.cleaner.diskusage;

import android.os.Parcel;
import android.os.Parcelable;

public class AppFilter implements Parcelable {

    public static final Creator     CREATOR = new AppFilterCreator();

    public boolean                  includeEmpty;
    public boolean                  includeSystem;
    public boolean                  includeRunning;
    public boolean                  includeUser;
    public boolean                  includeDisabled;
    public StorageLocation          installLocation;
    public StorageLocation          moveLocation;

    public static AppFilter defaultFilter() {
        final AppFilter   filter;

        filter = new AppFilter();
        filter.includeSystem = false;
        filter.includeUser = true;
        filter.includeDisabled = false;
        filter.includeRunning = false;
        filter.includeEmpty = false;
        filter.installLocation = StorageLocation.APPS2SD;
        filter.moveLocation = StorageLocation.APPS2SD;
        return filter;
    }

    public static AppFilter fullFilter() {
        final AppFilter     filter;

        filter = new AppFilter();
        filter.includeSystem = true;
        filter.includeUser = true;
        filter.includeDisabled = true;
        filter.includeRunning = true;
        filter.includeEmpty = true;
        filter.installLocation = StorageLocation.BOTH;
        filter.moveLocation = StorageLocation.INTERNAL;
        return filter;
    }

    @Override
	public boolean equals(Object that) {
        boolean   result;

        result = false;
        if(that instanceof AppFilter) {
            final AppFilter    filter;

            filter = (AppFilter)that;
            result = (filter.includeSystem  == this.includeSystem)
                    && (filter.includeUser == this.includeUser)
                    && (filter.includeDisabled == this.includeDisabled)
                    && (filter.includeRunning == this.includeRunning)
                    && (filter.includeEmpty == this.includeEmpty)
                    && (filter.installLocation == this.installLocation)
                    && (filter.moveLocation == this.moveLocation);
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        boolean[]     flagArray;

        // Slot 4 is left false and never read back, so the array length of 6 and each index must
        // match the reads in the Parcel constructor.
        flagArray = new boolean[6];
        flagArray[0] = this.includeSystem;
        flagArray[1] = this.includeUser;
        flagArray[2] = this.includeDisabled;
        flagArray[3] = this.includeRunning;
        // yes: no [4]
        flagArray[5] = this.includeEmpty;
        out.writeBooleanArray(flagArray);
        // toString is called on both locations, so each must be non-null before writing; both
        // factory presets set them.
        out.writeString(this.installLocation.toString());
        out.writeString(this.moveLocation.toString());
    }

    public AppFilter() {
    }

    public AppFilter(Parcel in) {
        final boolean[]     flagArray;

        flagArray = new boolean[6];
        // Reads must follow write order: the flag array first, then the install location, then the
        // move location.
        in.readBooleanArray(flagArray);
        this.includeSystem = flagArray[0];
        this.includeUser = flagArray[1];
        this.includeDisabled = flagArray[2];
        this.includeRunning = flagArray[3];
        this.includeEmpty = flagArray[5];
        // fromString turns each string back into a location, mirroring the toString used when
        // writing.
        this.installLocation = StorageLocation.fromString(in.readString());
        this.moveLocation = StorageLocation.fromString(in.readString());
    }

}
