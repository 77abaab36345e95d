/*
 * Collects one command's transaction outcomes so processPendingResult can store them and frame
 * them for the host.
 */
package app.nfc.frame;

import java.util.ArrayList;

/**
 * The outcomes of a command's card operations, sent back to the host as a pending-result frame:
 * flags is the frame code, type the length in bytes of all the headers, and headers one outcome per
 * transaction. Stored in State until the host has taken it.
 */
public class PayloadGroup {
   public byte flags;
   public byte type;
   public ArrayList<CommandHeader> headers = new ArrayList<>();
}
