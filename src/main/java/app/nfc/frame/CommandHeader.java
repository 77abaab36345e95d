/*
 * One transaction's outcome as reported back to the host, built from the card run and grouped into
 * a PayloadGroup.
 */
package app.nfc.frame;

/**
 * Outcome of one host transaction on the card: the transaction id, a result code (0 when every
 * operation ran) and the sub code (the index of the operation that failed, 0 when none did).
 */
public class CommandHeader {
   public byte[] payload;
   public byte code;
   public byte subCode;

   public CommandHeader(byte[] payload, byte code, byte subCode) {
      this.payload = payload;
      this.code = code;
      this.subCode = subCode;
   }
}
