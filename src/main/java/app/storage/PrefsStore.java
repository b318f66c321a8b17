/*
 * Wraps a named private SharedPreferences file with batched edits. putString and remove queue
 * changes on one editor that is created on first use, and commit writes them, adding a "t"
 * timestamp unless noTimestamp is set. The key "t" is reserved, so callers cannot overwrite or
 * delete it. With a null context, writes are no-ops, commit returns true and reads return an empty
 * string.
 */
package app.storage;

import util.strings.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public Context context = null;
    public SharedPreferences prefs = null;
    public boolean noTimestamp = false;
    public SharedPreferences.Editor editor = null;
    public String prefsName = null;

    public PrefsStore(Context context, String pkgName, String name, boolean mode, boolean noTs) {
        this.noTimestamp = noTs;
        this.prefsName = name;
        this.context = context;
        if (context != null) {
            int flags = Context.MODE_PRIVATE;
            this.prefs = context.getSharedPreferences(name, flags);
        }
    }

    private void ensureEditor() {
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
    }

    public boolean commit() {
        boolean res = true;
        long t = System.currentTimeMillis();
        if (editor != null) {
            if (!noTimestamp && prefs != null) {
                // The timestamp is written only when edits are pending, and it records the commit
                // time in epoch milliseconds.
                editor.putLong("t", t);
            }
            // The editor is not cleared after commit, so later edits reuse it.
            res = editor.commit();
        }
        if (prefs != null && context != null) {
            // The preferences handle is fetched again by name after each commit.
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return res;
    }

    public String getString(String key) {
        if (prefs != null) {
            // A missing key and a stored empty string both yield an empty string.
            String v = prefs.getString(key, "");
            if (!StringUtils.isEmpty(v)) {
                return v;
            }
        }
        return "";
    }

    public void remove(String key) {
        if (StringUtils.isEmpty(key)) return;
        if (key.equals("t")) return;
        ensureEditor();
        if (editor != null) {
            editor.remove(key);
        }
    }

    public void putString(String key, String value) {
        if (StringUtils.isEmpty(key)) return;
        if (key.equals("t")) return;
        ensureEditor();
        if (editor != null) {
            editor.putString(key, value);
        }
    }
}
