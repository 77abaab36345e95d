/*
 * generateId returns ids from View.generateViewId, which do not clash with build-time resource
 * ids.
 */
package app.view;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
    public static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateId() {
        return View.generateViewId();
    }
}
