/*
 * Gives host-driven commands a shared flow: execute frames the card uid, sends it and parses the
 * answer, then calls the subclass's buildResponse. processPendingResult stores the card outcomes
 * before it reports them, so a failed report is not lost. It uses the context and channel that
 * execute saved, so it must only run after execute.
 */
package app.pending;

import android.content.Context;
import android.nfc.Tag;

import com.quadero.subemobileclient.communication.SocketCommunicationException;
import com.quadero.subemobileclient.core.State;
import com.quadero.subemobileclient.security.SecurityLibException;

import org.apache.commons.lang3.ArrayUtils;

import app.base.CardCommand;
import app.card.CardSession;
import app.card.parser.CardParser;
import app.card.parser.ParsedResponse;
import app.mifare.model.MifareCard;
import app.model.result.BaseResult;
import app.nfc.frame.PayloadGroup;
import app.secure.SecureChannel;
import app.util.ByteUtils;

/**
 * A command whose card operations come from the host: execute sends the command frame
 * [code][2-byte length][card uid], keeps the host's answer in response and lets the command read
 * it in buildResponse. processPendingResult returns the outcome of the card operations to the
 * host; it stays stored in State until the host has taken it, so that a later session resends it
 * first (CardSession.sendPendingCommand).
 */
public abstract class PendingResultHandler implements CardCommand {
   public ParsedResponse response;
   public Tag nfcTag;
   public Context context;
   public SecureChannel channel;

   public abstract short getCode();

   public abstract BaseResult buildResponse() throws SocketCommunicationException, SecurityLibException;

   @Override
   public BaseResult execute(Context context, MifareCard card, Tag tag, SecureChannel channel)
           throws SocketCommunicationException, SecurityLibException {
      // These are saved before the round trip because buildResponse reads nfcTag and
      // processPendingResult needs context and channel.
      this.context = context;
      this.nfcTag = tag;
      this.channel = channel;
      // Code 48 with a 7-byte uid gives 30 00 07, followed by the seven uid bytes.
      byte[] request = ArrayUtils.addAll(new byte[]{(byte) getCode()}, ByteUtils.toBytes((short) card.uid.length));
      response = CardParser.parse(channel.roundTrip(ArrayUtils.addAll(request, card.uid)), context);
      return buildResponse();
   }

   public void processPendingResult(PayloadGroup pendingResult) throws SocketCommunicationException, SecurityLibException {
      State state = State.getInstance(context);
      // The outcome is saved before sending, so a socket or security exception thrown by roundTrip
      // leaves it stored.
      state.savePendingCommandExecutionResult(pendingResult);
      // It is deleted only on a zero status word; a refusal also leaves it stored for resending.
      if (CardParser.parse(channel.roundTrip(CardSession.pendingFrame(pendingResult)), context).isSuccess()) {
         state.deletePendingCommandExecutionResult();
      }
   }
}
