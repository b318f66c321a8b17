/*
 * Reads the pay result from the parameterKey query parameter of the given URI and reports it
 * through onResult while still in the constructor. A missing or empty parameter, or any exception
 * raised while reading it, yields the cancel status JSON instead.
 */
package quanotor;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

public class ResultAuthorDelegate extends BaseAuthorDelegate {

    public ResultAuthorDelegate(Activity activity, Uri uri) {
        super(activity);
        try {
            String queryParameter = uri.getQueryParameter("parameterKey");
            if (TextUtils.isEmpty(queryParameter)) {
                setPayResult("{\"payStatus\":\"JDP_PAY_CANCEL\"}");
            } else {
                setPayResult(queryParameter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PayLogger.getInstance().error("RESULT_AUTHOR_DELEGATE_ON_RESUME_EX", "ResultAuthorDelegate onResume 28 ", e);
            setPayResult("{\"payStatus\":\"JDP_PAY_CANCEL\"}");
        }
        onResult(getPayResult());
    }
}
