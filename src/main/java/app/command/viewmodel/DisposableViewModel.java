package app.command.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * compositeDisposable is created together with the view model, and its dispose() is called once in
 * onCleared, before the superclass cleanup.
 */
public abstract class DisposableViewModel extends AndroidViewModel {

    public CompositeDisposable compositeDisposable;

    public DisposableViewModel(@NonNull Application application) {
        super(application);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }
}
