package app.secure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quadero.cargasube.R;
import com.quadero.cargasube.State;
import com.quadero.cargasube.gui.login.pre_form.PreFormLoginActivity;
import com.quadero.cargasube.gui.main.MainMenuActivity;
import com.quadero.cargasube.gui.shutdown.view.ShutdownActivity;
import com.quadero.cargasube.gui.splash.view.SplashActivity;
import com.quadero.subemobileclient.security.SecurityWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import app.socket.SocketConnection;
import stubs.card.CardTaps;
import stubs.host.HostServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The stored-credential login through the secure channel and the host stand-in, and the routing
 * of its outcome by ShutdownActivity and the older Java SplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredLoginTest {
    private static final int PORT = 7100;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        HostServer.start(PORT);
        // Removes stored credentials so that only what a test logs in is present.
        new SecurityWrapper().vsamDeleteStoredData();
        // Dropping the singleton makes getInstance build State again from the context, so nothing
        // from an earlier test carries over in memory.
        State.instance = null;
        State.getInstance(context).setTutorialShown();
    }

    @After
    public void tearDown() {
        HostServer.stop();
    }

    private static ShutdownActivity verifyOnShutdownScreen() {
        // setup() takes the activity through create, start and resume; verifyAndProceed then
        // starts the login under test.
        ShutdownActivity activity = Robolectric.buildActivity(ShutdownActivity.class).setup().get();
        activity.verifyAndProceed();
        return activity;
    }

    /** Idles the main looper until the login's task has routed: a screen started or a dialog shown. */
    private static void await(FragmentActivity activity) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; the sleep lets the login's background
        // work progress, and the idle runs what it posted to the main thread.
        for (int i = 0; i < 500 && !activity.isFinishing()
                && activity.getSupportFragmentManager().findFragmentByTag("choice_dialog") == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Class<?> nextScreen(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // Null when the activity started nothing.
        return next == null ? null : Shadows.shadowOf(next).getIntentClass();
    }

    private String dialogMessage(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("choice_dialog");
        // Null when no choice dialog is showing; otherwise its message argument, which the tests
        // compare with string resources.
        return dialog == null ? null : dialog.getArguments().getString("message");
    }

    @Test
    public void acceptedLoginOpensMainMenu() throws Exception {
        CardTaps.logIn(context, "1123M");
        ShutdownActivity activity = verifyOnShutdownScreen();
        await(activity);
        assertEquals(MainMenuActivity.class, nextScreen(activity));
    }

    @Test
    public void refusedLoginOpensPreFormWithoutEarlierLoginAndMainMenuAfterOne() throws Exception {
        CardTaps.logIn(context, "1123M");
        HostServer.start(PORT); // the restarted host no longer knows the token
        ShutdownActivity activity = verifyOnShutdownScreen();
        await(activity);
        assertEquals(PreFormLoginActivity.class, nextScreen(activity));

        // Having logged in once before turns the same refusal into a route to the main menu.
        State.getInstance().setOnceLoggedIn(true);
        activity = verifyOnShutdownScreen();
        await(activity);
        assertEquals(MainMenuActivity.class, nextScreen(activity));
    }

    @Test
    public void unsupportedClientVersionAndUserOverLimitShowTheirDialogs() throws Exception {
        // Two stored users, so that a limit of one user per device is exceeded later.
        CardTaps.logIn(context, "1111M");
        CardTaps.logIn(context, "1123M");
        // A minimum client version of 99 is above this client's, so the login asks for an update.
        HostServer.minClientVersion = "99";
        ShutdownActivity activity = verifyOnShutdownScreen();
        await(activity);
        assertEquals(context.getString(R.string.update_dialog_message), dialogMessage(activity));

        HostServer.minClientVersion = "0";
        // With the version check passed, the user count decides: two stored users against a limit
        // of one.
        HostServer.usersPerDevice = 1;
        activity = verifyOnShutdownScreen();
        await(activity);
        assertEquals(context.getString(R.string.user_limit_dialog_message), dialogMessage(activity));
    }

    @Test
    public void javaSplashRoutesTheSameWay() throws Exception {
        CardTaps.logIn(context, "1123M");
        // SplashActivity starts its login on its own during setup, with no extra call.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(splash);
        assertEquals(MainMenuActivity.class, nextScreen(splash));

        HostServer.minClientVersion = "99";
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(splash);
        assertEquals(context.getString(R.string.update_dialog_message), dialogMessage(splash));
    }

    @Test
    public void hostThatAnswersOnlyTheSecondTryIsReached() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        List<Socket> queued = new ArrayList<>();
        // Asks for a backlog of one on loopback, so the accept queue fills after very few
        // connections.
        try (ServerSocket busy = new ServerSocket(0, 1, loopback)) {
            // A host whose accept queue is full leaves the first try unanswered until it times out.
            try {
                while (true) {
                    Socket waiting = new Socket();
                    queued.add(waiting);
                    // Each connect waits at most 200 ms; the first one that times out shows the
                    // queue is full.
                    waiting.connect(busy.getLocalSocketAddress(), 200);
                }
            } catch (SocketTimeoutException full) {
                // The timed-out socket never connected, so it is left out of the count of
                // connections to accept.
                queued.remove(queued.size() - 1);
            }
            // After 100 ms this thread accepts every queued connection, freeing the queue so that
            // a later connection try can be accepted; any error just ends the thread.
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                    for (int i = 0; i < queued.size(); i++) {
                        busy.accept();
                    }
                } catch (Exception ignored) {
                }
            }).start();

            SocketConnection connection = new SocketConnection(loopback.getHostAddress(), busy.getLocalPort(),
                    (short) 1, 500, 4096, (short) 2);
            connection.connect();
            // A connected socket shows that a try made after the queue was drained got through.
            assertTrue(connection.socket.isConnected());
            connection.close();
        } finally {
            // Closes the queued sockets whether or not the test passed.
            for (Socket socket : queued) {
                socket.close();
            }
        }
    }
}
