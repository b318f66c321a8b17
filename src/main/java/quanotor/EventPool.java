package quanotor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 日志存储池
 */
@TelemetryKeep.ClassKeepMarker
public abstract class EventPool {
    /**
     * Insertion order is used to evict the oldest records first.
     */
    public final LinkedHashMap<Integer, LogConfigLoader> cache = new LinkedHashMap<>();
    public final int maxSize;

    public EventPool(@NonNull Context context, @Nullable String tag, @NonNull String baseDir, @NonNull String filePrefix) {
        this(context, tag, baseDir, filePrefix, 30);
    }

    /**
     * @param maxSize    池的大小，最小为 2
     */
    public EventPool(@NonNull Context context, @Nullable String tag, @NonNull String baseDir, @NonNull String filePrefix, int maxSize) {
        dataSource = RecordStore.create(context, tag, baseDir, filePrefix);
        // Any size below 2 is raised to 2.
        this.maxSize = maxSize < 2 ? 2 : maxSize;
    }

    public abstract void prepare(@NonNull LogConfigLoader pageRecord);

    /**
     * A recordId of -1 means the key is taken from the record's hashCode. An existing entry
     * with the same key is replaced.
     */
    public @NonNull
    LogConfigLoader createRecord(int recordId, @Nullable String bizCode) {
        LogConfigLoader pageRecord = dataSource.newRecord(bizCode);
        prepare(pageRecord);
        synchronized (cache) {
            // 先检测缓存大小，满了清空之前的
            if (cache.size() >= maxSize) {
                Iterator<Map.Entry<Integer, LogConfigLoader>> iterator = cache.entrySet().iterator();
                // Eviction stops as soon as the size falls below maxSize, so only the oldest
                // entries are removed.
                while (iterator.hasNext() && cache.size() >= maxSize) {
                    iterator.next();
                    iterator.remove();
                }
            }
            if (recordId == -1) {
                recordId = pageRecord.hashCode();
            }
            pageRecord.recordId = recordId;
            cache.put(recordId, pageRecord);
        }
        return pageRecord;
    }

    public final @NonNull
    RecordStore dataSource;

    @NonNull
    public LogConfigLoader createDefault() {
        return createRecord(-1, null);
    }

    @NonNull
    public LogConfigLoader getRecord(int recordId) {
        LogConfigLoader pageRecord;
        synchronized (cache) {
            pageRecord = cache.get(recordId);
            if (pageRecord == null) {
                // This relies on the lock being re-entrant, because createRecord locks cache
                // again. The new record is stored under the requested key.
                pageRecord = createRecord(recordId, null);
            }
        }
        return pageRecord;
    }
}
