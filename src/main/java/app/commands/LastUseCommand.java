/*
 * Runs command code 64 through PendingResultHandler. The host's answer lists the reads,
 * MifareReader performs them on the tag, and the seven chunks are decoded into a CardDataResult;
 * any card outcomes are reported back to the host afterwards.
 */
package app.commands;

import com.quadero.subemobileclient.communication.SocketCommunicationException;
import com.quadero.subemobileclient.security.SecurityLibException;

import app.card.CardData;
import app.card.parser.ErrorMessageMapper;
import app.model.result.BaseResult;
import app.pending.PendingResultHandler;
import app.transaction.result.apdu.TransactionListResult;
import app.transaction.result.detail.CardDataResult;
import app.util.ByteUtils;
import nfc.mifare.reader.MifareReader;

/**
 * Last use: the card's last-use record, in the seven reads the host asks for: transportation
 * type, integration step, travel type, hour, date (empty when the card keeps none) and the two
 * halves of the place.
 */
public class LastUseCommand extends PendingResultHandler {

   @Override
   public short getCode() {
      return 64;
   }

   /**
    * Null when the card did not give all seven reads.
    */
   @Override
   public BaseResult buildResponse() throws SocketCommunicationException, SecurityLibException {
      CardDataResult result = null;
      if (response.isSuccess()) {
         CardData cardData = MifareReader.readTag(nfcTag, (TransactionListResult) response.body, false);
         if (cardData.chunks.size() == 7) {
            result = new CardDataResult();
            // The first three chunks each carry one value byte, so only byte 0 is taken.
            result.transportationType = cardData.chunks.get(0)[0];
            result.integrationStep = cardData.chunks.get(1)[0];
            result.travelType = cardData.chunks.get(2)[0];
            result.hour = ByteUtils.toAsciiString(cardData.chunks.get(3));
            result.date = ByteUtils.toAsciiString(cardData.chunks.get(4));
            // The two place halves are joined before trimming. For example, "PLAZA " and "CENTRO
            // " become "PLAZA CENTRO", with zero padding already dropped by toAsciiString.
            result.description = (ByteUtils.toAsciiString(cardData.chunks.get(5))
                    + ByteUtils.toAsciiString(cardData.chunks.get(6))).trim();
         }
         // Code 10 goes on the frame before it can be saved and sent. A type of 0 means the read
         // produced no outcome headers, so the host is not contacted again.
         cardData.pendingResult.flags = 10;
         if (cardData.pendingResult.type > 0) {
            processPendingResult(cardData.pendingResult);
         }
      } else {
         // On a refusal nothing is read from the card; the failed result carries the mapped status
         // message.
         result = new CardDataResult();
         result.success = false;
         result.message = ErrorMessageMapper.instance.getMessage(response);
      }
      return result;
   }
}
