package RequestRouter;

import android.content.Intent;

import model.ShareErrorInfo;
import model.ShareResult;

/**
 * Receives the DouYin app's answer as ShareApi.handleIntent parses it.
 */
public interface ResultCallback {
    /**
     * Receives an answer that could be read but that reports a failure.
     */
    void onShareSuccess(ShareResult shareResult);

    void onShareError(ShareErrorInfo shareErrorInfo);

    /** The intent carries no answer that can be read. */
    void onIntentError(Intent intent);
}
