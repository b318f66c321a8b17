package app.api;

import android.content.Intent;

import RequestRouter.ResultCallback;

import app.openapi.JoinGroup;

import com.bytedance.sdk.open.aweme.share.Share;

/**
 * The DouYin share API that DouYinApi.createApi gives: checks the target app, hands share requests
 * to it and reads its answer.
 */
public interface ShareApi {
    boolean isAppInstalled();

    boolean isShareToFriendSupported();

    /** Posts the media to DouYin. */
    boolean share(Share.Request request);

    /** Sends the media or the web page to a DouYin contact. */
    boolean shareToFriend(JoinGroup.Payload request);

    /**
     * Reads DouYin's answer from the given intent and reports the result to callback.
     */
    boolean handleIntent(Intent intent, ResultCallback callback);
}
