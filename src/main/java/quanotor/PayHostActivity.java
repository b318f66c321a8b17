package quanotor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Host of the payment flow. Started with the pay extras (orderId, merchant, appkey, signData,
 * extraInfo, biztype, bizParam) it runs AuthorActivity, forwards its lifecycle to it and returns
 * its JSON result (result code 1005, extra "jdpay_Result"). Opened by a wallet app's return link
 * (data with the parameterKey query parameter) it stores that result through ResultAuthorDelegate
 * and closes, so the waiting flow underneath delivers it.
 */
public class PayHostActivity extends DisplayMetricsActivity {
    private PayDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        // A return link only stores the result and leaves delegate null. Every forwarder below
        // must therefore check for null.
        if (data != null) {
            new ResultAuthorDelegate(this, data);
            return;
        }
        delegate = new AuthorActivity(this, getIntent());
        // savedInstanceState is null on a fresh start, so onRestoreState must accept null.
        delegate.onRestoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delegate != null) {
            // Every pause is passed on as onCancel, including one where another app covers the
            // host, not only a user cancel.
            delegate.onCancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (delegate != null) {
            delegate.onSaveState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }
}
