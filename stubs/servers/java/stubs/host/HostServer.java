package stubs.host;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the card system's host: a plain TCP server on this machine (127.0.0.1) that the app
 * reaches through res strings server_ip_value / server_port_value. One connection is one session:
 * a login frame, then command and pending-result frames, then the close command.
 *
 * Frame, both directions, integers big endian:
 *   byte 0     0x53 ('S')
 *   byte 1     type: 0x01 login request, 0x02 command request (commands and pending results),
 *              0x81 login reply, 0x82 command reply
 *   bytes 2-3  session id: 0 in a login request, assigned in the login reply, repeated in every
 *              command frame
 *   bytes 4-5  total frame length, this 6-byte header included (at most 4096)
 *   bytes 6..  body
 * Bodies:
 *   login request: kind byte (1 web-API login, 2 stored-credential login), then seven fields of
 *     [2-byte length][bytes]: userId, secret (web API access token / token this host issued),
 *     deviceKey, sdk, manufacturer, model, clientVersion
 *   login reply: [4-byte status], after an accepted web-API login also [2-byte length][token]
 *   command request: the plain payload; {0xFE, 0, 0} closes the session and gets no reply
 *   command reply: [4-byte status][plain payload from the CommandHandler]
 * Statuses: 0 ok; 917505 login refused (unknown user or token); 917507 command outside a session
 * or no handler; 917508 malformed frame; 917514 clientVersion below minClientVersion; 917515 more
 * users on one deviceKey than usersPerDevice.
 */
public final class HostServer {
    public static final int OK = 0;
    public static final int REFUSED = 917505;
    public static final int NO_SESSION = 917507;
    public static final int MALFORMED = 917508;
    public static final int UNSUPPORTED_VERSION = 917514;
    public static final int USER_LIMIT = 917515;

    /** Oldest client version the host serves (dotted numbers compared part by part). */
    public static volatile String minClientVersion = "0";
    /** How many users one device may log in. */
    public static volatile int usersPerDevice = 2;
    /** Answers command and pending-result frames; CardHost.install sets it. */
    public static volatile CommandHandler commandHandler;

    private static ServerSocket server;
    private static Thread acceptor;
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, Set<String>> usersByDevice = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int lastSessionId;

    private HostServer() {
    }

    /** Starts listening on 127.0.0.1:port with no users known; a running server is stopped first. */
    public static synchronized void start(int port) throws IOException {
        stop();
        tokens.clear();
        usersByDevice.clear();
        minClientVersion = "0";
        usersPerDevice = 2;
        final ServerSocket listening = new ServerSocket();
        listening.setReuseAddress(true);
        listening.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        server = listening;
        acceptor = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    Thread connection = new Thread(() -> serve(socket), "host-connection");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "host-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
        }
        if (acceptor != null) {
            // The port is free only once the thread blocked in accept has left it.
            try {
                acceptor.join(5000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            acceptor = null;
        }
    }

    private static void serve(Socket socket) {
        HostSession session = null;
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] frame;
            while ((frame = readFrame(in)) != null) {
                int type = frame[1] & 0xFF;
                int sessionId = ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
                if (type == 0x01) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    session = login(frame, body);
                    int status = session == null ? readInt(body.toByteArray()) : OK;
                    out.write(frame(0x81, session == null ? 0 : session.sessionId, body.toByteArray()));
                    if (session == null && status == MALFORMED) {
                        return;
                    }
                } else if (type == 0x02) {
                    byte[] payload = java.util.Arrays.copyOfRange(frame, 6, frame.length);
                    if (session != null && sessionId == session.sessionId && payload.length > 0
                            && (payload[0] & 0xFF) == 0xFE) {
                        return;
                    }
                    CommandHandler handler = commandHandler;
                    if (session == null || sessionId != session.sessionId || handler == null) {
                        out.write(frame(0x82, sessionId, status(NO_SESSION, new byte[0])));
                    } else {
                        byte[] answer = handler.handle(payload, session);
                        out.write(frame(0x82, sessionId, status(OK, answer == null ? new byte[0] : answer)));
                    }
                } else {
                    out.write(frame(0x82, sessionId, status(MALFORMED, new byte[0])));
                    return;
                }
                out.flush();
            }
        } catch (IOException | UncheckedIOException ignored) {
            // The client went away, or the handler dropped the connection.
        }
    }

    /** Checks a login frame; writes the reply body and returns the new session when accepted. */
    private static HostSession login(byte[] frame, ByteArrayOutputStream body) {
        String[] fields = new String[7];
        int pos = 7;
        for (int i = 0; i < fields.length; i++) {
            if (pos + 2 > frame.length) {
                body.writeBytes(status(MALFORMED, new byte[0]));
                return null;
            }
            int length = ((frame[pos] & 0xFF) << 8) | (frame[pos + 1] & 0xFF);
            if (pos + 2 + length > frame.length) {
                body.writeBytes(status(MALFORMED, new byte[0]));
                return null;
            }
            fields[i] = new String(frame, pos + 2, length, StandardCharsets.UTF_8);
            pos += 2 + length;
        }
        int kind = frame[6];
        String user = fields[0];
        String secret = fields[1];
        String device = fields[2];
        String version = fields[6];
        synchronized (HostServer.class) {
            if (compareVersions(version, minClientVersion) < 0) {
                body.writeBytes(status(UNSUPPORTED_VERSION, new byte[0]));
                return null;
            }
            boolean known = kind == 2 && tokens.containsKey(user) && tokens.get(user).equals(secret);
            if (!(kind == 1 && !user.isEmpty() && !secret.isEmpty()) && !known) {
                body.writeBytes(status(REFUSED, new byte[0]));
                return null;
            }
            Set<String> users = new HashSet<>(usersByDevice.getOrDefault(device, new HashSet<>()));
            users.add(user);
            if (users.size() > usersPerDevice) {
                body.writeBytes(status(USER_LIMIT, new byte[0]));
                return null;
            }
            usersByDevice.put(device, users);
            body.writeBytes(status(OK, new byte[0]));
            if (kind == 1) {
                String token = Long.toHexString(random.nextLong());
                tokens.put(user, token);
                byte[] text = token.getBytes(StandardCharsets.UTF_8);
                body.write(text.length >> 8);
                body.write(text.length);
                body.writeBytes(text);
            }
            lastSessionId = lastSessionId % 0xFFFF + 1;
            return new HostSession(lastSessionId, user, device);
        }
    }

    /** Compares dotted version texts part by part as numbers; parts that are not numbers count 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    /** Reads one frame (length in bytes 4-5); null when the connection ends between frames. */
    private static byte[] readFrame(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] header = new byte[6];
        int first = data.read();
        if (first < 0) {
            return null;
        }
        header[0] = (byte) first;
        data.readFully(header, 1, 5);
        int length = ((header[4] & 0xFF) << 8) | (header[5] & 0xFF);
        if (header[0] != 'S' || length < 6) {
            throw new IOException("malformed frame");
        }
        byte[] frame = new byte[length];
        System.arraycopy(header, 0, frame, 0, 6);
        data.readFully(frame, 6, length - 6);
        return frame;
    }

    private static byte[] status(int status, byte[] payload) {
        byte[] body = new byte[4 + payload.length];
        body[0] = (byte) (status >> 24);
        body[1] = (byte) (status >> 16);
        body[2] = (byte) (status >> 8);
        body[3] = (byte) status;
        System.arraycopy(payload, 0, body, 4, payload.length);
        return body;
    }

    private static int readInt(byte[] b) {
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    private static byte[] frame(int type, int sessionId, byte[] body) {
        int length = 6 + body.length;
        byte[] frame = new byte[length];
        frame[0] = 'S';
        frame[1] = (byte) type;
        frame[2] = (byte) (sessionId >> 8);
        frame[3] = (byte) sessionId;
        frame[4] = (byte) (length >> 8);
        frame[5] = (byte) length;
        System.arraycopy(body, 0, frame, 6, body.length);
        return frame;
    }
}
