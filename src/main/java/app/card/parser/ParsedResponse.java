/*
 * Carries one host answer from CardParser to the commands, which check isSuccess before they cast
 * body.
 */
package app.card.parser;

import app.model.result.BaseResult;

/**
 * A host answer: its status word (0 when the host accepted the frame) and, for a command, the card
 * operations it sends as a TransactionListResult body.
 */
public class ParsedResponse {
   public short statusWord;
   public BaseResult body;

   public boolean isSuccess() {
      return statusWord == 0;
   }
}
