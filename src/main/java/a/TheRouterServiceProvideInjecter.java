/*
 * Connects this module's router pieces to TheRouter: trojan() registers the service provider as an
 * interceptor, initDefaultRouteMap() adds the routes of the three route map classes, and
 * addFlowTask() forwards to the provider's flow task hook. Every call is wrapped so that any
 * Throwable is printed and swallowed.
 */
package a;

import annotation.AsmMarker;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.flow.Digraph;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TheRouterServiceProvideInjecter {
    @AsmMarker
    @Keep
    public static boolean asm = true;

    public static final void autowiredInject(@Nullable Object target) {
    }

    public static final void trojan() {
        try {
            TheRouter.getRouterInject().privateAddInterceptor(new ServiceProvider__TheRouter__1277825016());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each class gets its own try block, so if one route map fails, for example with a class
     * loading error, the routes after it still register.
     */
    public static final void initDefaultRouteMap() {
        try {
            RouterMap__TheRouter__1703159237.addRoute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            RouterMap__TheRouter__1804202657.addRoute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            RouterMap__TheRouter__81546488.addRoute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final void addFlowTask(@Nullable Context context, @NotNull Digraph digraph) {
        try {
            ServiceProvider__TheRouter__1277825016.addFlowTask(context, digraph);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
