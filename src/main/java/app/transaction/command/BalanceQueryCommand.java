/*
 * Handles command code 32, a balance query. On a successful server response it reads the card with
 * readTag, turns four data chunks into a CountersResult, and passes any pending result on for
 * processing. A failed response yields a CountersResult with the mapped error message and success
 * false.
 */
package app.transaction.command;

import com.quadero.subemobileclient.communication.SocketCommunicationException;
import com.quadero.subemobileclient.security.SecurityLibException;

import app.card.CardData;
import app.card.parser.ErrorMessageMapper;
import app.model.result.BaseResult;
import app.model.result.MessageResolver;
import app.pending.PendingResultHandler;
import app.transaction.result.apdu.CountersResult;
import app.transaction.result.apdu.TransactionListResult;
import app.util.ByteUtils;
import nfc.mifare.reader.MifareReader;

import java.util.LinkedList;

public class BalanceQueryCommand extends PendingResultHandler {

	@Override
	public short getCode() {
		return 32;
	}

	@Override
	public BaseResult buildResponse() throws SocketCommunicationException, SecurityLibException {
		CountersResult result = null;
		if (response.isSuccess()) {
			CardData cardData = MifareReader.readTag(
				nfcTag,
				(TransactionListResult) response.body,
				false
			);

			LinkedList<byte[]> balanceData = cardData.chunks;
			// With any chunk count other than four, no result is built, and the method returns
			// null on the success path.
			if (balanceData.size() == 4) {

				result = new CountersResult();
				Integer balance = Integer.parseInt(
					ByteUtils.toNumericString(balanceData.get(0))
				);

				// For example, a balance of 150 gives hasBalance 1, while 0 or any negative value
				// gives 0.
				if (balance > 0) {
					result.hasBalance = 1;
				} else {
					result.hasBalance = 0;
				}

				result.balance = balance;
				result.recharges = Integer.parseInt(
					ByteUtils.toNumericString(balanceData.get(1))
				);
				result.pendingCount = Integer.parseInt(
					ByteUtils.toNumericString(balanceData.get(2))
				);

				String rechargeStatus = ByteUtils.toAsciiString(balanceData.get(3));
				result.message = MessageResolver.getRechargeMessage(context, rechargeStatus);
				// Codes 0000 and 6401 keep success true from the base constructor; only these
				// three codes mark the query as failed.
				if (rechargeStatus.equals("6402")
					|| rechargeStatus.equals("6403")
					|| rechargeStatus.equals("6404")) {
					result.success = false;
				}
			}

			// The flag is set before the type check, so it is stored even when no pending result
			// is processed.
			cardData.pendingResult.flags = 9;
			if (cardData.pendingResult.type > 0) {
				processPendingResult(cardData.pendingResult);
			}
		} else {
			result = new CountersResult(ErrorMessageMapper.instance.getMessage(response));
			result.success = false;
		}

		return result;
	}
}
