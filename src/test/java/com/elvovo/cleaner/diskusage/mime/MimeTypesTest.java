/*
 * Checks that MimeTypes maps an extension given without its dot to its group's MIME type, and
 * returns null for an extension it does not list.
 */
package com.elvovo.cleaner.diskusage.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MimeTypesTest {

	@Test
	public void listedKeysGiveTheirGroupsTypeAndUnlistedGiveNull() {
		Context context = RuntimeEnvironment.getApplication();
		MimeTypes types = new MimeTypes();
		assertEquals("text/plain", types.getMimeType(context, "txt"));
		assertEquals("image/jpeg", types.getMimeType(context, "jpeg"));
		assertEquals("application/zip", types.getMimeType(context, "zip"));
		// An unlisted extension gives null rather than a default type.
		assertNull(types.getMimeType(context, "exe"));
	}
}
