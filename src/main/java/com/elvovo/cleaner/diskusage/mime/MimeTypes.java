package com.elvovo.cleaner.diskusage.mime;

import android.content.Context;

import com.elvovo.cleaner.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

/**
 * Maps each key to its type, loaded on first call from the gzip-compressed raw resource. Later
 * calls reuse the map.
 */
public final class MimeTypes {
	private HashMap mimeTypes;
	public String getMimeType( Context c, String extension ) {
		if ( mimeTypes == null ) {
			
			mimeTypes = new HashMap();
			
			try ( InputStream in = new GZIPInputStream(c.getResources().openRawResource(R.raw.mimes)) ) {
				
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[16384];
				int readbytes;
				while ( ( readbytes = in.read(buffer) ) > 0 )
					out.write(buffer,0,readbytes);
				
				// Blank lines separate groups; the first line of a group is the type,
				// every following line is a key mapped to that type.
				String[] lines = out.toString().split("\n");			
				String type = null;
				for ( String line : lines ) {
					if ( line.length() != 0 ) {
						if ( type != null ) {
							mimeTypes.put(line,type);
							line = type;
						}
					} else {
						line = null;
					}
					// A blank line sets type to null, so the next non-blank line starts a new group
					// as its type.
					type = line;
				
				}
			
			} catch ( Exception e ) {
				throw( new RuntimeException("failed to open mime db",e ) );
			}
		}
		// Returns null when no group lists this key.
		return (String) mimeTypes.get(extension);
	}
}
