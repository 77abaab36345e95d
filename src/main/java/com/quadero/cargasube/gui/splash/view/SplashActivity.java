/*
 * Routes the user from the splash screen each time it resumes. If the tutorial has not been shown,
 * it goes there; otherwise it tries a login with stored credentials. The observer set up in
 * onCreate reacts to the view model's status and picks the next screen: the main menu on success,
 * notices on the update and user-limit codes, and on failure or a null result either the main menu
 * or the pre-form login. onCreate must run first, since onResume reads viewModel.
 */
package com.quadero.cargasube.gui.splash.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.quadero.cargasube.R;
import com.quadero.cargasube.State;
import com.quadero.cargasube.gui.login.pre_form.PreFormLoginActivity;
import com.quadero.cargasube.gui.main.MainMenuActivity;
import com.quadero.cargasube.gui.tutorial.TutorialFragmentActivity;
import com.quadero.subemobileclient.security.SecurityWrapper;

import api.response.ApiResult;
import api.response.SubeApiClient;
import app.shutdown.viewmodel.ShutdownViewModel;
import app.ui.dialog.error.ErrorDialogFragment;
import app.util.SubeUtils;

public class SplashActivity extends AppCompatActivity implements ErrorDialogFragment.ErrorDialogListener {
    private ShutdownViewModel viewModel;

    /**
     * Method that is called when the activity is being created.
     * @param savedInstanceState Bundle containing the data most recently stored during onSaveInstanceState()
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoping the view model to this activity keeps it across configuration changes.
        viewModel = ViewModelProviders.of(this).get(ShutdownViewModel.class);
        viewModel.status.observe(this, loginResult -> {
            if (loginResult != null) {
                if (loginResult.status.equals(ApiResult.ResultCode.SUCCESS)) {
                    navigateToMainMenu();
                } else {
                    // Any other non-success code matches no case, so the observer does nothing and
                    // the splash stays on screen.
                    switch (loginResult.status) {
                        case UNSUPPORTED_SEC_MODULE_VERSION:
                            SubeUtils.showUpdateRequired(this);
                            break;
                        case USER_QTY_LIMIT_EXCEEDED:
                            SubeUtils.showUserLimitExceeded(this);
                            break;
                        case FAILURE:
                            // A failed login still reaches the main menu for a user who has logged
                            // in before.
                            if (State.getInstance().onceLoggedIn()) {
                                navigateToMainMenu();
                            } else {
                                Intent intent = new Intent(SplashActivity.this, PreFormLoginActivity.class);
                                startActivity(intent);
                                // Finishing removes the splash from the back stack, so Back does
                                // not return to it.
                                finish();
                            }
                            break;
                    }
                }
            } else {
                // A null result is handled the same way as FAILURE.
                if (State.getInstance().onceLoggedIn()) {
                    navigateToMainMenu();
                } else {
                    Intent intent = new Intent(SplashActivity.this, PreFormLoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    final void navigateToMainMenu() {
        // Go to the main menu.
        Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Method called when the activity is becoming visible to the user.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Method called when the activity begins interacting with the user.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The tutorial check comes before any login attempt, and the return skips the login
        // because this activity is already finishing.
        if (!State.getInstance().isTutorialShown()) {
            Intent intent = new Intent(this, TutorialFragmentActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // Log in with the stored credentials if they can be read; otherwise report no result.
        SubeApiClient apiClient = viewModel.checker;
        // Two empty slots, which the secure channel's login fills on success.
        byte[][] credentials = new byte[2][];
        // Only a non-fatal status from the login starts the request task, with the credentials as
        // the first of its three inputs; any other status publishes null instead.
        if (SecurityWrapper.isNonFatalStatus(apiClient.communicator.login(credentials))) {
            apiClient.new RequestTask().execute(new byte[][][]{credentials, null, null});
            return;
        }
        apiClient.result.setValue(null);
    }

    /**
     * Dismissing this dialog calls onDialogDismissed, which closes the splash.
     */
    public final void showErrorDialog() {
        ErrorDialogFragment.newInstance(this, false, getString(R.string.general_error_message)).show(getSupportFragmentManager(), "errorDialog");
    }

    @Override
    public final void onDialogDismissed() {
        finish();
    }
}
