/*
 * Process-wide shared state: a thread-safe string-keyed object cache and one SystemProps instance.
 */
package app.util2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkGlobals {
    public static final Map<String, Object> cache = new ConcurrentHashMap<>();
    public static final SystemProps systemProps = new SystemProps();
}
