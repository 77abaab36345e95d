/*
 * Runs command code 48 through PendingResultHandler. The host's answer lists the card reads,
 * MifareReader performs them on the tag, and the two chunks become a CodeMessageResult; card
 * outcomes are then reported back to the host.
 */
package app.commands;

import com.quadero.subemobileclient.communication.SocketCommunicationException;
import com.quadero.subemobileclient.security.SecurityLibException;

import app.card.CardData;
import app.card.parser.ErrorMessageMapper;
import app.model.result.BaseResult;
import app.pending.PendingResultHandler;
import app.transaction.result.apdu.TransactionListResult;
import app.transaction.result.detail.CodeMessageResult;
import app.util.ByteUtils;
import nfc.mifare.reader.MifareReader;

/**
 * Balance query: the card number and the balance, in the two reads the host asks for.
 */
public class CardBalanceCommand extends PendingResultHandler {

   @Override
   public short getCode() {
      return 48;
   }

   /**
    * Null when the card did not give both reads.
    */
   @Override
   public BaseResult buildResponse() throws SocketCommunicationException, SecurityLibException {
      CodeMessageResult result = null;
      if (response.isSuccess()) {
         CardData cardData = MifareReader.readTag(nfcTag, (TransactionListResult) response.body, false);
         if (cardData.chunks.size() == 2) {
            result = new CodeMessageResult();
            result.cardNumber = ByteUtils.toAsciiString(cardData.chunks.get(0));
            // The balance chunk is read as a signed big-endian number, so bytes 01 F4 give 500.
            result.balanceAmount = Integer.parseInt(ByteUtils.toNumericString(cardData.chunks.get(1)));
         }
         // Code 10 is set before the check so that the frame processPendingResult saves and sends
         // carries it. A type of 0 means there are no header bytes, so nothing is reported.
         cardData.pendingResult.flags = 10;
         if (cardData.pendingResult.type > 0) {
            processPendingResult(cardData.pendingResult);
         }
      } else {
         // A refusal reads no card and returns a failed result whose message comes from the status
         // word.
         result = new CodeMessageResult();
         result.success = false;
         result.message = ErrorMessageMapper.instance.getMessage(response);
      }
      return result;
   }
}
