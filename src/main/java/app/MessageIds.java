/*
 * Re-exports four string resource ids as plain int constants, so CardSession can choose its own
 * outcome messages by these names without importing the resource class.
 */
package app;

import com.quadero.cargasube.R;

/**
 * Ids of the strings that CardSession shows for the outcomes it handles itself.
 */
public final class MessageIds {
   public static final int reading_card_error = R.string.reading_card_error;
   public static final int invalid_card_error = R.string.invalid_card_error;
   public static final int general_error_message = R.string.general_error_message;
   public static final int server_communication_error = R.string.server_communication_error;
}
