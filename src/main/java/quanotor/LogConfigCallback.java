/*
 * Saves a fetched log configuration by writing needLog and logLevel into the owner client's
 * preferences, where LogConfigLoader reads them back on a later request. An error or a null result
 * changes nothing.
 */
package quanotor;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * 日志配置请求回调，保存日志开关和日志级别
 */
public class LogConfigCallback implements ApiClient.ResultCallback {
    public final HttpClient owner;

    public LogConfigCallback( HttpClient httpClient) {
        this.owner = httpClient;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(@Nullable LogConfig logConfig) {
        if (logConfig != null) {
            LogConfigStore configStore = this.owner.configStore;
            LogConfig config = new LogConfig(logConfig.isNeedLog(), logConfig.getLogLevel());
            SharedPreferences preferences = configStore.getPreferences();
            if (preferences != null) {
                preferences.edit().putBoolean("needLog", config.isNeedLog()).putInt("logLevel", config.getLogLevel()).apply();
            }
        }
    }

}
