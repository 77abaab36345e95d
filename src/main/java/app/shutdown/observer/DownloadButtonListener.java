/*
 * Sends the user from the shutdown screen to the replacement app's store listing through a view
 * intent.
 */
package app.shutdown.observer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.shutdown.view.ShutdownActivity;

/**
 * Opens the store page of the app that replaces this one.
 */
public class DownloadButtonListener implements View.OnClickListener {

    public final ShutdownActivity activity;

    public DownloadButtonListener(ShutdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The store URL prefix is joined to the replacement package's name, the same way
        // openStorePage builds the link with this app's own package.
        String storeUrl = activity.getString(R.string.play_url) + activity.getString(R.string.shutdown_new_app_package);
        // It is started from the activity itself, so no new-task flag is needed.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
    }
}
