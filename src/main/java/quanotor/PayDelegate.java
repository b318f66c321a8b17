package quanotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the payment flow's delegates, which run inside a host Activity that forwards its
 * lifecycle to them. The pending result is one slot shared by every delegate, so a result stored
 * by the deep-link return (ResultAuthorDelegate) is the one the waiting flow (AuthorActivity)
 * delivers. onResult hands the JSON result to the host's caller (result code 1005, extra
 * "jdpay_Result") and finishes the host, once per delegate.
 */
public class PayDelegate {
    /**
     * Static, so there is one slot across all delegates and hosts. Volatile, so a value set on one
     * thread is seen on another.
     */
    private static volatile String pendingResult;
    protected final Activity activity;
    private boolean delivered;

    public PayDelegate(Activity activity) {
        this.activity = activity;
    }

    public static String getPendingResult() {
        return pendingResult;
    }

    public static void setPendingResult(String result) {
        pendingResult = result;
    }

    protected void onResult(String result) {
        // Later calls are ignored, so the first result stays the one the caller receives.
        if (delivered) {
            return;
        }
        delivered = true;
        activity.setResult(1005, new Intent().putExtra("jdpay_Result", result));
        activity.finish();
    }

    public void onSaveState(Bundle bundle) {
    }

    public void onRestoreState(Bundle bundle) {
    }

    public void onResume() {
    }

    public void onCancel() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
