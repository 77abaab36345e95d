/*
 * Follows the app from launch. After two seconds of main-looper time, SplashActivity starts
 * ShutdownActivity and finishes. ShutdownActivity shows its after-shutdown title and a button that
 * opens the store page of the new app. The shutdown screen is built from the intent the splash
 * actually started, so that intent's extras reach it.
 */
package com.quadero.cargasube.gui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.shutdown.view.ShutdownActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherReachesTheAfterShutdownMessageAndItsDownloadButton() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by two seconds so the splash's delayed start runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(ShutdownActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ShutdownActivity shutdown = Robolectric.buildActivity(ShutdownActivity.class, next).setup().get();
        assertEquals(shutdown.getString(R.string.shutdown_after_message_title),
                ((TextView) shutdown.findViewById(R.id.textViewShutdownMessageTitle)).getText().toString());

        shutdown.findViewById(R.id.buttonDownloadSubeApp).performClick();
        Intent store = Shadows.shadowOf(shutdown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The view intent's data is the play_url string directly followed by the
        // shutdown_new_app_package string, with no separator.
        assertEquals(shutdown.getString(R.string.play_url) + shutdown.getString(R.string.shutdown_new_app_package),
                store.getDataString());

        // Back finishes the shutdown screen.
        shutdown.onBackPressed();
        assertTrue(shutdown.isFinishing());
    }
}
