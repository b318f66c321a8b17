/*
 * Reads system properties by calling SystemProperties.get directly and, if that throws, again
 * through reflection. It returns an empty string when both attempts fail. getInstance separately
 * caches one reflectively created object under double-checked locking. If creation fails, the
 * object stays null, so later calls retry.
 */
package app.util2;

import android.os.SystemProperties;

import java.lang.reflect.Method;

public class SystemProps {
    public static volatile Object instance = null;

    public final Object getInstance() {
        if (instance == null) {
            synchronized (SystemProps.class) {
                if (instance == null) {
                    try {
                        instance = Class.forName("android.os.SystemProperties").newInstance();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    public String getProperty(String keyIn) {
        try {
            return SystemProperties.get(keyIn);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        String value = "";
        try {
            Method getProperty = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            value = (String) getProperty.invoke(null, keyIn);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the reflective call is rethrown rather than being
            // swallowed along with the other failures.
            throw e;
        } catch (Throwable ignored) {
        }
        return value;
    }
}
