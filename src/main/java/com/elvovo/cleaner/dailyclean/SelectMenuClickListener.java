package com.elvovo.cleaner.dailyclean;

import android.content.Intent;
import android.view.MenuItem;

import com.elvovo.cleaner.diskusage.SelectActivity;

/**
 * Opens SelectActivity from the menu item. It returns false, so the click is not reported as
 * consumed and the menu's other handling can still run.
 */
final class SelectMenuClickListener implements android.view.MenuItem.OnMenuItemClickListener {

	final DailyClean owner;

	SelectMenuClickListener(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		owner.startActivity(new Intent(owner.getApplicationContext(), SelectActivity.class));
		return false;
	}
}
