/*
 * Static Android helpers. They show a toast from the custom layout, read screen size from the
 * default display, read an Integer with a fallback, and convert between dp and px using display
 * density.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.miverio.flutter_ali_auth.R;

/**
 * 自定义ToastUtils工具类
 */
public class ToastUtils {

    /**
     * Toast文本
     */
    public static void showToast(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null root means the layout's root layout params are not applied against any parent.
        View toastView = inflater.inflate(R.layout.custom_toast, null);
        TextView tvMessage = toastView.findViewById(R.id.tvMessage);
        tvMessage.setText(msg);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        // Places the toast at the bottom, raised by 104dp converted to pixels for this device.
        toast.setGravity(Gravity.BOTTOM, 0, dp2px(context, 104));
        toast.show();
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // If no WindowManager is returned, the metrics keep their zero defaults and the method
        // returns 0.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }
    /**
     * Same lookup as getScreenWidth, returning the height in pixels instead.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }


    public static int getIntOrDefault(Object param,int def){
        try {
            // A non-Integer throws ClassCastException. A null casts but throws
            // NullPointerException on unboxing. Both cases are caught and return def.
            return (Integer)param;
        }catch (Exception e){
            return def;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale;
        try {
             scale = context.getResources().getDisplayMetrics().density;
        }catch (Exception e){
            // If density cannot be read, the value is returned as if density were 1.
            return (int) dpValue;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5+0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        }catch (Exception e){
            return (int)pxValue;
        }
        // Reverse of dp2px: 28px at density 2.75 is 10.18, and 10.18+0.5 truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }


}
