package quanotor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanotor.author.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Codes in the line of the offline code 1009: 1001 timed out, 1003 host not found, 1004 host
     * not reachable, 1011 any other failure (such as an unsuccessful HTTP status).
     */
    public static NetError toNetError(Context context, Exception e) {
        if (e instanceof SocketTimeoutException) {
            // When the exception has no message, String.valueOf turns it into the text "null".
            return new NetError("1001", String.valueOf(e.getMessage()));
        } else if (e instanceof UnknownHostException) {
            // Both host errors show the same no-connection text, so only the code tells them
            // apart.
            return new NetError("1003", context.getString(R.string.net_no_connect));
        } else if (e instanceof ConnectException) {
            return new NetError("1004", context.getString(R.string.net_no_connect));
        }
        return new NetError("1011", String.valueOf(e.getMessage()));
    }
}
