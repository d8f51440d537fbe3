package com.elvovo.cleaner.diskusage;

import android.app.Activity;
import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {

	final Activity owner;

	CancelClickListener(Activity activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
		owner.setResult(Activity.RESULT_CANCELED);
		owner.finish();
	}
}
