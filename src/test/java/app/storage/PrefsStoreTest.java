package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void commitWritesTheEditsAndStampsTheTime() {
        Context context = ApplicationProvider.getApplicationContext();
        PrefsStore store = new PrefsStore(context, null, "store", false, false);
        store.putString("name", "ann");
        store.putString("t", "taken");
        // An empty key is accepted without error.
        store.putString("", "x");
        // Puts are held until commit, so reads before it still see the empty default.
        assertEquals("", store.getString("name"));
        assertTrue(store.commit());
        assertEquals("ann", store.getString("name"));
        // "t" holds the commit time, and the commit replaces the string put under it with a long.
        assertTrue(store.prefs.getLong("t", 0) > 0);

        store.remove("t");
        store.remove("name");
        store.commit();
        assertEquals("", store.getString("name"));
        // Committing after removing "t" stamps the time again, so the key stays.
        assertTrue(store.prefs.contains("t"));
    }

    @Test
    public void withoutAContextNothingIsKept() {
        // With a null context, commit still reports true, but nothing is stored.
        PrefsStore store = new PrefsStore(null, null, "store", false, true);
        store.putString("name", "ann");
        assertTrue(store.commit());
        assertEquals("", store.getString("name"));
    }
}
