/*
 * Base for the app's activities: it wraps the base context for locale, then in onCreate fills
 * shared fields and runs a fixed template of hooks (restoreState, beforeSetContentView, layout
 * inflation, status bar sizing, optional EventBus registration, initViews, bindEvents, loadData,
 * subscribeData, initData) that subclasses override. Rx subscriptions collect in one
 * CompositeDisposable that onDestroy disposes, along with EventBus unregistration and closing the
 * single loading dialog it tracks. A static helper rescales display density so that 360dp spans
 * the screen width. Activity results are forwarded to ActivityResultHandler with this activity as
 * the listener.
 */
package android.mivaro.module.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.mivaro.module.LocalApplication;
import android.mivaro.module.R;
import android.mivaro.module.manager.LocaleContextWrapper;
import android.mivaro.module.util.RomUtils;
import android.mivaro.module.util.StatusBarHelper;
import android.mivaro.module.util.StatusBarUtils;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import dialog.LoadingDialog;
import result.ActivityResultHandler;
import result.ActivityResultListener;

public abstract class BaseActivity extends AppCompatActivity implements BaseUiCallback, View.OnClickListener, ActivityResultListener {

    protected Context context;

    protected Activity activity;

    protected LocalApplication application;

    protected LayoutInflater inflater;

    /**
     * Created in onCreate and disposed in onDestroy, so addDisposable called before onCreate would
     * hit a null container.
     */
    protected CompositeDisposable disposables;

    private Handler mainHandler;

    /**
     * Only one loading dialog is tracked: showLoadingDialog replaces it and dismissDialog clears
     * it.
     */
    private LoadingDialog loadingDialog;

    /**
     * The unscaled system density and font-scaled density, captured once on the first
     * adjustDensity call and shared by every activity, because the live DisplayMetrics are
     * overwritten afterwards.
     */
    private static float density;

    private static float scaledDensity;

    // 以 360dp 的设计宽度为基准，修改应用和当前页面的屏幕密度
    public static void adjustDensity(Activity activity, Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Zero marks the first call, so later calls reuse the stored originals rather than the
        // already rescaled metrics.
        if (density == 0) {
            density = appDisplayMetrics.density;
            scaledDensity = appDisplayMetrics.scaledDensity;
            // Keeps the original scaledDensity current when the user changes font size, so the
            // next adjustDensity call carries the new font scale.
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Example: a 1080px-wide screen gives density 3.0. With an original density of 2.75 and
        // scaledDensity of 3.025 (font scale 1.1), the scaled density becomes 3.3 and densityDpi
        // becomes 160 × 3.0 = 480.
        final float targetDensity = appDisplayMetrics.widthPixels / 360f;
        final float targetScaledDensity = scaledDensity / density * targetDensity;
        final int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        // Both the application's and the activity's metrics are set, so lookups through either
        // Resources object see the same values.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    protected void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the next showLoadingDialog starts fresh.
        loadingDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes this activity as the ActivityResultListener, so results are dispatched back
        // through it.
        ActivityResultHandler.onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        application = LocalApplication.getInstance();
        inflater = LayoutInflater.from(this);
        disposables = new CompositeDisposable();
        // Order matters: state is restored before the layout is set, the layout exists before
        // status bar sizing and initViews look up views, and EventBus registration happens before
        // any setup hook runs.
        restoreState(savedInstanceState);
        beforeSetContentView();
        setContentView(getLayoutId());
        adjustStatusBarHeight();
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        initViews();
        bindEvents();
        loadData();
        subscribeData();
        initData();
    }

    /**
     * Lays the content behind the status bar. If the layout has a view with id view_status_bar,
     * that view's height is set to the status bar height so the content below it is not covered.
     */
    protected void adjustStatusBarHeight() {
        StatusBarHelper.INSTANCE.layoutFullscreen(getWindow().getDecorView());
        StatusBarHelper.INSTANCE.setStatusBar(this, false, false, 0);
        View statusBarView = findViewById(R.id.view_status_bar);
        if (statusBarView != null) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(activity);
            statusBarView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Created lazily on the main looper, so posted runnables run on the UI thread.
     */
    protected final Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Subclasses return true to be registered in onCreate and unregistered in onDestroy. Both
     * checks call this method, so it must return the same value each time.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    protected void beforeSetContentView() {

    }

    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        if (disposables != null) {
            disposables.dispose();
        }
        // The dialog is closed before super.onDestroy so it is not left attached to a window being
        // destroyed.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onResultCallback() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract void initData();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the activity's resources are resolved through the
        // locale-wrapped context.
        Context localNewBase = LocaleContextWrapper.getInstance().wrapContext(newBase);
        super.attachBaseContext(localNewBase);
    }

    protected abstract int getLayoutId();

    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    protected void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Once onDestroy has disposed the container, RxJava disposes any newly added Disposable at
     * once.
     */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    protected void initStatusBar() {
        // Sets the top bar colour and asks for dark status bar icons. The ROM checks below then
        // apply the vendor-specific dark-icon call for the two ROM types recognised.
        getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.colorTopBar));
        //设置状态栏文字颜色及图标为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.colorTopBar));
        if (RomUtils.getRomType() == RomUtils.RomType.MIUI) {
            StatusBarUtils.setMiuiStatusBarDarkMode(getWindow(), true);
        } else if (RomUtils.getRomType() == RomUtils.RomType.FLYME) {
            StatusBarUtils.setMeizuStatusBarDarkMode(getWindow(), true);
        }
    }

    /**
     * Any dialog still showing is dismissed before a new one is created, so this activity shows at
     * most one.
     */
    protected void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

}
