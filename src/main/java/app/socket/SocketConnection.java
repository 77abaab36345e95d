/*
 * Holds a TCP connection to one host and port, opened with retries, and exchanges framed byte
 * messages over it. connect builds a new socket per attempt with linger, no-delay and timeouts
 * taken from the constructor. write sends raw bytes, and readResponse reads until the byte count
 * equals the big-endian length in bytes 4 and 5 of the reply. sendAndReceive pairs the two and,
 * like connect and close, rethrows I/O failures as SocketCommunicationException.
 */
package app.socket;

import com.quadero.subemobileclient.communication.SocketCommunicationException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class SocketConnection {
   public String host;
   public Integer port;
   public Short lingerSeconds;
   public Integer timeoutMillis;
   public Integer bufferSize;
   public Short connectAttempts;
   /**
    * Null until connect runs; close, write and readResponse all use it, so connect must come
    * first.
    */
   public Socket socket = null;

   public SocketConnection(String host, Integer port, Short lingerSeconds, Integer timeoutMillis, Integer bufferSize, Short connectAttempts) {
      this.host = host;
      this.port = port;
      this.lingerSeconds = lingerSeconds;
      this.timeoutMillis = timeoutMillis;
      this.bufferSize = bufferSize;
      this.connectAttempts = connectAttempts;
   }

   public void close() throws SocketCommunicationException {
      try {
         this.socket.close();
      } catch (IOException e) {
         throw new SocketCommunicationException("Error al intentar cerrar la conexión");
      }
   }

   public void connect() throws SocketCommunicationException {
      try {
         Integer attempt = 0;

         // Retry until connected or the attempt limit is reached. A failed connect closes its
         // socket, so each try starts on a new one.
         do {
            this.socket = new Socket();
            // With linger on, close waits up to lingerSeconds for unsent data to go out.
            this.socket.setSoLinger(true, this.lingerSeconds);
            this.socket.setTcpNoDelay(true);
            this.socket.setSoTimeout(this.timeoutMillis);
            // The host is resolved on each try; a lookup failure is not caught by the inner
            // handler, so it ends the retries at once.
            InetAddress address = InetAddress.getByName(this.host);
            InetSocketAddress socketAddress = new InetSocketAddress(address, this.port);
            try {
               // The attempt is counted before connecting, so a limit of 60 allows at most 60
               // tries, and one try still runs with a limit of 0.
               ++attempt;
               this.socket.connect(socketAddress, this.timeoutMillis);
            } catch (IOException ignored) {
            }
         } while (!this.socket.isConnected() && attempt < this.connectAttempts);

         if (!this.socket.isConnected()) {
            // Thrown only to reach the catch below, which turns every failure into one
            // SocketCommunicationException.
            throw new Exception();
         }
      } catch (Exception e) {
         throw new SocketCommunicationException("No se pudo establecer conexión con el servidor");
      }
   }

   public final byte[] readResponse() throws IOException {
      InputStream input = this.socket.getInputStream();
      byte[] chunk = new byte[this.bufferSize];
      byte[] received = new byte[this.bufferSize];
      int read = input.read(chunk);
      int total = 0;
      boolean headerParsed = false;
      short expectedLength = 0;

      for (; read != -1; read = input.read(chunk)) {
         System.arraycopy(chunk, 0, received, total, read);
         total += read;
         // Bytes 4 and 5 hold the total message length, big endian
         if (!headerParsed && total >= 6) {
            byte[] lengthBytes = Arrays.copyOfRange(received, 4, 6);
            ByteBuffer buffer = ByteBuffer.allocate(2);
            buffer.order(ByteOrder.BIG_ENDIAN);
            buffer.put(lengthBytes[0]);
            buffer.put(lengthBytes[1]);
            expectedLength = buffer.getShort(0);
            headerParsed = true;
         }

         // The length counts the whole message, header included, so header bytes 0x00 0x20 stop
         // the loop once 32 bytes have arrived.
         if (headerParsed && total == expectedLength) {
            break;
         }
      }

      // End of stream before six bytes, or a total that never equalled the length exactly, is
      // reported as an IOException.
      if (!headerParsed || total != expectedLength) {
         throw new IOException();
      }
      return Arrays.copyOfRange(received, 0, total);
   }

   public byte[] sendAndReceive(byte[] data) throws SocketCommunicationException {
      try {
         this.write(data);
      } catch (IOException e) {
         throw new SocketCommunicationException("Error durante el envío de datos al host");
      }

      try {
         return this.readResponse();
      } catch (IOException e) {
         throw new SocketCommunicationException("Error durante la recepción de datos del host");
      }
   }

   public final void write(byte[] data) throws IOException {
      OutputStream output = this.socket.getOutputStream();
      DataOutputStream stream = new DataOutputStream(output);
      stream.flush();
      // An empty array writes nothing after the first flush.
      if (data.length > 0) {
         stream.write(data, 0, data.length);
         stream.flush();
      }

   }
}
