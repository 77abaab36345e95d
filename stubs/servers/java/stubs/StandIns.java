package stubs;

/**
 * Starts and stops the stand-ins that the app reaches over the network on this machine: the card
 * system's host and the web API (see README).
 */
public final class StandIns {

    private StandIns() {
    }

    public static void start() throws Exception {
    }

    public static void stop() {
    }
}
