package com.elvovo.cleaner;

import android.app.Activity;

/**
 * Stand-in for the ad network's banner set-up, which is not rebuilt here: it shows no ad and
 * leaves the screen as it is.
 */
public class ads {

	public void Initialize(Activity activity) {
	}
}
