/*
 * Stand-in for the DouYin open SDK's share API (the SDK is not served): picks the installed
 * target app (OpenConfig / ShareAppTarget), hands it the request by intent and reads its answer
 * (RequestRouter). The target app answers to <package>.douyinapi.DouYinEntryActivity.
 */
package com.bytedance.sdk.open.douyin.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import RequestRouter.ResultCallback;

import app.api.ShareApi;
import app.openapi.JoinGroup;

import com.bytedance.sdk.open.aweme.commonbase.extradata.ExtraDataUtils;
import com.bytedance.sdk.open.aweme.commonbase.extradata.OpenExtraData;
import com.bytedance.sdk.open.aweme.utils.Logger;
import com.bytedance.sdk.open.tt.RequestRouter;
import com.bytedance.sdk.open.tt.ShareAppTarget;

import model.ShareErrorInfo;
import model.ShareResult;
import opensdk.core.OpenSdkConstants;

public class ShareApiImpl implements ShareApi {
    public static final String KEY_CLIENT_KEY = "open_client_key";
    public static final String KEY_CALLER_PACKAGE = "open_caller_package";
    public static final String KEY_CALLER_ENTRY = "open_caller_entry";
    /** Open API level these requests need from the target app. */
    private static final int API_VERSION = 1;
    private static final int ABILITY_SHARE = 2;
    private static final int ABILITY_CONTACTS = 3;

    private final Activity activity;
    private final String clientKey;

    public ShareApiImpl(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    /** The first target app, by priority, that serves the ability. */
    private ShareAppTarget findTarget(int ability) {
        for (ShareAppTarget target : ShareAppTarget.getShareTargets(activity, OpenSdkConstants.AppTargetMode.AUTO)) {
            if (target.canShare(ability, API_VERSION)) {
                return target;
            }
        }
        return null;
    }

    @Override
    public boolean isAppInstalled() {
        for (ShareAppTarget target : ShareAppTarget.getShareTargets(activity, OpenSdkConstants.AppTargetMode.AUTO)) {
            if (target.isInstalled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isShareToFriendSupported() {
        return findTarget(ABILITY_CONTACTS) != null;
    }

    @Override
    public boolean share(com.bytedance.sdk.open.aweme.share.Share.Request request) {
        return send(request, ABILITY_SHARE, RequestRouter.TYPE_SHARE, "share");
    }

    @Override
    public boolean shareToFriend(JoinGroup.Payload request) {
        return send(request, ABILITY_CONTACTS, RequestRouter.TYPE_SHARE_TO_CONTACT, "shareToContacts");
    }

    private boolean send(ShareResult request, int ability, int type, String apiName) {
        if (request == null) {
            return false;
        }
        request.openExtraData = new OpenExtraData();
        ExtraDataUtils.recordApiCall(request.openExtraData, apiName);
        ShareAppTarget target = findTarget(ability);
        if (target == null) {
            Logger.w("ShareApi", "no target app for " + apiName);
            return false;
        }
        ExtraDataUtils.recordCallHostApp(request.openExtraData);
        Bundle bundle = new Bundle();
        request.toBundle(bundle);
        bundle.putInt(RequestRouter.KEY_TYPE, type);
        bundle.putString(KEY_CLIENT_KEY, clientKey);
        bundle.putString(KEY_CALLER_PACKAGE, activity.getPackageName());
        bundle.putString(KEY_CALLER_ENTRY, activity.getPackageName() + ".douyinapi.DouYinEntryActivity");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(target.getPackageName(), target.getActivity(ability)));
        intent.putExtras(bundle);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.e("ShareApi", "start target failed", e);
            return false;
        }
    }

    @Override
    public boolean handleIntent(final Intent intent, final ResultCallback callback) {
        Bundle extras = intent == null ? null : intent.getExtras();
        boolean handled = extras != null && callback != null
                && RequestRouter.route(extras.getInt(RequestRouter.KEY_TYPE, -1), extras, new RequestRouter.ResultCallback() {
                    @Override
                    public void onSuccess(ShareResult result) {
                        callback.onShareSuccess(result);
                    }

                    @Override
                    public void onFailure(ShareErrorInfo error) {
                        callback.onShareError(error);
                    }
                });
        if (!handled && callback != null) {
            callback.onIntentError(intent);
        }
        return handled;
    }
}
