package com.elvovo.cleaner;

import android.app.Activity;

/**
 * Stand-in for the ad network's set-up by ad id, which is not rebuilt here: it shows no ad and
 * leaves the screen as it is.
 */
public class adsbyid {

	public void Initialize(Activity activity) {
	}
}
