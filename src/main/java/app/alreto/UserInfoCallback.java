/*
 * Handles the user-info reply that comes before a movements fetch. On success it stores username,
 * email and the primary card number in UserInfo, then queues a card-movements request for that
 * card with the stored offset and limit, or publishes a failed response when no card number is
 * stored. On failure it publishes a failed response built from the user-info reply. Every path
 * ends in the view model's movements LiveData, either now or when the queued request answers.
 */
package app.alreto;

import network.queue.RequestQueueHolder;
import app.network.requests.CardsMovementsRequest;
import app.network.requests.RequestBodies;
import app.network.requests.UserInfoRequest;

import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponse;
import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponseData;
import com.quadero.cargasube.gui.login.model.communications.login.response.UserInfoResponse;
import com.quadero.cargasube.gui.login.model.communications.login.response.UserInfoResponseCardData;
import com.quadero.cargasube.user.UserInfo;

public class UserInfoCallback implements UserInfoRequest.UserInfoListener {

    public final RallaVexViewModel viewModel;

    public final Integer offset;

    public final Integer limit;

    public UserInfoCallback(RallaVexViewModel viewModel, Integer offset, Integer limit) {
        this.viewModel = viewModel;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Invoked When the result is ready.
     *
     * @param response Information containing the response of the request
     */
    @Override
    public void onUserInfoLoaded(UserInfoResponse response) {
        if (response.isSuccess()) {
            UserInfo instance = UserInfo.getInstance(viewModel.getApplication().getApplicationContext());
            instance.saveUsername(response.getData().getUsername());
            instance.saveEmail(response.getData().getEmail());
            // With no cards the stored number is reset to empty, so the check below reports no
            // card instead of reusing a number saved earlier.
            if (response.getData().getCards().isEmpty()) {
                instance.saveCardNumber("");
            }
            // Only the first primary card is saved; the loop stops there.
            for (UserInfoResponseCardData crd : response.getData().getCards()) {
                if (crd.isPrimary()) {
                    instance.saveCardNumber(crd.getCardNumber());
                    break;
                }
            }
            if (instance.getCardNumber().isEmpty()) {
                // Code "202" is the one the movements observer turns into the no-card message.
                viewModel.movements.setValue(new CardsMovementsResponse(false, response.getMessage(), new CardsMovementsResponseData(), "202", response.getHttpStatusCode()));
            } else {
                // Requests the movements of the primary card.
                CardsMovementsRequest request = new CardsMovementsRequest(new RequestBodies.CardsMovementsBody(
                        UserInfo.getInstance(viewModel.getApplication()).getAccessToken(),
                        UserInfo.getInstance(viewModel.getApplication()).getCardNumber(), limit, offset),
                        new CardsResultCallback(viewModel));
                // The reply arrives later through CardsResultCallback, which sets movements on the
                // same view model.
                RequestQueueHolder.getInstance(viewModel.getApplication()).addRequest(request);
            }
        } else {
            // The failure is wrapped as a failed movements response that keeps the user-info code,
            // message and HTTP status, so the observer picks the matching error screen.
            viewModel.movements.setValue(new CardsMovementsResponse(false, response.getMessage(), new CardsMovementsResponseData(), response.getCode(), response.getHttpStatusCode()));
        }
    }

}
