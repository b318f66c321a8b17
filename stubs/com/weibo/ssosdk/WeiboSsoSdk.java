/*
 * Stand-in for the Weibo SDK's visitor sign-in (WeiboSsoSdk: native code and Weibo's servers, which
 * the host cannot run); it replaces the library's class in the build and gives the app a local
 * visitor id, so that registerApp completes.
 */
package com.weibo.ssosdk;

import java.util.UUID;

public class WeiboSsoSdk {
    private static WeiboSsoSdk instance;

    private VisitorLoginInfo info;

    public static synchronized boolean initConfig(WeiboSsoSdkConfig config) {
        if (config == null) {
            return false;
        }
        instance = new WeiboSsoSdk();
        return true;
    }

    public static synchronized WeiboSsoSdk getInstance() {
        return instance;
    }

    public synchronized void visitorLogin(VisitorLoginListener listener) {
        if (info == null) {
            info = new VisitorLoginInfo(UUID.randomUUID().toString());
        }
        listener.handler(info);
    }

    public static final class VisitorLoginInfo {
        private final String mAid;

        VisitorLoginInfo(String aid) {
            mAid = aid;
        }

        public String getAid() {
            return mAid;
        }
    }
}
