package quanotor;

import android.app.Activity;

/**
 * Base of the return delegates: the pay result is PayBaseActivity's shared pending result.
 */
public class BaseAuthorDelegate extends PayBaseActivity {

    public BaseAuthorDelegate(Activity activity) {
        super(activity);
    }

    public String getPayResult() {
        return getPendingResult();
    }

    public void setPayResult(String result) {
        setPendingResult(result);
    }
}
