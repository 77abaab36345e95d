package app.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * Byte conversions for the card and host frames.
 */
public class ByteUtils {

   /**
    * The value as two bytes, big endian.
    */
   public static byte[] toBytes(short value) {
      return new byte[]{(byte) (value >> 8), (byte) value};
   }

   /**
    * The bytes read as one signed big-endian number, in decimal. Empty bytes give "".
    */
   public static String toNumericString(byte[] data) {
      return data.length == 0 ? "" : new BigInteger(data).toString();
   }

   /**
    * The bytes as ASCII text, with the zero bytes that pad a block left out.
    */
   public static String toAsciiString(byte[] data) {
      return new String(data, StandardCharsets.US_ASCII).replace("\u0000", "");
   }
}
