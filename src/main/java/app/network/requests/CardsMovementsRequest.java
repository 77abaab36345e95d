/*
 * Posts a CardsMovementsBody and hands the parsed CardsMovementsResponse to a callback. Whether it
 * succeeded or failed, the callback gets a response whose data is set.
 */
package app.network.requests;

import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponse;
import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponseData;

/**
 * Web API request for one page of a card's movements.
 */
public class CardsMovementsRequest extends WebApiRequest<CardsMovementsResponse> {

    public interface CardsMovementsCallback {
        void onCardsMovementsResult(CardsMovementsResponse response);
    }

    public final CardsMovementsCallback callback;

    public CardsMovementsRequest(RequestBodies.CardsMovementsBody body, CardsMovementsCallback callback) {
        // The path, headers and JSON text all come from the same CardsMovementsBody.
        super(body, body.body, CardsMovementsResponse.class);
        this.callback = callback;
    }

    /**
     * A failure without data gets empty data, which the movements observer reads.
     */
    @Override
    public void deliver(CardsMovementsResponse response) {
        // A successful response keeps its own data; only a missing one is replaced.
        if (response.data == null) {
            response.data = new CardsMovementsResponseData();
        }
        callback.onCardsMovementsResult(response);
    }
}
