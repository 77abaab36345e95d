/*
 * Routes NFC tag discoveries to the activity in the foreground while dispatch is enabled. enable
 * gives the adapter a PendingIntent that reopens the same activity class, and disable removes it;
 * both do nothing when the device has no NFC adapter.
 */
package app.card;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;

public class NfcForegroundHelper {
   public Context context;
   public NfcAdapter nfcAdapter;

   public NfcForegroundHelper(Context context) {
      this.context = context;
      this.nfcAdapter = NfcAdapter.getDefaultAdapter(context);
   }

   public static Boolean isNfcAvailable(Context context) {
      return NfcAdapter.getDefaultAdapter(context) != null;
   }

   /**
    * No-op without NFC. Pair it with enable on the same activity.
    */
   public void disable(Activity activity) {
      if (isNfcAvailable(activity)) {
         this.nfcAdapter.disableForegroundDispatch(activity);
      }

   }

   public void enable(Activity activity) {
      if (isNfcAvailable(activity)) {
         Intent intent = new Intent(activity.getApplicationContext(), activity.getClass());
         // SINGLE_TOP lets a running instance on top receive the tag intent instead of a new one
         // starting.
         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         PendingIntent pendingIntent;
         // From Android 12 a PendingIntent must state its mutability; it is mutable so the system
         // can add the tag extras.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_MUTABLE);
         } else {
            pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, 0);
         }

         this.nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
      }

   }
}
