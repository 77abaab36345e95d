/*
 * LiveData observer that picks the shutdown screen's message from a Boolean: true shows the
 * before-shutdown message and false the after-shutdown one.
 */
package app.shutdown.observer;

import androidx.lifecycle.Observer;

import com.quadero.cargasube.gui.shutdown.view.ShutdownActivity;

public class ShutdownBooleanObserver implements Observer {

    public final ShutdownActivity activity;

    public ShutdownBooleanObserver(ShutdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The value is unboxed, so it must be non-null.
        Boolean isOn = (Boolean) o;
        if (isOn) {
            ShutdownActivity.showBeforeShutdownMessage(activity);
        } else {
            ShutdownActivity.showAfterShutdownMessage(activity);
        }
    }
}
