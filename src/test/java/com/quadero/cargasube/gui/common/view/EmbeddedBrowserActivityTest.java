/*
 * Opens a link the way the app does, through SubeUtils.openLink, and captures the intent that call
 * starts. EmbeddedBrowserActivity is then built from that intent, and the test checks that its web
 * view loaded the same address.
 */
package com.quadero.cargasube.gui.common.view;

import android.app.Application;
import android.content.Intent;

import com.quadero.cargasube.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SubeUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The embedded browser, opened as the app opens a link. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedBrowserActivityTest {

    @Test
    public void webViewLoadsTheLinkInTheUrlKeyExtra() {
        Application context = RuntimeEnvironment.getApplication();
        String link = context.getString(R.string.web_url_red_sube);
        SubeUtils.openLink(context, link);
        Intent start = shadowOf(context).getNextStartedActivity();

        // The browser is built from the captured intent rather than a new one, so the extras come
        // from openLink itself.
        EmbeddedBrowserActivity browser = Robolectric.buildActivity(EmbeddedBrowserActivity.class, start).setup().get();

        assertEquals(link, shadowOf(browser.webView).getLastLoadedUrl());
    }
}
