/*
 * Receives the card-movements reply of a movements request and publishes it unchanged through the
 * view model's movements LiveData, so whoever observes that LiveData sees each page or failure.
 */
package app.alreto;

import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponse;

import app.network.requests.CardsMovementsRequest;

public class CardsResultCallback implements CardsMovementsRequest.CardsMovementsCallback {

    public final RallaVexViewModel viewModel;

    public CardsResultCallback(RallaVexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Hands the page, or the failure, to the view model's movements.
     */
    @Override
    public void onCardsMovementsResult(CardsMovementsResponse response) {
        viewModel.movements.setValue(response);
    }

}
