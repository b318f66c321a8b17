/*
 * Creates one shared OpenIdProvider lazily through the factory and uses it to fetch an id off the
 * main thread. getOpenId rejects a null context or a main-thread call, runs initProvider, then
 * asks the provider for an id. It returns null when no provider exists or when the fetch throws.
 */
package app.auth;

import providers.OpenIdProviderFactory;

import android.content.Context;
import android.os.Looper;

public class OpenIdManager {
    public static boolean initialized;
    public static OpenIdProvider provider;

    synchronized public static String getOpenId(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        initProvider(context);
        if (provider != null) {
            try {
                return provider.fetchId(context);
            } catch (Exception e) {
                // a failing provider yields no id
            }
        }
        return null;
    }

    public static void initProvider(Context context) {
        // The initialized flag makes creation happen at most once, even when the factory returns
        // null, so a missing provider is never looked up again.
        if (provider == null && !initialized) {
            synchronized (OpenIdManager.class) {
                if (provider == null && !initialized) {
                    provider = OpenIdProviderFactory.create(context);
                    initialized = true;
                }
            }
        }
    }

}
