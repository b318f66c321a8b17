package com.mivaro.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.mivaro.module.LocalApplication;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.smartlife.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheDefaultSplashAfterTheAppsStartUp() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof LocalApplication);
        assertEquals(app, LocalApplication.getInstance());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.view_default_bg).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash_mivaro).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.rl_media_bg).getVisibility());
    }
}
