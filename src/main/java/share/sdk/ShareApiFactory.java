/*
 * Creates LarkShareApiImpl instances, either with an explicit target package or with the default
 * one.
 */
package share.sdk;

import android.content.Context;

public class ShareApiFactory {
    public static LarkShareApi create(Context context, String packageName) {
        return new LarkShareApiImpl(context, packageName);
    }

    public static LarkShareApi create(Context context) {
        return new LarkShareApiImpl(context);
    }
}
