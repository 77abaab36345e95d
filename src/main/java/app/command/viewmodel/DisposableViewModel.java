package app.command.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * compositeDisposable is created together with the view model, and its a() is called once in
 * onCleared, before the superclass cleanup.
 */
public abstract class DisposableViewModel extends AndroidViewModel {

    public h.a.a.a compositeDisposable;

    public DisposableViewModel(@NonNull Application application) {
        super(application);
        compositeDisposable = new h.a.a.a();
    }

    @Override
    public void onCleared() {
        compositeDisposable.a();
        super.onCleared();
    }
}
