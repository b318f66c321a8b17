/*
 * Builds a value once with double-checked locking. The first get calls create with its arguments,
 * and later calls return the cached value and ignore their arguments.
 */
package app.util2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Lazy<T> {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public volatile T value = null;

    public final T get(Object... args) {
        if (!initialized.get() && value == null) {
            synchronized (this) {
                if (!initialized.get() && value == null) {
                    value = create(args);
                    initialized.set(true);
                }
            }
        }
        return value;
    }

    public abstract T create(Object... args);
}
