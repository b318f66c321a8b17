package quanotor;

import android.app.Activity;

/**
 * Base of the return delegates: the pay result is PayDelegate's shared pending result.
 */
public class BaseAuthorDelegate extends PayDelegate {

    public BaseAuthorDelegate(Activity activity) {
        super(activity);
    }

    public String getPayResult() {
        // The slot is static, so every delegate instance reads and writes the same value.
        return getPendingResult();
    }

    public void setPayResult(String result) {
        setPendingResult(result);
    }
}
