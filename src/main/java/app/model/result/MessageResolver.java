/*
 * Maps card operation status codes to localized resource strings, read through the given Android
 * Context.
 */
package app.model.result;

import android.content.Context;

import app.R;

public class MessageResolver {

	/**
	 * The four-character code must match exactly: 6403 and 6404 share the invalid-card string, and
	 * any other code, such as 9999, gets the general error. A null code throws
	 * NullPointerException from the string switch.
	 */
	public static String getRechargeMessage(Context context, String rechargeError) {
		String message;
		switch (rechargeError) {
			case "0000":
				message = context.getString(R.string.lgserver_recharges_applied);
				break;
			case "6401":
				message = context.getString(R.string.lgserver_no_pending_recharges);
				break;
			case "6402":
				message = context.getString(R.string.lgserver_recharges_exceeds_max_balance);
				break;
			case "6403":
				message = context.getString(R.string.lgserver_invalid_card);
				break;
			case "6404":
				message = context.getString(R.string.lgserver_invalid_card);
				break;
			default:
				message = context.getString(R.string.general_error_message);
				break;
		}

		return message;
	}

	/**
	 * Only the values 7, 6 and 1 have strings; any other byte, such as 0 or a negative value,
	 * returns an empty string.
	 */
	public static String getAtsMessage(Context context, byte ats) {
		switch (ats) {
			case 7:
				return context.getString(R.string.consulta_saldo_ats_aplicado);
			case 6:
				return context.getString(R.string.consulta_saldo_ats_actualizado);
			case 1:
				return context.getString(R.string.consulta_saldo_ats_no_actualizado);
		}
		return "";
	}
}
