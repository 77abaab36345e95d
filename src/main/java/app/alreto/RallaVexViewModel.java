/*
 * Holds one LiveData of card-movements responses, created empty when the view model is built;
 * request callbacks set it and observers of the uses screen react to each new value.
 */
package app.alreto;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.command.viewmodel.DisposableViewModel;

import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponse;

public class RallaVexViewModel extends DisposableViewModel {

    public MutableLiveData<CardsMovementsResponse> movements;

    public RallaVexViewModel(@NonNull Application application) {
        super(application);
        movements = new MutableLiveData<>();
    }

}
