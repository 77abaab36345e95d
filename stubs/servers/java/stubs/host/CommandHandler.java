package stubs.host;

/**
 * Stand-in seam: what the host stand-in (HostServer) answers to a command or pending-result frame
 * of a logged-in session. CardHost.install sets it as HostServer.commandHandler.
 */
public interface CommandHandler {
    /**
     * Gets the plain payload of a command or pending-result frame and returns the plain payload
     * of the answer, which the server frames with status 0.
     */
    byte[] handle(byte[] requestPayload, HostSession session);
}
