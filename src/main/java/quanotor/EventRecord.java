package quanotor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EventRecord {
    /**
     * The pattern carries millisecond precision, for example 2024-01-05 09:03:07.042. A
     * SimpleDateFormat is not thread-safe, and this instance is shared by every record, so it is
     * used under its own lock.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    // 页面标识
    public String bizCode;
    // 和业务相关的参数标识
    public @Nullable String bizType;
    // 事件唯一标识，为空时取 bizType_eventType
    public String eventKey;
    // 业务标记
    public @Nullable String sourceTag;
    // 其他附加参数
    public final JsonObject params = new JsonObject();
    public @Nullable Throwable throwable;
    // 事件说明
    public @Nullable String message;
    // 事件类型
    public String eventType = "event";
    // 事件日志等级
    public int level = -1;
    /**
     * This level is used only when level is still -1. If both are -1, getLevel falls back to
     * LogBuilder.INFO_LEVEL.
     */
    public int fallbackLevel = -1;
    /**
     * When true, upload skips the needLog and level filter in LogConfig.
     */
    public boolean forceUpload = false;
    public final long createTime;
    public final String createTimeText;
    public @NonNull
    final PayContext config;
    public String module;

    public EventRecord(@NonNull PayContext config) {
        this.config = config;
        this.createTime = System.currentTimeMillis();
        String time;
        try {
            synchronized (timeFormat) {
                time = timeFormat.format(new Date(this.createTime));
            }
        } catch (Throwable th) {
            time = null;
            th.printStackTrace();
        }
        this.createTimeText = time;
    }

    /**
     * Lookup order is bizCode, then module, then config.sign. Empty strings count as missing.
     */
    public @Nullable String getPageName() {
        if (!TextUtils.isEmpty(bizCode)) {
            return bizCode;
        } else if (!TextUtils.isEmpty(module)) {
            return module;
        } else if (!TextUtils.isEmpty(config.sign)) {
            return config.sign;
        } else {
            return null;
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEventType() {
        return eventType;
    }

    public String getCreateTimeText() {
        return createTimeText;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getLevel() {
        if (level != -1) {
            return level;
        }
        if (fallbackLevel != -1) {
            return fallbackLevel;
        }
        return LogBuilder.INFO_LEVEL;
    }

    public @Nullable
    String getEventKey() {
        // When eventKey is empty, the result is built from the parts and never null. A null
        // bizType gives "null_event".
        return TextUtils.isEmpty(eventKey) ? bizType + "_" + eventType : eventKey;
    }

    public @Nullable
    Throwable getThrowable() {
        return throwable;
    }

    public @Nullable String getSourceTag() {
        return sourceTag;
    }

    /**
     * Empty keys are ignored, so a key that is already set is kept. For a key such as
     * "pay|confirm", module becomes "pay". Only the first '|' splits the key.
     */
    public void setEventKey(String eventKey) {
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        String[] split = eventKey.split("\\|", 2);
        if (split.length == 2) {
            this.module = split[0];
        }
        this.eventKey = eventKey;
    }

    public @NonNull
    PayContext getConfig() {
        return config;
    }

    public JsonObject getParams() {
        return params;
    }
}
