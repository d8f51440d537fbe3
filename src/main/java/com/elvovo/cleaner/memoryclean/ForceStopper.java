/*
 * Force-stops an app through a root shell. It starts su when no shell is held and writes an am
 * force-stop line to its stdin. It then closes stdin and waits for the shell to exit, so each call
 * uses a fresh shell.
 */
package com.elvovo.cleaner.memoryclean;

import java.io.IOException;
import java.io.OutputStream;

public final class ForceStopper {
	private static Process shellProcess;
	private static int sessionId = -1;

	public static void forceStop(String packageName) {
		if (shellProcess == null) {
			try {
				shellProcess = Runtime.getRuntime().exec("su");
			} catch (IOException e) {
				e.printStackTrace();
				// Without a shell no command can be sent, so the call ends here.
				return;
			}
		}
		OutputStream stdin = shellProcess.getOutputStream();
		String cmd = "am force-stop " + packageName + " \n";

		try {
			stdin.write(cmd.getBytes());
			stdin.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (shellProcess != null) {
			try {
				shellProcess.getOutputStream().close();
				shellProcess.waitFor();
				shellProcess.getInputStream().close();
				shellProcess.getErrorStream().close();
				shellProcess = null;
			} catch (IOException | InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
