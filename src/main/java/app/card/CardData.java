package app.card;

import app.nfc.frame.PayloadGroup;

import java.util.LinkedList;

/**
 * Mutable field holder with no logic. sequence is stored apart from chunks.
 */
public class CardData {
   public PayloadGroup pendingResult;
   public int sequence;
   public LinkedList<byte[]> chunks;
   public byte atsStatus;
   public String cardId;
   public String rechargeStatus;
}
