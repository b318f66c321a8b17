/*
 * Declares the share API: it reports the target app's install state and version, sends share
 * requests, and turns a returned intent into a callback.
 */
package share.sdk;

import android.content.Intent;

import com.ss.android.lark.share.message.BaseRequest;

public interface LarkShareApi {

    /**
     * Reads a result intent and reports it through the given callback.
     */
    boolean handleIntent(Intent intent, ShareCallback shareCallback);

    /**
     * 获取宿主飞书App中sdk的版本号。
     */
    long getSdkVersion();

    /**
     * 检测宿主飞书App的版本，是否支持分享操作。
     */
    boolean isSupported();

    /**
     * 判断宿主飞书App是否被安装。
     */
    boolean isInstalled();

    /**
     * 发送 Lark 定制的 Intent 请求，来分享多媒体。
     */
    public abstract boolean sendRequest(BaseRequest req);
}
