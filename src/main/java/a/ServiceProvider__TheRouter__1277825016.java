/*
 * Returns a service singleton when TheRouter asks for one by interface: interception() compares
 * the requested class and returns the matching instance, or null when no case matches. Its flow
 * task hook adds nothing, in line with the empty FLOW_TASK_JSON.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.mivaro.smartlife.flutter.service.AccountServiceProvider;
import com.therouter.flow.Digraph;
import com.therouter.inject.Interceptor;

import ServiceApi.AccountService;

import session.SessionService;

import activity.SessionStore;

@Keep
public class ServiceProvider__TheRouter__1277825016 implements Interceptor {
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    /**
     * FlowTask JSON
     */
    public static final String FLOW_TASK_JSON = "{}";

    @Override
    public <T> T interception(Class<T> service, Object... object) {
        // A match needs the exact interface class and no extra arguments, so a call with any
        // argument returns null even for a known service.
        if (AccountService.class.equals(service) && object.length == 0) {
            return (T) AccountServiceProvider.getInstance();
        } else  if (SessionService.class.equals(service) && object.length == 0) {
            return (T) SessionStore.getInstance();
        }
        return null;
    }

    @Override
    public void initFlowTask(Context context, Digraph digraph) {
        addFlowTask(context, digraph);
    }

    public static void addFlowTask(Context context, Digraph digraph) {

    }
}
