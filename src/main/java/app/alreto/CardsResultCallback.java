package app.alreto;

import app.network.requests.CardsMovementsRequest;

/**
 * Holds the view model that receives card movement results.
 */
public class CardsResultCallback implements CardsMovementsRequest.CardsMovementsCallback {

    public final RallaVexViewModel viewModel;

    public CardsResultCallback(RallaVexViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
