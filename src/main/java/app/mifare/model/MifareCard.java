/*
 * Plain holder that CardCommand implementations receive with the card's identity.
 */
package app.mifare.model;

/**
 * The card as probed: its uid, copied into 7 bytes, and its SAK, which tells the card type.
 */
public class MifareCard {
   public byte[] uid;
   public byte sak;
}
