package a;

import annotation.AsmMarker;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.zz3_2;
import com.therouter.zZ3ZZzZ3Zz_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TheRouterServiceProvideInjecter {
    @AsmMarker
    @Keep
    public static boolean asm = true;

    public static final void reserve(@Nullable Object target) {
    }

    /**
     * Any Throwable is caught and printed, so a failure to register the interceptor never stops
     * startup.
     */
    public static final void initInterceptors() {
        try {
            zZ3ZZzZ3Zz_2.z3Z3zzZz3ZzZ().privateAddInterceptor(new ServiceProvider__TheRouter__1277825016());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each map gets its own try block, so one map that throws still leaves the maps after it
     * registered. Order: splash, QR scan, then account routes.
     */
    public static final void addRoutes() {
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

    /**
     * The context may be null. A failure here is printed and then ignored.
     */
    public static final void addFlowTasks(@Nullable Context context, @NotNull zz3_2 coroutineScope) {
        try {
            ServiceProvider__TheRouter__1277825016.addFlowTask(context, coroutineScope);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
