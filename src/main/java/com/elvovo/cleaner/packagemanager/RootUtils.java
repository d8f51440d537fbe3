/*
 * Enables or disables one app component by running the pm shell command under su. It returns true
 * only when the su process exits with status 0, and it shows the root_only toast whenever it does
 * not or an exception occurs.
 */
package com.elvovo.cleaner.packagemanager;

import android.content.Context;
import android.widget.Toast;

import com.elvovo.cleaner.R;

import java.io.DataOutputStream;

public final class RootUtils {
    public static boolean setPackageEnabled(Context context,
                                            boolean enabled, String pkgName, String className) {
        boolean result = false;
        Process process = null;
        DataOutputStream dos = null;
        try {
            String cmd = enabled ? "enable"
                    : "disable";
            process = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(process.getOutputStream());
            // Single-quote the component so the shell takes it literally
            String target = (pkgName + "/" + className).replace("'", "'\\''");
            String mCmd = String
                    .format("export LD_LIBRARY_PATH=/vendor/lib:/system/lib\npm %s '%s'\nexit\n",
                            cmd, target);
            // The script sets the library path, runs pm, and exits, so the shell ends and waitFor
            // can return its status.
            dos.writeBytes(mCmd);
            dos.flush();
            result = (process.waitFor() == 0);
            if (!result) {
                Toast.makeText(context, R.string.root_only,
                        1000).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, R.string.root_only,
                    1000).show();
        } finally {
            // The stream is closed and the process destroyed on success and failure alike; any
            // error while doing so is ignored.
            try {
                if (dos != null) {
                    dos.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return result;
    }

}
