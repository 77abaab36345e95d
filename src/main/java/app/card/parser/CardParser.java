/*
 * Turns the plain answer bytes from SecureChannel.roundTrip into a ParsedResponse. It reads
 * sequentially through a big-endian ByteBuffer, so each length byte sizes the read that follows
 * it.
 */
package app.card.parser;

import android.content.Context;

import app.transaction.result.apdu.TransactionListResult;

import java.nio.ByteBuffer;

/**
 * Reads a plain host answer: a two-byte status word, then, when the host sends card operations,
 * the transaction count and each transaction as [id length][id][command count] followed by its
 * commands as [operation][data length][data].
 */
public class CardParser {

   public static ParsedResponse parse(byte[] answer, Context context) {
      ParsedResponse parsed = new ParsedResponse();
      ByteBuffer buffer = ByteBuffer.wrap(answer);
      parsed.statusWord = buffer.getShort();
      // The list is read only after a zero status word. A refusal, or a success with nothing after
      // the status word, leaves body null.
      if (parsed.isSuccess() && buffer.hasRemaining()) {
         TransactionListResult list = new TransactionListResult();
         // Counts and lengths are masked to 0..255. For example, 00 00 01 02 AA BB 01 05 01 7F
         // gives status 0 and one transaction, id AABB, holding operation 5 with data 7F.
         int transactions = buffer.get() & 0xFF;
         for (int t = 0; t < transactions; t++) {
            byte[] id = new byte[buffer.get() & 0xFF];
            buffer.get(id);
            TransactionListResult.Transaction transaction = new TransactionListResult.Transaction(id);
            int commands = buffer.get() & 0xFF;
            for (int c = 0; c < commands; c++) {
               byte operation = buffer.get();
               byte dataLength = buffer.get();
               byte[] data = new byte[dataLength & 0xFF];
               buffer.get(data);
               transaction.commands.add(new TransactionListResult.Command(operation, dataLength, data));
            }
            list.transactions.add(transaction);
         }
         parsed.body = list;
      }
      return parsed;
   }
}
