package com.mivaro.smartlife.douyinapi;

import RequestRouter.ResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import model.ShareErrorInfo;
import model.ShareResult;

import app.openapi.DouYinApi;

import com.mivaro.sdk.share.ShareListener;
import com.mivaro.sdk.share.ShareManager;

/**
 * Entry screen that receives the share result intent and hands it to the share API, which reports
 * back through the callbacks below.
 */
public class DouYinEntryActivity extends Activity implements ResultCallback {

    app.api.ShareApi shareApi;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareApi = DouYinApi.createApi(this);
        // This activity itself is the callback, so the handlers below run for this intent.
        shareApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onShareError(ShareErrorInfo shareErrorInfo) {
        Log.e("shareSDK","error code:"+shareErrorInfo.errorCode+ " error Msg:" +shareErrorInfo.errorMsg);
        ShareListener listener = shareListener();
        if (listener != null) listener.onError(ShareManager.getShareManager().getDouyinHandler().getSharePlatform(), new Throwable(shareErrorInfo.errorMsg), false);
        // Closes the screen on a share answer, error or success; on a bad intent it stays open.
        finish();
    }

    @Override
    public void onShareSuccess(ShareResult shareResult) {
        // The DouYin handler reported the success when it handed the share over.
        finish();
    }

    /** The listener of the last DouYin share (DouYin's error answer reaches it). */
    private static ShareListener shareListener() {
        com.mivaro.sdk.share.handler.DouYinShareHandler handler = ShareManager.getShareManager().getDouyinHandler();
        return handler == null ? null : handler.getShareListener();
    }

    @Override
    public void onIntentError(@Nullable Intent intent) {
        Log.e("shareSDK","error Msg: onErrorIntent  Intent出错" );
    }


}
