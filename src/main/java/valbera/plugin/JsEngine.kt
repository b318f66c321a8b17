/*
 * Declares an engine class built from a Context it does not store.
 */
package valbera.plugin

import android.content.Context

class JsEngine(
    context: Context,
) {
}
