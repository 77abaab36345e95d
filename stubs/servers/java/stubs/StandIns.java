package stubs;

import com.quadero.cargasube.R;

import org.robolectric.RuntimeEnvironment;

import stubs.host.CardHost;
import stubs.host.HostServer;
import stubs.webapi.WebApiServer;

/**
 * Starts and stops the stand-ins that the app reaches over the network on this machine: the card
 * system's host (port server_port_value) and the web API, which the system property webapi.url
 * points the app at.
 */
public final class StandIns {

    private StandIns() {
    }

    public static void start() throws Exception {
        HostServer.start(Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.server_port_value)));
        CardHost.install();
        int port = WebApiServer.start(0);
        System.setProperty("webapi.url", "http://127.0.0.1:" + port + WebApiServer.BASE);
    }

    public static void stop() {
        WebApiServer.stop();
        HostServer.stop();
    }
}
