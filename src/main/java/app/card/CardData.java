package app.card;

import app.nfc.frame.PayloadGroup;

import java.util.LinkedList;

/**
 * Mutable field holder with no logic. chunkCount is stored apart from chunks.
 */
public class CardData {
   public PayloadGroup pendingResult;
   public int chunkCount;
   public LinkedList<byte[]> chunks;
   public byte status;
   public String title;
   public String detail;
}
