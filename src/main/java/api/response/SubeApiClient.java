/*
 * Runs one request-response exchange with a server over a socket, off the main thread, and
 * publishes the outcome through LiveData. The constructor reads host and port from string
 * resources, builds the socket connection and wraps it in a SecureChannel that performs the
 * exchange. Executing a RequestTask connects, transacts the payloads, closes the connection and
 * then posts the TransactResult to result.
 */
package api.response;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import app.secure.SecureChannel;
import app.secure.result.TransactResult;
import app.socket.SocketConnection;

import com.quadero.cargasube.R;
import com.quadero.subemobileclient.communication.SocketCommunicationException;

public class SubeApiClient {
    public static final Short lingerSeconds = 60;
    public static final Integer connectTimeoutMillis = 15 * 1000;
    public static final Integer bufferSize = 4096;
    /**
     * connectAttempts takes its value from lingerSeconds, so changing the linger time also changes
     * the number of connect attempts.
     */
    public static final Short connectAttempts = lingerSeconds;

    public SocketConnection client;

    /**
     * Observers get one value per completed task, set on the main thread, and null when the
     * exchange failed with a SocketCommunicationException.
     */
    public  MutableLiveData<TransactResult> result;
    public SecureChannel communicator;

    public class RequestTask extends AsyncTask<byte[][], String, TransactResult>{

        public byte[][] payloads;

        @Override
        public TransactResult doInBackground(byte[][]... payloadSets) {
            // execute must be given at least one payload array; only the first is used.
            payloads = payloadSets[0];
            return transact(payloads);
        }

        @Override
        public void onProgressUpdate(String... responses){

        }

        @Override
        public void onPostExecute(TransactResult response){
            // AsyncTask runs this on the main thread, which setValue requires.
            result.setValue(response);
        }

        public TransactResult transact(byte[][] payloads){
            // Stays null when connect or transact throws SocketCommunicationException, and that
            // null is what gets posted.
            TransactResult response = null;
            try {
                client.connect();
                response = communicator.transact(payloads);
            } catch (SocketCommunicationException e) {

            } finally {
                // Closes the connection whether or not the exchange succeeded; a failure while
                // closing is only printed and leaves the response unchanged.
                try {
                    client.close();
                } catch (SocketCommunicationException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }
    }

    public SubeApiClient(Context context, String clientInfo){
        result = new MutableLiveData<TransactResult>();
        String ip = context.getString(R.string.server_ip_value);
        Integer port = Integer.parseInt(context.getString(R.string.server_port_value));
        client = new SocketConnection(
                ip, port, lingerSeconds, connectTimeoutMillis, bufferSize,
                connectAttempts
        );
        communicator = new SecureChannel(context, clientInfo, client);
    }
}
