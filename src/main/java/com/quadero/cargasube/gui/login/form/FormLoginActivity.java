/*
 * Drives the login form screen: onCreate inflates the layout, looks up each input widget and gives
 * it a listener object built around this activity, and those listeners reach back through the
 * public fields. Login progress arrives through LoginViewModel.result and is watched by a
 * LoginStateObserver. setViewsEnabled locks every input and shows the progress bar, and dismissing
 * a dialog turns them back on. System back and navigateToPreForm both lead to
 * PreFormLoginActivity. The dialog callbacks either hand off to SubeUtils.openStorePage or close
 * the screen.
 */
package com.quadero.cargasube.gui.login.form;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.login.form.sube_views.gender.SubeTextInputLayoutSpinnerGender;
import com.quadero.cargasube.gui.login.form.sube_views.id.SubeTextInputLayoutTextId;
import com.quadero.cargasube.gui.login.form.sube_views.id_type.SubeTextInputLayoutSpinnerTypeId;
import com.quadero.cargasube.gui.login.form.sube_views.password.SubeTextInputLayoutTextPassword;
import com.quadero.cargasube.gui.login.pre_form.PreFormLoginActivity;

import app.login.ConnectivityActivity;
import app.ui.dialog.choice.ActionDialogFragment;
import app.ui.dialog.choice.ChoiceDialogFragment;
import app.ui.dialog.error.ErrorDialogFragment;
import app.login.viewmodel.LoginViewModel;
import app.login.form.BackClickListener;
import app.login.form.DocumentSwitchListener;
import app.login.form.DocumentTypeListener;
import app.login.form.HelpClickListener;
import app.login.form.LoginButtonListener;
import app.login.form.LoginFormCallbacks;
import app.login.form.LoginStateObserver;
import textinput.text.ErrorClearingWatcher;
import app.security.RecaptchaVerifier;
import app.util.SubeUtils;

public class FormLoginActivity extends ConnectivityActivity implements ChoiceDialogFragment.ChoiceDialogListener,
        ActionDialogFragment.ActionDialogListener, ErrorDialogFragment.ErrorDialogListener {

    // Pantalla anterior del formulario de login
    public ImageView backArrowImage;

    /**
     * The input widgets are public because objects created in onCreate reach them through the
     * activity, as the ID type dropdown does with textId.
     */
    public SubeTextInputLayoutSpinnerTypeId spinnerTypeId;
    public SubeTextInputLayoutTextId textId;
    public SubeTextInputLayoutSpinnerGender spinnerGender;
    public SubeTextInputLayoutTextPassword textPassword;

    // Link a la página para recuperar la clave de la cuenta
    public TextView keyRecoveryLink;

    public MaterialButton loginButton;
    public SwitchMaterial noDniSwitch;

    // Barra de progreso mostrada mientras las vistas están desactivadas
    public ProgressBar progressBar;

    /**
     * Built in onCreate with a LoginFormCallbacks that wraps this activity.
     */
    public RecaptchaVerifier recaptchaVerifier;

    // ViewModel cuyo resultado observa la vista
    public LoginViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_form_activity);

        recaptchaVerifier = new RecaptchaVerifier(this, new LoginFormCallbacks(this));

        // Obtiene (o crea si no existe) el ViewModel de la vista
        this.viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // The observer is tied to this activity as lifecycle owner and is handed the activity
        // itself.
        this.viewModel.result.observe(this, new LoginStateObserver(this));

        backArrowImage = findViewById(R.id.imageViewBackArrow);
        backArrowImage.setOnClickListener(new BackClickListener(this));

        textPassword = findViewById(R.id.subeTextInputLayoutTextPassword);
        // setupListeners assigns the password layout's editText field, which validatePassword
        // later reads, so it has to run before any validation.
        textPassword.setupListeners();

        spinnerGender = findViewById(R.id.subeTextInputLayoutSpinnerGender);
        spinnerGender.attachEditText(textPassword.getEditText());

        // Enlaza el campo de texto del ID y le agrega el listener de texto
        textId = findViewById(R.id.subeTextInputLayoutTextId);
        // editText must be assigned here, before useDniIdType or useOtherIdType below, because
        // setIdType clears the text and sets the input type and filters through this field.
        textId.editText = (TextInputEditText) textId.getEditText();
        textId.editText.addTextChangedListener(new ErrorClearingWatcher(textId));

        spinnerTypeId = findViewById(R.id.subeTextInputLayoutSpinnerTypeId);
        spinnerTypeId.attachEditText(textId.getEditText());
        spinnerTypeId.setOnIdTypeSelectionListener(new DocumentTypeListener(this));

        keyRecoveryLink = findViewById(R.id.textViewKeyRecoveryUrl);
        keyRecoveryLink.setOnClickListener(new HelpClickListener(this));

        loginButton = findViewById(R.id.materialButtonIngresar);
        loginButton.setOnClickListener(new LoginButtonListener(this));

        noDniSwitch = findViewById(R.id.switchNoDni);
        noDniSwitch.setOnCheckedChangeListener(new DocumentSwitchListener(this));

        // The switch's initial state picks the starting ID type: checked gives the other-ID type
        // and unchecked gives DNI. Later toggles go to DocumentSwitchListener.
        if (noDniSwitch.isChecked()) {
            textId.useOtherIdType();
        } else {
            textId.useDniIdType();
        }

        progressBar = findViewById(R.id.progressBarLoading);
        // The bar is indeterminate because no progress amount is known. In this class its
        // visibility is changed only by setViewsEnabled.
        progressBar.setIndeterminate(true);
    }

    @Override
    public void onPositiveClick() {
        SubeUtils.openStorePage(this);
    }

    /**
     * This callback and onActionConfirmed both close this screen without opening another.
     */
    @Override
    public void onNegativeClick() {
        finish();
    }

    @Override
    public void onDialogDismissed() {
        // Unlocks every input and hides the progress bar once a dialog is dismissed.
        this.setViewsEnabled(true);
    }

    @Override
    public void onActionConfirmed() {
        finish();
    }

    /**
     * Toggles every interactive widget together, so nothing can be edited or tapped while the
     * views are disabled. For example, false disables all eight widgets and shows the bar; true
     * enables them and hides the bar as INVISIBLE, so it keeps its layout space.
     */
    public final void setViewsEnabled(boolean enabled) {
        backArrowImage.setEnabled(enabled);
        spinnerTypeId.setEnabled(enabled);
        textId.setEnabled(enabled);
        spinnerGender.setEnabled(enabled);
        textPassword.setEnabled(enabled);
        keyRecoveryLink.setEnabled(enabled);
        loginButton.setEnabled(enabled);
        noDniSwitch.setEnabled(enabled);
        // La barra de progreso es visible cuando las vistas están desactivadas
        progressBar.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * finish() after startActivity removes this form from the back stack, so it does not show
     * again when the user leaves the pre-form screen.
     */
    public static void navigateToPreForm(FormLoginActivity activity) {
        Intent i = new Intent(activity, PreFormLoginActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * A static helper that takes the activity and does the same as setViewsEnabled(false).
     */
    public static void disableViews(FormLoginActivity activity) {
        activity.setViewsEnabled(false);
    }

    /**
     * Replaces the default back behaviour: it opens PreFormLoginActivity and then finishes, the
     * same steps as navigateToPreForm.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, PreFormLoginActivity.class);
        startActivity(i);
        finish();
    }
}
