/* Stand-in for the DouYin open SDK's context holder (the SDK is not served). */
package com.bytedance.sdk.open.aweme.init;

import android.content.Context;

import com.bytedance.sdk.open.aweme.commonbase.net.DefaultNetworkService;
import com.bytedance.sdk.open.aweme.core.OpenNetworkService;

public class DouYinSdkContext {
    private static final DouYinSdkContext INSTANCE = new DouYinSdkContext();

    private Context context;
    private String clientKey;
    private boolean boe;
    private boolean ppe;
    private String boeProd;
    private String ppeProd;
    private OpenNetworkService networkService;

    public static DouYinSdkContext inst() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public boolean isBoe() {
        return boe;
    }

    public void setBoe(boolean boe) {
        this.boe = boe;
    }

    public boolean isPpe() {
        return ppe;
    }

    public void setPpe(boolean ppe) {
        this.ppe = ppe;
    }

    public String getBoeProd() {
        return boeProd;
    }

    public void setBoeProd(String boeProd) {
        this.boeProd = boeProd;
    }

    public String getPpeProd() {
        return ppeProd;
    }

    public void setPpeProd(String ppeProd) {
        this.ppeProd = ppeProd;
    }

    /** The host app's network service; without one every call fails (DefaultNetworkService). */
    public OpenNetworkService getNetworkService() {
        return networkService != null ? networkService : new DefaultNetworkService();
    }

    public void setNetworkService(OpenNetworkService networkService) {
        this.networkService = networkService;
    }
}
