package com.elvovo.cleaner.stubs;

import android.os.StatFs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * Stand-in for the phone's file-system figures, which Robolectric reports as 0 blocks: the sizes
 * come from the file system on this machine that holds the path, or its nearest existing parent.
 */
@Implements(StatFs.class)
public class ShadowPhoneStatFs extends ShadowStatFs {

	private static final int BLOCK = 4096;
	private File file;

	@Implementation
	@Override
	protected void __constructor__(String path) {
		restat(path);
	}

	@Implementation
	@Override
	protected void restat(String path) {
		File f = new File(path).getAbsoluteFile();
		while (!f.exists() && f.getParentFile() != null) {
			f = f.getParentFile();
		}
		file = f;
	}

	@Implementation
	@Override
	protected int getBlockSize() {
		return BLOCK;
	}

	@Implementation
	@Override
	protected long getBlockSizeLong() {
		return BLOCK;
	}

	@Implementation
	@Override
	protected long getBlockCountLong() {
		return file.getTotalSpace() / BLOCK;
	}

	@Implementation
	@Override
	protected int getFreeBlocks() {
		return (int) (file.getFreeSpace() / BLOCK);
	}

	@Implementation
	@Override
	protected long getAvailableBlocksLong() {
		return file.getUsableSpace() / BLOCK;
	}
}
