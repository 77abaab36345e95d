/*
 * Maps a refused ParsedResponse to a localized message through the context given at construction.
 * CardBalanceCommand and LastUseCommand reach it through the static instance, which must be set
 * before they build a refusal.
 */
package app.card.parser;

import android.content.Context;

import com.quadero.cargasube.R;

/**
 * Turns the status word of a host refusal into the text shown to the user.
 */
public class ErrorMessageMapper {
   public static ErrorMessageMapper instance;
   public Context context;

   public ErrorMessageMapper(Context context) {
      this.context = context;
   }

   public String getMessage(ParsedResponse response) {
      // Status bytes FF FF read as -1 and give the not-registered text. Any unlisted code, 0
      // included, falls back to the general error message.
      switch (response.statusWord) {
         case -1:
            return context.getString(R.string.error_card_not_registered);
         case -2:
            return context.getString(R.string.error_card_blocked);
         case -3:
            return context.getString(R.string.error_operation_not_allowed);
         case -10:
            return context.getString(R.string.error_user_qty_limit_exceeded);
         case -11:
            return context.getString(R.string.error_must_update);
         default:
            return context.getString(R.string.general_error_message);
      }
   }
}
