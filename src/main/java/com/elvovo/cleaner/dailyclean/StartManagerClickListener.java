/*
 * Opens StartManagerActivity when its view is clicked, via an explicit intent built from the given
 * FunctionMainActivity's application context.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.Intent;
import android.view.View;

import com.elvovo.cleaner.packagemanager.StartManagerActivity;

final class StartManagerClickListener implements View.OnClickListener {
    
    final FunctionMainActivity activity;
    
    StartManagerClickListener(FunctionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(),StartManagerActivity.class));
    }
  
}
