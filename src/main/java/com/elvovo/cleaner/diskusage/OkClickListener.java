package com.elvovo.cleaner.diskusage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class OkClickListener implements android.view.View.OnClickListener {

	final Activity owner;
	final Intent result;

	OkClickListener(Activity activity, Intent intent) {
		owner = activity;
		result = intent;
	}

	@Override
	public final void onClick(View view) {
		owner.setResult(Activity.RESULT_OK, result);
		owner.finish();
	}
}
