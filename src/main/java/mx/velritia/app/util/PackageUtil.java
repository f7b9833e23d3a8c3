/*
 * Checks whether a package with the given name is installed, treating NameNotFoundException as not
 * installed.
 */
package mx.velritia.app.util;

import android.content.pm.PackageManager;

public class PackageUtil {

    public static boolean isAppInstalled(String uri, PackageManager pm) {

        try {
            pm.getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
