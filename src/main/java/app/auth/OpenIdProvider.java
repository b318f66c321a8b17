/*
 * Supplies an id, which it obtains using an Android Context.
 */
package app.auth;

import android.content.Context;

public interface OpenIdProvider {
    String fetchId(Context context);
}
