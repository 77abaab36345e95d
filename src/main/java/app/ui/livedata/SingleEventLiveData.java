package app.ui.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link MutableLiveData} that delivers each value set through {@link #setValue} only once.
 *
 * <p>Note that only one observer is going to be notified of changes.
 */
public class SingleEventLiveData<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // Clearing the flag before delivery means a second observer, or a redelivery on
                // resubscribe, sees false and gets nothing.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // The flag is set before super.setValue because that call notifies observers synchronously
        // on the main thread.
        pending.set(true);
        super.setValue(t);
    }
}
