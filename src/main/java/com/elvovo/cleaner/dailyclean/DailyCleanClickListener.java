/*
 * Opens the DailyClean screen when its view is clicked, using an explicit intent built on the
 * given FunctionMainActivity's application context.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.Intent;
import android.view.View;

final class DailyCleanClickListener implements View.OnClickListener {
    
    final FunctionMainActivity activity;
    
    DailyCleanClickListener(FunctionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(),DailyClean.class));
    }
  
}
