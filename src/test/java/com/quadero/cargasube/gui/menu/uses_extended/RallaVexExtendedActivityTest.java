/*
 * Tests RallaVexExtendedActivity, which asks for the user's key and then loads card movements page
 * by page from WebApiServer. The server is started on a free port before each test and stopped
 * after it. Static UserInfo and RequestQueueHolder are cleared so each test stores its own user
 * and gets a new request queue. open saves the login document and card before the screen is built,
 * and typeKey submits a key. Because answers arrive asynchronously, tests use
 * FormLoginActivityTest.await on the static adapter's item count or on the fragment in
 * fragmentContainer.
 */
package com.quadero.cargasube.gui.menu.uses_extended;

import static com.quadero.cargasube.gui.login.form.FormLoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quadero.cargasube.R;
import com.quadero.cargasube.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import network.queue.RequestQueueHolder;
import stubs.webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class RallaVexExtendedActivityTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("webapi.url", "http://127.0.0.1:" + WebApiServer.start(0) + "/ApiIntegration");
        UserInfo.userInfo = null;
        RequestQueueHolder.instance = null;
    }

    @After
    public void tearDown() {
        WebApiServer.stop();
    }

    /** Stores a logged-in user's document, as the login form leaves it, and opens the screen. */
    private RallaVexExtendedActivity open(int type, String number, String gender, String card) {
        // This runs after setUp cleared UserInfo.userInfo, so the values go into a new instance.
        UserInfo userInfo = UserInfo.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        userInfo.saveLoginDocumentType(type);
        userInfo.saveLoginDocumentNumber(number);
        userInfo.saveLoginGender(gender);
        userInfo.saveCardNumber(card);
        // The screen is built last, so the saved document and card are already in place when setup
        // runs.
        return Robolectric.buildActivity(RallaVexExtendedActivity.class).setup().get();
    }

    private static void typeKey(RallaVexExtendedActivity activity, String key) {
        activity.passwordInput.editText.setText(key);
        activity.loginButton.performClick();
    }

    @Test
    public void keyShowsPagesAndScrollLoadsTheNext() throws Exception {
        final RallaVexExtendedActivity activity = open(1, "12345678", "M", "123456");
        // The key dialog is already showing when setup returns.
        assertTrue(activity.progressDialog.isShowing());
        typeKey(activity, "1234");
        // First page: 20 movements and the loading row.
        assertTrue(await(() -> RallaVexExtendedActivity.adapter.items.size() == 21));
        // The dialog closes once the first page is in, and the movements layout becomes visible.
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(View.VISIBLE, activity.rallaVexLayout.getVisibility());

        RecyclerView list = activity.findViewById(R.id.rallaVexRecyclerView);
        // Position 20 is the loading row; scrolling to it makes the screen request the next page.
        list.scrollToPosition(20);
        // Second (last) page: the loading row gives way to the remaining 5 movements.
        assertTrue(await(() -> RallaVexExtendedActivity.adapter.items.size() == 25));
        // endReached turns true once the last page has come in.
        assertTrue(activity.endReached);

        // A refresh goes back to the first page: 21 items and offset 0.
        activity.onRefresh();
        assertTrue(await(() -> RallaVexExtendedActivity.adapter.items.size() == 21));
        assertEquals(0, activity.offset);
    }

    @Test
    public void laterPageThatFailsShowsTheNetworkError() throws Exception {
        final RallaVexExtendedActivity activity = open(1, "12345678", "M", "123456");
        typeKey(activity, "1234");
        assertTrue(await(() -> RallaVexExtendedActivity.adapter.items.size() == 21));

        // The server is stopped before the scroll, so the request for the second page fails.
        WebApiServer.stop();
        ((RecyclerView) activity.findViewById(R.id.rallaVexRecyclerView)).scrollToPosition(20);
        // The error is shown as a fragment in fragmentContainer, with its text passed under
        // ERROR_TEXT_KEY.
        assertTrue(await(() -> activity.fragmentNavigator.fragmentManager.findFragmentById(R.id.fragmentContainer) != null));
        Fragment error = activity.fragmentNavigator.fragmentManager.findFragmentById(R.id.fragmentContainer);
        assertEquals(activity.getText(R.string.last_uses_feedback_net_error).toString(),
                error.getArguments().getCharSequence("ERROR_TEXT_KEY").toString());
        assertEquals(View.VISIBLE, activity.fragmentContainer.getVisibility());
        // A failed page does not count as the end, so endReached stays false.
        assertFalse(activity.endReached);
    }

    @Test
    public void wrongKeyKeepsDialogAndUserWithoutCardSeesNoCardError() throws Exception {
        // Document type 7, a letter document and an empty card number. The key 9999 is refused,
        // and 4321 then gets past the key step.
        final RallaVexExtendedActivity activity = open(7, "AB123456", "F", "");
        typeKey(activity, "9999");
        assertTrue(await(() -> activity.loginViewModel.result.getValue() != null));
        assertEquals(api.response.ApiResult.ResultCode.FAILURE, activity.loginViewModel.result.getValue().status);
        // After a refused key the dialog stays open and the button stays enabled, so another key
        // can be typed.
        assertTrue(activity.progressDialog.isShowing());
        assertTrue(activity.loginButton.isEnabled());

        // With no card number stored, the accepted key leads to the no-card error in place of
        // movements.
        typeKey(activity, "4321");
        assertTrue(await(() -> activity.fragmentNavigator.fragmentManager.findFragmentById(R.id.fragmentContainer) != null));
        Fragment error = activity.fragmentNavigator.fragmentManager.findFragmentById(R.id.fragmentContainer);
        assertEquals(activity.getText(R.string.last_uses_feedback_no_card).toString(),
                error.getArguments().getCharSequence("ERROR_TEXT_KEY").toString());
        assertEquals(View.VISIBLE, activity.fragmentContainer.getVisibility());
    }
}
