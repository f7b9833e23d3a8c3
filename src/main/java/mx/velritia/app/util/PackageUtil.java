package mx.velritia.app.util;

import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * Flags 0 only checks existence, and a missing package gives false.
     */
    public static boolean isAppInstalled(String packageName, PackageManager pm) {

        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
