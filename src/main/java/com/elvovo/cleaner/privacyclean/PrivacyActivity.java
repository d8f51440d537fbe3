package com.elvovo.cleaner.privacyclean;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.elvovo.cleaner.R;

/**
 * Lists the privacy traces an app can clear, the clipboard and the call log, each with how many
 * entries it holds. The clean button clears the checked ones and shows the new counts.
 */
public class PrivacyActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	static final int CLIPBOARD = 0;
	static final int CALL_LOG = 1;

	// Indexed by CLIPBOARD and CALL_LOG, the rows' positions.
	int[] counts = new int[2];
	boolean[] checked = new boolean[2];

	PrivacyListAdapter adapter;
	private ClipboardManager clipboard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_clean);

		ActionBar actionBar = getActionBar();
		actionBar.setTitle(R.string.privacy_manager);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		adapter = new PrivacyListAdapter(this);
		ListView listView = (ListView) findViewById(R.id.privacy_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.cleanall).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshCounts();
	}

	/** The clean button: clears the checked traces, or asks for a selection when none is checked. */
	public void onClick(View v) {
		if (!checked[CLIPBOARD] && !checked[CALL_LOG]) {
			Toast.makeText(getApplicationContext(), R.string.please_select,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (checked[CLIPBOARD]) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
				clipboard.clearPrimaryClip();
			else
				clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
		}
		// An empty or unreadable call log has nothing to delete.
		if (checked[CALL_LOG] && counts[CALL_LOG] > 0) {
			try {
				getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		refreshCounts();
	}

	/** Tapping a row toggles its check. */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		checked[position] = !checked[position];
		adapter.notifyDataSetChanged();
	}

	void refreshCounts() {
		counts[CLIPBOARD] = countClipboard();
		counts[CALL_LOG] = countCallLog();
		adapter.notifyDataSetChanged();
	}

	/** 1 when the clipboard holds non-empty text, else 0. */
	private int countClipboard() {
		ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0
				|| TextUtils.isEmpty(clip.getItemAt(0).coerceToText(this)))
			return 0;
		return 1;
	}

	/** The call log's rows; 0 when it cannot be read (no provider gives a null cursor). */
	private int countCallLog() {
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
					new String[] { CallLog.Calls._ID }, null, null, null);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (cursor == null)
			return 0;
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		default:

		}
		return super.onOptionsItemSelected(item);
	}
}
