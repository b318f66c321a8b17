/*
 * Records the display's width, height and density into the static ScreenInfo fields when the
 * activity is created. Measurement runs only while any of the three fields still holds 0, so the
 * first values stored are kept for later activities.
 */
package quanotor;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.quanotor.author.ScreenInfo;

/**
 * 屏幕宽高度记录页面
 */
public class DisplayMetricsActivity extends Activity {

    private void initScreenSize() {
        int height=0, width=0, density=0;
        if(ScreenInfo.screenHeight == 0 || ScreenInfo.screenWidth == 0 || ScreenInfo.screenDensity == 0){
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            width =  mDisplayMetrics.widthPixels;
            height =  mDisplayMetrics.heightPixels;
            density =  mDisplayMetrics.densityDpi;

            ScreenInfo.screenHeight = height;
            ScreenInfo.screenWidth = width;
            ScreenInfo.screenDensity = density;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreenSize();
    }
}
