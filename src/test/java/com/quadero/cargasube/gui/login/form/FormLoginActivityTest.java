/*
 * Exercises FormLoginActivity against two local servers that each test starts and stops.
 * WebApiServer runs on a free port whose address goes into the webapi.url system property, and
 * HostServer runs on the port from resources. setUp clears the static UserInfo and
 * RequestQueueHolder instances so no test inherits a user or request queue. Answers come back
 * asynchronously, so tests poll with await until either a next activity or an ErrorDialog fragment
 * appears. await is public and static so other tests can reuse it.
 */
package com.quadero.cargasube.gui.login.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.main.MainMenuActivity;
import com.quadero.cargasube.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.function.BooleanSupplier;

import app.ui.dialog.error.ErrorDialogFragment;
import network.queue.RequestQueueHolder;
import stubs.host.HostServer;
import stubs.webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class FormLoginActivityTest {

    private FormLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets WebApiServer choose a free port; start returns it and the URL is built from
        // it.
        System.setProperty("webapi.url", "http://127.0.0.1:" + WebApiServer.start(0) + "/ApiIntegration");
        HostServer.start(Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.server_port_value)));
        UserInfo.userInfo = null;
        // Both statics are cleared so this test's activity creates them anew.
        RequestQueueHolder.instance = null;
        activity = Robolectric.setupActivity(FormLoginActivity.class);
    }

    @After
    public void tearDown() {
        // Both servers are stopped so the next setUp can start them again; HostServer always takes
        // the same resource port.
        WebApiServer.stop();
        HostServer.stop();
    }

    /** Runs the main looper until the condition holds, while the stand-ins answer. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms is about ten seconds. After that await returns false, so the
        // assertion fails instead of hanging.
        for (int i = 0; i < 500; i++) {
            // Each round drains the main looper, so callbacks posted after a server answers run
            // before the condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Sleeping between rounds gives the server threads time to answer.
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Fills in number, gender and key, then presses login. The gender text is set with filtering
     * off, so no dropdown list opens.
     */
    private void fill(String number, String gender, String key) {
        activity.textId.editText.setText(number);
        activity.spinnerGender.dropdownView.setText(gender, false);
        activity.textPassword.editText.setText(key);
        activity.loginButton.performClick();
    }

    @Test
    public void loginOpensMainMenu() throws Exception {
        fill("12345678", "Masculino", "1234");
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        // After login, UserInfo holds the card number 123456, which was never typed into the form.
        assertEquals("123456", UserInfo.getInstance(activity).getCardNumber());
    }

    @Test
    public void fieldRulesShowTheirErrors() {
        // With every field empty, each field shows its own error, and the empty key reports a
        // length error.
        fill("", "", "");
        assertEquals(activity.getString(R.string.error_empty), activity.textId.getError());
        assertEquals(activity.getString(R.string.spinner_error_no_selected_item), activity.spinnerGender.getError());
        assertEquals(activity.getString(R.string.password_error_digits_length), activity.textPassword.getError());

        // Four digits is too short for a DNI. Draining the looper before the check means any
        // activity start would already be recorded.
        fill("1234", "Masculino", "1234");
        assertEquals(activity.getString(R.string.dni_id_error_digits_length), activity.textId.getError());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void passportAcceptsLettersAndWrongKeyShowsServerMessage() throws Exception {
        // The looper is drained after the switch so its change takes effect before the document
        // type is picked.
        activity.noDniSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        String passport = "DE - Documento Extranjero";
        activity.spinnerTypeId.dropdownView.setText(passport, false);
        // Setting the text does not fire the item listener, so the click on item 3 is sent
        // directly to switch the activity to that type.
        activity.spinnerTypeId.dropdownView.getOnItemClickListener().onItemClick(null, null, 3, 3);
        // Letters stay, and the passport's length limit (20) keeps what the DNI's (8) would cut.
        activity.textId.editText.setText("AB1234567890");
        assertEquals("AB1234567890", activity.textId.getInput());

        // The key 9999 is refused by the web server. Its message is shown as sent, under an empty
        // title.
        fill("AB123456", "Femenino", "9999");
        assertTrue(await(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorDialog") != null));
        ErrorDialogFragment dialog = (ErrorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ErrorDialog");
        assertNotNull(dialog.getDialog());
        assertEquals("", dialog.getArguments().getString("title"));
        assertEquals("El documento o la clave ingresados no son correctos.", dialog.getArguments().getString("message"));
    }

    @Test
    public void securityModuleRefusingTheLoginShowsAnError() throws Exception {
        // Longer than a field of the security module's login frame, so it refuses the login.
        ShadowBuild.setModel("M".repeat(600));
        fill("12345678", "Masculino", "1234");
        assertTrue(await(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorDialog") != null));
        ErrorDialogFragment dialog = (ErrorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ErrorDialog");
        // The generic internal-error message is shown and no next activity is started.
        assertEquals("Ha ocurrido un error interno", dialog.getArguments().getString("message"));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
