/*
 * Thin helpers over private-mode SharedPreferences. One reads a single string with a fallback, and
 * the other writes a map of strings in one batch.
 */
package util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class PrefsStore {

    public static String getString(Context context,
                                   String prefsName,
                                   String key,
                                   String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent from the file.
        return sp.getString(key, defaultValue);
    }

    public static void putStrings(Context context,
                                  String prefsName,
                                  Map<String, String> keyValue) {
        // All entries go through one editor and a single commit(), which writes synchronously, so
        // the caller waits for the whole batch to be stored.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        if (editor != null) {
            Set<String> keySet = keyValue.keySet();
            for (String key : keySet) {
                String value = keyValue.get(key);
                editor.putString(key, value);
            }
            editor.commit();
        }
    }
}
