/*
 * Contract for sending authorization, share, record and custom requests to a chosen share channel,
 * and for reading results back from an intent or an activity result. Each method reports with a
 * boolean whether it handled the call.
 */
package com.bytedance.sdk.open.tt;

import android.content.Intent;

import app.openapi.JoinGroup;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.share.ShareModel;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

public interface OpenApiHandler {

    boolean handleCustomRequest(CustomAction.Content.Request request, ShareSdk.ShareChannelGroup.ShareChannel channel);

    boolean authorize(Authorization.Request request, ShareSdk.ShareChannelGroup.ShareChannel channel);

    boolean share(ShareModel.Request request, ShareSdk.ShareChannelGroup.ShareChannel channel);

    /**
     * Parsed results come back through the callback, not through the return value.
     */
    boolean handleIntent(Intent intent, RequestRouter.ResultCallback callback);

    boolean handleRecord(JoinGroup.Payload request, ShareSdk.ShareChannelGroup.ShareChannel channel);

    boolean handleActivityResult(int requestCode, int resultCode, ShareSdk.ShareChannelGroup.ShareChannel channel);

    boolean openRecord(OpenRecord.Request request, ShareSdk.ShareChannelGroup.ShareChannel channel);
}
