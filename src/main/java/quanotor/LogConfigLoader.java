/*
 * Starts a log session for one device and request id. The first call to request loads the saved
 * log switch and level into the shared store and fetches fresh settings in the background. Every
 * call to request returns a new LogBuilder over the same context, and withParams adds caller
 * parameters to that context.
 */
package quanotor;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import com.quanotor.author.NetConfig;

import okhttp3.Request;

@KeepAnnotations.KeepClass
public class LogConfigLoader {

    public final AtomicBoolean requested = new AtomicBoolean(false);

    public final PayContext config;

    public int recordId;

    public int getRecordId() {
        return this.recordId;
    }

    public LogBuilder request() {
        // compareAndSet lets only the first call on this instance, from any thread, read
        // preferences and send the config request; later calls only build a LogBuilder.
        if (requested.compareAndSet(false, true)) {

            // 先读取上次存储的日志开关和日志级别
            HttpClient client = HttpClient.Holder.INSTANCE;
            LogConfigStore configStore = client.configStore;
            SharedPreferences preferences = configStore.getPreferences();
            if (preferences != null) {
                // With nothing saved, logging defaults to on at LogBuilder.DEFAULT_LOG_LEVEL.
                boolean needLog = preferences.getBoolean("needLog", true);
                int logLevel = preferences.getInt("logLevel", LogBuilder.DEFAULT_LOG_LEVEL);
                configStore.logConfig = new LogConfig(needLog, logLevel);
            }

            Request call = client.postJson(NetConfig.logConfigUrl, GsonUtils.toJsonString(new EventHeader(System.currentTimeMillis())));
            if (call != null) {
                // 请求日志配置，结果由 LogConfigCallback 保存
                ApiClient.Holder.INSTANCE.enqueue(call, new LogConfigCallback(client));
            }
        }
        return new LogBuilder(config);
    }

    public LogConfigLoader(@NonNull DeviceInfo deviceInfo, @Nullable String requestId) {
        this.config = new PayContext(deviceInfo, requestId);
    }

    public LogConfigLoader withParams(@Nullable Map<String, String> params) {
        GsonUtils.addParams(this.config.params, params);
        return this;
    }

}
