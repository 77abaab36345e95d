/*
 * Runs the host's list of transactions on a MIFARE Classic tag, each transaction a list of
 * commands such as authenticate, read, write and value operations, and gathers what was read into
 * CardData. probeTag must connect the tag first, since readTag never connects. Each transaction
 * that ran adds a header to the pending result with its id, outcome and, on failure, the index of
 * the failed command, and the first failure ends the whole list.
 */
package nfc.mifare.reader;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;

import com.quadero.subemobileclient.core.card.handling.commands.sube.ValueDecrementCommandException;

import app.card.CardData;
import app.mifare.model.MifareCard;
import app.nfc.frame.CommandHeader;
import app.nfc.frame.PayloadGroup;
import app.transaction.result.apdu.TransactionListResult;
import app.util.ByteUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Does on a MIFARE Classic card the operations that the host sends. Each transaction runs its
 * commands in order and stops at the first that fails; the outcome of every transaction that ran
 * goes into the pending result that the host gets back.
 */
public class MifareReader {
   // Operations, each with its data: [sector][6-byte key]; [block][offset][length][field];
   // [block][16 bytes]; [block][4-byte value, big endian]; [block]; [block][field].
   public static final byte AUTHENTICATE_A = 1;
   public static final byte AUTHENTICATE_B = 2;
   public static final byte READ = 3;
   public static final byte WRITE = 4;
   public static final byte INCREMENT = 5;
   public static final byte DECREMENT = 6;
   public static final byte TRANSFER = 7;
   public static final byte RESTORE = 8;
   public static final byte READ_VALUE = 9;

   // Where a read goes besides the chunks: nowhere, card id, sequence, ATS status, recharge status.
   public static final byte FIELD_CARD_ID = 1;
   public static final byte FIELD_SEQUENCE = 2;
   public static final byte FIELD_ATS_STATUS = 3;
   public static final byte FIELD_RECHARGE_STATUS = 4;

   // Transaction outcomes: done, key refused, operation refused, card taken away, value mismatch.
   public static final byte OK = 0;
   public static final byte AUTHENTICATION_FAILED = 1;
   public static final byte OPERATION_FAILED = 2;
   public static final byte CARD_LOST = 3;
   public static final byte VALUE_MISMATCH = 4;

   /**
    * Connects to the tag as MIFARE Classic and keeps its SAK in the card. False when the
    * tag is not MIFARE Classic or does not answer.
    */
   public static boolean probeTag(Tag tag, MifareCard card) {
      MifareClassic mifare = MifareClassic.get(tag);
      if (mifare == null) {
         return false;
      }
      try {
         mifare.connect();
      } catch (IOException e) {
         return false;
      }
      // getSak gives a short; the cast keeps its low eight bits.
      card.sak = (byte) NfcA.get(tag).getSak();
      return true;
   }

   /**
    * Runs the transactions on the card. Reads go to the chunks (and to a field when the host names
    * one); checkDecrement reads a decremented block back after its transfer and fails the
    * transaction when it does not hold the expected value.
    */
   public static CardData readTag(Tag tag, TransactionListResult transactions, boolean checkDecrement) {
      // Nothing here connects or closes the tag, so it must still be connected as probeTag left
      // it.
      MifareClassic mifare = MifareClassic.get(tag);
      CardData cardData = new CardData();
      cardData.chunks = new LinkedList<>();
      cardData.pendingResult = new PayloadGroup();
      // Running total of header sizes: each header counts its id bytes plus two. Two transactions
      // with 4-byte ids give 12.
      int length = 0;
      for (TransactionListResult.Transaction transaction : transactions.transactions) {
         byte code = OK;
         // Declared outside the for loop so that after a break or an exception it still names the
         // failing command; a refused key in the third command leaves 2.
         int index = 0;
         // Value the block must hold after the next transfer, set by a decrement and reset for
         // each transaction.
         Integer expected = null;
         try {
            for (; index < transaction.commands.size(); index++) {
               TransactionListResult.Command command = transaction.commands.get(index);
               byte[] data = command.data;
               // Unsigned block number, 0 to 255; for the two authenticate operations it is the
               // sector.
               int block = data[0] & 0xFF;
               switch (command.operation) {
                  case AUTHENTICATE_A:
                  case AUTHENTICATE_B:
                     byte[] key = Arrays.copyOfRange(data, 1, 7);
                     boolean accepted = command.operation == AUTHENTICATE_A
                             ? mifare.authenticateSectorWithKeyA(block, key)
                             : mifare.authenticateSectorWithKeyB(block, key);
                     if (!accepted) {
                        code = AUTHENTICATION_FAILED;
                     }
                     break;
                  case READ:
                     // Keeps data[2] bytes starting at offset data[1] of the 16-byte block; offset
                     // 4 and length 6 keep bytes 4 to 9.
                     byte[] read = Arrays.copyOfRange(mifare.readBlock(block), data[1], data[1] + data[2]);
                     keep(cardData, read, data[3]);
                     break;
                  case READ_VALUE:
                     // The stored little-endian value is re-encoded as four big-endian bytes
                     // before it is kept, so 300 becomes 00 00 01 2C.
                     keep(cardData, ByteBuffer.allocate(4).putInt(valueOf(mifare.readBlock(block))).array(), data[1]);
                     break;
                  case WRITE:
                     mifare.writeBlock(block, Arrays.copyOfRange(data, 1, 17));
                     break;
                  case INCREMENT:
                     mifare.increment(block, ByteBuffer.wrap(data, 1, 4).getInt());
                     break;
                  case DECREMENT:
                     // Read before the decrement: a block holding 500 and a decrement of 120
                     // expect 380. The card writes the result to the block only on the transfer
                     // that follows.
                     expected = valueOf(mifare.readBlock(block)) - ByteBuffer.wrap(data, 1, 4).getInt();
                     mifare.decrement(block, ByteBuffer.wrap(data, 1, 4).getInt());
                     break;
                  case TRANSFER:
                     mifare.transfer(block);
                     // Only a transfer that follows a decrement in the same transaction is
                     // checked, since expected stays null otherwise.
                     if (checkDecrement && expected != null) {
                        byte[] after = mifare.readBlock(block);
                        if (valueOf(after) != expected) {
                           // Caught below and turned into VALUE_MISMATCH; carries the expected
                           // value big endian and the raw block read back.
                           throw new ValueDecrementCommandException(ByteBuffer.allocate(4).putInt(expected).array(), after);
                        }
                     }
                     break;
                  case RESTORE:
                     mifare.restore(block);
                     break;
                  default:
                     // An unknown operation code fails the transaction without touching the card.
                     code = OPERATION_FAILED;
               }
               if (code != OK) {
                  break;
               }
            }
         } catch (TagLostException e) {
            // TagLostException is an IOException, so it must be caught first to be told apart from
            // other card errors.
            code = CARD_LOST;
         } catch (IOException e) {
            code = OPERATION_FAILED;
         } catch (ValueDecrementCommandException e) {
            code = VALUE_MISMATCH;
         }
         // On success the index is 0; otherwise it is the failing command's index, cast to a byte.
         CommandHeader header = new CommandHeader(transaction.id, code, code == OK ? 0 : (byte) index);
         cardData.pendingResult.headers.add(header);
         length += transaction.id.length + 2;
         if (code != OK) {
            // Later transactions do not run and get no header, so the failing one is the host's
            // last header.
            break;
         }
      }
      // The cast keeps only the low eight bits of the total.
      cardData.pendingResult.type = (byte) length;
      return cardData;
   }

   /**
    * The value of a value block: its first four bytes, little endian.
    */
   public static int valueOf(byte[] block) {
      // Little endian: bytes 2C 01 00 00 give 300, and a high bit in the fourth byte gives a
      // negative int.
      return (block[0] & 0xFF) | (block[1] & 0xFF) << 8 | (block[2] & 0xFF) << 16 | (block[3] & 0xFF) << 24;
   }

   /**
    * Every read goes to the chunks in order; field 0 or any other unlisted field stores nothing
    * more.
    */
   public static void keep(CardData cardData, byte[] read, byte field) {
      cardData.chunks.add(read);
      switch (field) {
         case FIELD_CARD_ID:
            cardData.cardId = ByteUtils.toAsciiString(read);
            break;
         case FIELD_SEQUENCE:
            cardData.sequence = Integer.parseInt(ByteUtils.toNumericString(read));
            break;
         case FIELD_ATS_STATUS:
            // Only the first read byte is kept.
            cardData.atsStatus = read[0];
            break;
         case FIELD_RECHARGE_STATUS:
            cardData.rechargeStatus = ByteUtils.toAsciiString(read);
            break;
      }
   }
}
