/*
 * The contract through which CardSession gives a command everything for one run: the app context,
 * the probed card, the raw NFC tag and a secure channel that is already open.
 */
package app.base;

import android.content.Context;
import android.nfc.Tag;

import com.quadero.subemobileclient.communication.SocketCommunicationException;
import com.quadero.subemobileclient.core.card.handling.MifareHandlerException;
import com.quadero.subemobileclient.core.operations.common.OperationException;
import com.quadero.subemobileclient.security.SecurityLibException;

import app.mifare.model.MifareCard;
import app.model.result.BaseResult;
import app.secure.SecureChannel;

/**
 * One command that CardSession runs on a probed card over an open host channel.
 */
public interface CardCommand {
   /**
    * Returns the command's result. Socket, security, card-handling and operation failures
    * propagate to the caller instead of being turned into a result.
    */
   BaseResult execute(Context context, MifareCard card, Tag tag, SecureChannel channel)
           throws SocketCommunicationException, SecurityLibException, MifareHandlerException, OperationException;
}
