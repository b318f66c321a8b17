/*
 * Device checks based on build fields and system properties. isHonor lowercases the brand and the
 * manufacturer and tests each against the same prefix, so any brand that begins with it matches,
 * whatever its case. isEmui reads a system property through reflection on the hidden
 * SystemProperties class. It returns true only when that value is non-empty, and any reflection
 * failure yields false.
 */
package app.util2;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceUtils {
    private static final AtomicBoolean platformDumped = new AtomicBoolean(false);
    public static final int DEFAULT_FLAG = 0;

    public static boolean isHonor() {
        String brand = Build.BRAND;
        String mf = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(brand)) {
            brand = brand.toLowerCase();
            if (brand.startsWith("honor")) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(mf)) {
            String mfLower = mf.toLowerCase();
            if (mfLower.startsWith("honor")) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(mf)) {
            if (mf.equalsIgnoreCase("HONOR")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmui() {
        boolean result = false;
        try {
            Class<?> cls1 = Class.forName("android.os.SystemProperties");
            Method getProp = cls1.getDeclaredMethod("get", String.class);
            // Method.invoke ignores the receiver argument for a static method, so passing the
            // class object here works.
            String val = (String) getProp.invoke(cls1, "ro.build.version.emui");
            if (!TextUtils.isEmpty(val)) {
                return true;
            }
        } catch (Exception e) {
            e.getMessage();
            return result;
        }
        return result;
    }
}
