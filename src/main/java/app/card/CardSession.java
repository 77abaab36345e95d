/*
 * Runs one card operation from tap to close: it checks the tag, logs in, opens the socket, replays
 * any stored pending result, runs the given command and sends an encrypted close frame. The socket
 * connection and secure channel are built together in the constructor and used by the instance
 * methods, and the channel talks through that same connection. pendingFrame builds the bytes that
 * sendPendingCommand sends. readCard reports the failures it catches as Response statuses or
 * messages rather than throwing them.
 */
package app.card;

import android.content.Context;
import android.nfc.Tag;

import com.quadero.subemobileclient.communication.SocketCommunicationException;
import com.quadero.subemobileclient.core.State;
import com.quadero.subemobileclient.core.card.handling.MifareHandlerException;
import com.quadero.subemobileclient.core.operations.common.OperationException;
import com.quadero.subemobileclient.security.SecurityLibException;
import com.quadero.subemobileclient.security.SecurityWrapper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.apache.commons.lang3.ArrayUtils;
import app.MessageIds;
import app.mifare.model.MifareCard;
import nfc.mifare.reader.MifareReader;
import app.base.CardCommand;
import app.nfc.frame.CommandHeader;
import app.nfc.frame.PayloadGroup;
import app.card.parser.CardParser;
import app.card.parser.ErrorMessageMapper;
import app.card.parser.ParsedResponse;
import app.model.result.BaseResult;
import app.model.result.Response;
import app.secure.SecureChannel;
import app.socket.SocketConnection;
import app.util.ByteUtils;

import java.io.IOException;
import java.util.Iterator;

public class CardSession {
   /**
    * Passed to SocketConnection as the linger time in seconds, and through the static block also
    * used as its connect attempt limit.
    */
   public static final Short lingerSeconds = 60;
   public static final Integer timeoutMillis = 15000;
   /**
    * Size of both read buffers in SocketConnection.readResponse, so it caps how many reply bytes
    * can be held.
    */
   public static final Integer bufferSize = 4096;
   public static final Short connectAttempts;
   public Context context;
   public Tag tag;
   public byte[] uid;
   public SecureChannel secureChannel;
   public SocketConnection socketConnection;

   static {
      // Equals lingerSeconds, 60.
      connectAttempts = lingerSeconds;
   }

   public CardSession(Context context, Tag tag, byte[] uid, String host, Integer port, String clientInfo) {
      this.context = context;
      this.tag = tag;
      this.uid = uid;
      // The socket is built first because the secure channel is handed this same connection.
      this.socketConnection = new SocketConnection(host, port, lingerSeconds, timeoutMillis, bufferSize, connectAttempts);
      this.secureChannel = new SecureChannel(this.context, clientInfo, this.socketConnection);
      // The mapper is created by the first session and reused by later ones.
      if (ErrorMessageMapper.instance == null) {
         ErrorMessageMapper.instance = new ErrorMessageMapper(this.context);
      }
   }

   // Encrypts the session close command and sends it without waiting for a reply
   public final void sendCloseCommand() throws SocketCommunicationException, SecurityLibException {
      byte[] closeCommand = {-2, 0, 0};
      byte[][] buffers = new byte[2][];
      buffers[0] = closeCommand;
      // buffers[0] carries the plain command and buffers[1] is what gets written afterwards, so
      // the transact call has to fill it; a fatal status stops before anything is sent.
      if (SecurityWrapper.isFatalStatus(this.secureChannel.sessionInfo.securityModule.vsamTransact(buffers, SecureChannel.WRAP_PAYLOAD))) {
         throw new SecurityLibException("Error durante la encriptacion");
      }
      try {
         this.socketConnection.write(buffers[1]);
      } catch (IOException e) {
         throw new SocketCommunicationException("Error durante el envío de datos al host");
      }
   }

   /**
    * Replays a result that State holds from an earlier run, if any, through the secure channel and
    * checks the reply; with nothing stored it returns at once.
    */
   public final void sendPendingCommand() throws SocketCommunicationException, OperationException, SecurityLibException {
      PayloadGroup pending = State.getInstance(this.context).getPendingCommandExecutionResult();
      if (pending != null) {
         byte[] response = this.secureChannel.roundTrip(pendingFrame(pending));
         FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
         String hex = "";
         if (response.length > 0) {
            int length = response.length;

            // The reply is logged as uppercase hex with two digits per byte, so bytes 0x0A and -1
            // become "0AFF".
            for(int i = 0; i < length; ++i) {
               hex = hex + String.format("%02X", response[i]);
            }
         }

         logger.setCustomKey("Reponse bytes: ", hex);
         ParsedResponse parsedResponse = CardParser.parse(response, context);
         // A failed parse throws with the parsed status word, which readCard then maps to a status
         // or message.
         if (!parsedResponse.isSuccess()) {
            throw new OperationException("Error en la ejecución del comando: No pudo obtenerse la clave", parsedResponse.statusWord);
         }
      }
   }

   /**
    * The pending-result frame: [flags][type + 2][1][type], then each header's payload, code and
    * sub code.
    */
   public static byte[] pendingFrame(PayloadGroup pending) {
      // Starting from null works because ArrayUtils.add on a null array returns a new one-element
      // array.
      byte[] request = null;
      byte flags;
      // A flags value of 0 is replaced by 9, and any other value is sent unchanged.
      if (pending.flags == 0) {
         flags = 9;
      } else {
         flags = pending.flags;
      }

      request = ArrayUtils.add(request, flags);
      // The length field is the type plus 2, so type 5 writes 7, and the constant byte 1 follows
      // it.
      request = ArrayUtils.add(ArrayUtils.addAll(request, ByteUtils.toBytes((short)(pending.type + 2))), (byte)1);
      request = ArrayUtils.add(request, pending.type);
      Iterator<CommandHeader> iterator = pending.headers.iterator();

      // Headers are appended in iteration order; with no headers the frame ends right after the
      // type byte.
      while(iterator.hasNext()) {
         CommandHeader header = iterator.next();
         request = ArrayUtils.addAll(ArrayUtils.addAll(ArrayUtils.addAll(request, header.payload), new byte[]{header.code}), new byte[]{header.subCode});
      }
      return request;
   }

   /**
    * Returns a Response carrying either the command result or a status or error message, built
    * step by step and returned early when a check fails.
    */
   public final Response readCard(CardCommand command) {
      Response response = new Response();
      MifareCard card = new MifareCard();
      // The uid is copied into 7 bytes. A shorter uid leaves trailing zeros, and a longer one
      // is cut to its first 7.
      card.uid = new byte[7];
      System.arraycopy(this.uid, 0, card.uid, 0, Math.min(this.uid.length, card.uid.length));
      // The card record is checked for its SAK afterwards; a false return ends with the reading
      // error.
      if (!MifareReader.probeTag(this.tag, card)) {
         response.setError(this.context.getString(MessageIds.reading_card_error));
         return response;
      }

      // Only SAK values congruent to 8 modulo 16 pass, such as 8, 24 or -8, while 0 fails.
      if ((card.sak + 8) % 16 != 0) {
         response.setError(this.context.getString(MessageIds.invalid_card_error));
         return response;
      }

      byte[][] credentials = new byte[2][];
      // The same credentials array goes to login here and later to transact.
      int loginStatus = this.secureChannel.login(credentials);
      // Before any socket is opened, a status that is not non-fatal maps 917514 to MUST_UPDATE,
      // 917515 to USER_QTY_LIMIT_EXCEEDED and anything else to MUST_LOGIN_WITH_CREDENTIALS.
      if (!SecurityWrapper.isNonFatalStatus(loginStatus)) {
         if (loginStatus != 917514) {
            if (loginStatus != 917515) {
               response.status = Response.ResponseStatus.MUST_LOGIN_WITH_CREDENTIALS;
               FirebaseCrashlytics.getInstance().log("El login con Token NO fue exitoso...");
            } else {
               response.status = Response.ResponseStatus.USER_QTY_LIMIT_EXCEEDED;
            }
         } else {
            response.status = Response.ResponseStatus.MUST_UPDATE;
         }

         return response;
      }

      try {
         // The socket is opened only after login passes; from here on the finally block closes it
         // on every path.
         this.socketConnection.connect();
         if (this.secureChannel.transact(credentials).done) {
            // The stored result is deleted only after it was sent and accepted; if
            // sendPendingCommand throws, it stays stored for a later session.
            this.sendPendingCommand();
            State.getInstance(this.context).deletePendingCommandExecutionResult();
            BaseResult result = command.execute(this.context, card, this.tag, this.secureChannel);
            response.setResult(result);
            if (result == null) {
               response.setError(this.context.getString(MessageIds.general_error_message));
            }

            // The close command is sent only on this path, while the socket itself is closed in
            // finally regardless.
            this.sendCloseCommand();
         } else {
            response.status = Response.ResponseStatus.MUST_LOGIN_WITH_CREDENTIALS;
            FirebaseCrashlytics.getInstance().log("El usuario NO está autenticado...");
         }
      } catch (SocketCommunicationException e) {
         FirebaseCrashlytics.getInstance().log("6/a:" + e.getMessage());
         FirebaseCrashlytics.getInstance().recordException(e);
         response.setError(this.context.getString(MessageIds.server_communication_error));
      } catch (SecurityLibException e) {
         FirebaseCrashlytics.getInstance().log("6/a:" + e.getMessage());
         FirebaseCrashlytics.getInstance().recordException(e);
         response.setError(this.context.getString(MessageIds.server_communication_error));
      } catch (MifareHandlerException e) {
         FirebaseCrashlytics.getInstance().log("6/a:" + e.getMessage());
         FirebaseCrashlytics.getInstance().recordException(e);
         response.setError(this.context.getString(MessageIds.reading_card_error));
      } catch (OperationException e) {
         FirebaseCrashlytics.getInstance().log("6/a:" + e.getMessage());
         FirebaseCrashlytics.getInstance().recordException(e);
         // Codes -11 and -10 give the same two statuses as the login codes above; any other code
         // becomes the general error message.
         short errorCode = e.code;
         if (errorCode != -11) {
            if (errorCode != -10) {
               response.setError(this.context.getString(MessageIds.general_error_message));
            } else {
               response.status = Response.ResponseStatus.USER_QTY_LIMIT_EXCEEDED;
            }
         } else {
            response.status = Response.ResponseStatus.MUST_UPDATE;
         }
      } finally {
         // A failure while closing is only printed, so it never replaces the response already
         // built.
         try {
            this.socketConnection.close();
         } catch (SocketCommunicationException e) {
            e.printStackTrace();
         }
      }

      return response;
   }
}
