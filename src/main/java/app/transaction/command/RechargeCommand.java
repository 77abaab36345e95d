/*
 * Handles command code 16, a recharge. On a successful server response it reads the card and
 * builds an ExecutionResult from the card identifier, sequence and ATS status byte. It adds a
 * failure message for rejected recharge codes and passes any pending result on. A failed response
 * yields an ExecutionResult with the mapped error and success false.
 */
package app.transaction.command;

import com.quadero.subemobileclient.communication.SocketCommunicationException;
import com.quadero.subemobileclient.security.SecurityLibException;

import app.card.CardData;
import app.card.parser.ErrorMessageMapper;
import app.model.result.BaseResult;
import app.model.result.MessageResolver;
import app.nfc.frame.CommandHeader;
import app.pending.PendingResultHandler;
import app.transaction.result.apdu.ExecutionResult;
import app.transaction.result.apdu.TransactionListResult;
import nfc.mifare.reader.MifareReader;

public class RechargeCommand extends PendingResultHandler {
	@Override
	public short getCode() {
		return 16;
	}

	@Override
	public BaseResult buildResponse() throws SocketCommunicationException, SecurityLibException {
		BaseResult result;
		if (response.isSuccess()) {
			CardData cardData = MifareReader.readTag(
				nfcTag,
				(TransactionListResult) response.body,
				false
			);

			cardData.pendingResult.flags = 10;

			// A pending result whose headers are all zero still yields an execution result
			boolean allHeadersEmpty = false;
			// For example, a pending result of type 2 whose headers all have code 0 and subcode 0
			// sets the flag, as does an empty header list. One nonzero code or subcode clears it,
			// and a type of zero leaves it false.
			if (cardData.pendingResult.type > 0) {
				allHeadersEmpty = true;
				for (CommandHeader header : cardData.pendingResult.headers) {
					if (header.code != 0 || header.subCode != 0) {
						allHeadersEmpty = false;
						break;
					}
				}
			}

			// If neither condition holds, result stays null and is returned as null unless a
			// rejection code follows.
			if (allHeadersEmpty || cardData.cardId != null) {
				result = new ExecutionResult(
					cardData.cardId,
					cardData.sequence,
					MessageResolver.getAtsMessage(context, cardData.atsStatus)
				);
			} else {
				result = null;
			}

			String rechargeStatus = cardData.rechargeStatus;
			if (rechargeStatus != null
				&& (rechargeStatus.equals("6402")
				|| rechargeStatus.equals("6403")
				|| rechargeStatus.equals("6404"))) {
				// Either way, a 6402, 6403 or 6404 status always produces a non-null result with
				// success false.
				if (result == null) {
					result = new ExecutionResult(MessageResolver.getRechargeMessage(context, rechargeStatus));
				} else {
					result.message = MessageResolver.getRechargeMessage(context, rechargeStatus);
				}
				result.success = false;
			}

			if (cardData.pendingResult.type > 0) {
				processPendingResult(cardData.pendingResult);
			}
		} else {
			result = new ExecutionResult(ErrorMessageMapper.instance.getMessage(response));
			result.success = false;
			result.message = ErrorMessageMapper.instance.getMessage(response);
		}

		return result;
	}
}
