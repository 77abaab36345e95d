/*
 * Shows a notice screen about the app being shut down and decides where the user goes next.
 * onCreate binds the views and attaches observers to the view model's status and success values.
 * Below API 23 it then hides the layout and starts verification at once; otherwise it shows the
 * layout and stores in success whether the current time is still before a fixed cutoff. Back and
 * up both go through handleExit, which reads success to either verify and continue or close. The
 * static helpers take an activity as a parameter and either set its message or navigate away from
 * it.
 */
package com.quadero.cargasube.gui.shutdown.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.quadero.cargasube.R;
import com.quadero.cargasube.State;
import com.quadero.cargasube.gui.login.pre_form.PreFormLoginActivity;
import com.quadero.cargasube.gui.main.MainMenuActivity;
import com.quadero.cargasube.gui.tutorial.TutorialFragmentActivity;
import com.quadero.subemobileclient.security.SecurityWrapper;

import app.ui.dialog.choice.ChoiceDialogFragment;
import api.response.SubeApiClient;
import app.shutdown.observer.DownloadButtonListener;
import app.shutdown.observer.ShutdownBooleanObserver;
import app.shutdown.observer.ShutdownStatusObserver;
import app.shutdown.viewmodel.ShutdownViewModel;
import app.util.SubeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ShutdownActivity extends AppCompatActivity implements ChoiceDialogFragment.ChoiceDialogListener {

    /**
     * Public so that the observers and the download listener, which are all built with this
     * activity, can reach the view model and the views.
     */
    public ShutdownViewModel viewModel;
    public Toolbar toolbar;
    public ConstraintLayout constraintLayout;
    public TextView titleTextView;
    public TextView bodyTextView;
    public Button downloadButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shutdown);
        String appBarTitle = getString(R.string.shutdown_before_appbar_title);

        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actBar = getSupportActionBar();
        if (actBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.textViewTitle)).setText(appBarTitle);

        //region UI binding
        constraintLayout = findViewById(R.id.constraintLayout);

        titleTextView = findViewById(R.id.textViewShutdownMessageTitle);
        titleTextView = findViewById(R.id.textViewShutdownMessageTitle);
        LottieAnimationView lottieAnimationView = findViewById(R.id.lottieAnimationView);
        bodyTextView = findViewById(R.id.textViewShutdownMessageBody);
        downloadButton = findViewById(R.id.buttonDownloadSubeApp);

        downloadButton.setOnClickListener(new DownloadButtonListener(this));

        progressBar = findViewById(R.id.progressBar);
        //endregion

        viewModel = ViewModelProviders.of(this).get(ShutdownViewModel.class);
        // Observers are registered before success is written below, so LiveData delivers that
        // value to ShutdownBooleanObserver once the activity is started.
        viewModel.status.observe(this, new ShutdownStatusObserver(this));
        viewModel.success.observe(this, new ShutdownBooleanObserver(this));

        //region API >= 23 UI
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // On this path success is not set here; while it stays null, handleExit ignores both
            // back and up.
            constraintLayout.setVisibility(View.INVISIBLE);
            verifyAndProceed();
        } else {
            constraintLayout.setVisibility(View.VISIBLE);
            // True while the shutdown date has not been reached yet
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            try {
                // The date is parsed in the device's default time zone, so the cutoff is local
                // midnight. When parsing, SimpleDateFormat ignores the letter count, so a
                // one-digit day and month are accepted.
                long shutdownTime = format.parse("1/6/2024").getTime();
                long currentTimeMillis = System.currentTimeMillis();
                viewModel.success.setValue(currentTimeMillis < shutdownTime);
            } catch (ParseException e) {
                // Nothing catches the wrapped exception, so a failed parse crashes onCreate.
                throw new RuntimeException(e);
            }
        }
        //endregion
    }

    /**
     * Every menu item, including the toolbar's up arrow, counts as exit and is reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        handleExit();
        return true;
    }

    @Override
    public void onBackPressed() { handleExit(); }

    /**
     * When success is true, the download button is disabled and the spinner is shown so the button
     * cannot be pressed while verifyAndProceed runs. When it is false, the screen closes. When it
     * is null, nothing happens.
     */
    public final void handleExit() {
        Boolean success = viewModel.success.getValue();
        if (success != null) {
            if (success) {
                downloadButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                verifyAndProceed();
            }
            else finish();
        }
    }

    /**
     * If the tutorial was never shown, this opens it and finishes this screen. Otherwise it calls
     * login with a two-slot array whose slots start null. A non-fatal status starts a background
     * RequestTask with that array as the first of three arguments. Any other status skips the
     * request and publishes null on result.
     */
    public final void verifyAndProceed() {
        if (!State.getInstance().isTutorialShown()) {
            startActivity(new Intent(this, TutorialFragmentActivity.class));
            finish();
        } else {
            SubeApiClient apiClient = viewModel.checker;
            byte[][] credentials = new byte[2][];
            if (SecurityWrapper.isNonFatalStatus(apiClient.communicator.login(credentials))) {
                apiClient.new RequestTask().execute(new byte[][][]{credentials, null, null});
            } else {
                apiClient.result.setValue(null);
            }
        }
    }

    /**
     * showToolbar is unboxed, so passing null throws NullPointerException. GONE also removes the
     * toolbar from the layout, whereas INVISIBLE would keep its space.
     */
    public final void showMessage(Boolean showToolbar, String title, String message){
        // Show or hide toolbar
        if (showToolbar) toolbar.setVisibility(View.VISIBLE);
        else toolbar.setVisibility(View.GONE);

        titleTextView.setText(title);
        bodyTextView.setText(message);
    }

    public static void showBeforeShutdownMessage(ShutdownActivity activity) {
        activity.showMessage(true,
                activity.getString(R.string.shutdown_before_message_title),
                activity.getString(R.string.shutdown_before_message_body));
    }

    /**
     * Unlike the before-shutdown message, this hides the toolbar and with it the up arrow; the
     * back key still reaches handleExit.
     */
    public static void showAfterShutdownMessage(ShutdownActivity activity) {
        activity.showMessage(false,
                activity.getString(R.string.shutdown_after_message_title),
                activity.getString(R.string.shutdown_after_message_body));
    }

    /**
     * The activity is finished so that back from the main menu does not return to this screen.
     */
    public static void navigateToMainMenu(ShutdownActivity activity) {
        Intent mainMenuIntent = new Intent(activity, MainMenuActivity.class);
        activity.startActivity(mainMenuIntent);
        activity.finish();
    }

    /**
     * The dialog's positive choice opens the store page and leaves this screen open; the negative
     * choice closes it.
     */
    @Override
    public void onPositiveClick() {
        SubeUtils.openStorePage(this);
    }

    @Override
    public void onNegativeClick() {
        finish();
    }

    /**
     * A user who has logged in before goes to the main menu and anyone else goes to the pre-form
     * login; this screen is finished in both cases.
     */
    public static void navigateToMainOrLogin(ShutdownActivity activity) {
        Intent intent;
        if(State.getInstance().onceLoggedIn()){
            intent = new Intent(activity, MainMenuActivity.class);
        }else{
            intent = new Intent(activity, PreFormLoginActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
