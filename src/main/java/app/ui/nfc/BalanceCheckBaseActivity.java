/*
 * Base for balance screens that read an NFC card through a shared view model instead of a task of
 * their own. onCreate takes the server address from the launching intent and wires three observers
 * that drive the UI from run state, progress count and result. A tapped tag reaches the view model
 * either from onNewIntent or, on resume, from the tag kept in the State singleton. A transaction
 * starts only while the view model reports NOT_RUNNING and the network is up.
 */
package app.ui.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.quadero.cargasube.R;
import com.quadero.cargasube.State;

import app.card.NfcForegroundHelper;
import app.command.fragments.ErrorFragment;
import app.command.fragments.FragmentNavigator;
import app.command.fragments.InstructionsFragment;
import app.command.fragments.ProgressFragment;
import app.command.viewmodel.NfcViewModel;
import app.login.NfcActivity;
import app.model.result.Response;
import app.ui.dialog.choice.ChoiceDialogFragment;
import app.util.SubeUtils;
import app.viewmodel.balance.BalanceCheckViewModel;

import java.io.IOException;

public abstract class BalanceCheckBaseActivity extends NfcActivity implements ChoiceDialogFragment.ChoiceDialogListener {

    public static final String TAG = BalanceCheckBaseActivity.class.getSimpleName();
    public String serverPort, serverIp;
    public NfcViewModel viewModel;
    public FragmentNavigator navigator;
    public ProgressFragment progressView;

    public NfcForegroundHelper nfcForegroundHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras with both server keys; they are read once here
        // and passed to every startTransaction call.
        final Bundle extras = getIntent().getExtras();
        serverIp = extras.getString("SERVER_IP_KEY");
        serverPort = extras.getString("SERVER_PORT_KEY");

        // The observers reach navigator, which is assigned only in showInstructions, so that must
        // have run before any state or result is delivered.
        viewModel = ViewModelProviders.of(this).get(BalanceCheckViewModel.class);
        viewModel.runState.observe(this, new ActivityStateObserver(this));
        viewModel.progress.observe(this, new CountObserver(this));
        viewModel.result.observe(this, new ResultObserver(this));
    }

    @Override
    public void showInstructions() {
        super.showInstructions();
        navigator = new FragmentNavigator(this);
        CharSequence text = getText(R.string.operation_instructions_consulta_saldo);
        Fragment fragment = new InstructionsFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("INSTRUCTIONS_TEXT_KEY", text);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = navigator.fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentContainer, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        nfcForegroundHelper.disable(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh helper is made on every resume. When offline, the method returns before enabling
        // it, so foreground dispatch stays off.
        nfcForegroundHelper = new NfcForegroundHelper(this);
        if (!SubeUtils.isNetworkAvailable(this)) {
            return;
        }
        nfcForegroundHelper.enable(this);

        Tag tag = State.getInstance().getTag();
        byte[] uid = State.getInstance().getUid();

        // A stored tag is retried only while nothing is running, so resuming during a transaction
        // does not start a second one.
        boolean vmIsIdle = viewModel.runState.getValue() == NfcViewModel.RunState.NOT_RUNNING;

        if (!vmIsIdle || tag == null) {
            return;
        }

        boolean success = false;

        // Connecting and closing at once checks that the stored tag is still in reach before a
        // transaction starts. On failure State is cleared, so the stale tag is not retried on the
        // next resume.
        try {
            NfcA nfca = NfcA.get(State.getInstance().getTag());
            // A tag without NfcA is dropped like one out of reach.
            if (nfca == null) {
                throw new IOException();
            }
            nfca.connect();
            nfca.close();
            success = true;
        } catch (IOException | SecurityException e) {
            State.getInstance().cleanState();
        }

        if (success) {
            viewModel.startTransaction(tag, uid, serverIp, serverPort, false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getAction() == null) {
            return;
        }

        if (!intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
            return;
        }

        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Tag and uid are stored before the network check, so a tap made while offline can still
        // be picked up later by onResume.
        State.getInstance().setTag(tag);
        byte[] uid = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        State.getInstance().setUid(uid);

        if (!SubeUtils.isNetworkAvailable(this)) {
            return;
        }

        // A tap during a running transaction only updates State and leaves the running one alone.
        boolean vmIsIdle = viewModel.runState.getValue() == NfcViewModel.RunState.NOT_RUNNING;
        if (vmIsIdle) {
            viewModel.startTransaction(tag, uid, serverIp, serverPort, false);
        }
    }

    @Override
    public void onBackPressed() {
        boolean vmIsRunning = viewModel.runState.getValue() == NfcViewModel.RunState.RUNNING;

        if (vmIsRunning) {
            // Back is ignored while a transaction is running
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Manejo de los resultados de la Activity vía callbacks
     */

    public abstract void onResult(Response response);

    /**
     * Shows the error message in an {@link ErrorFragment}.
     */
    public final void showError(CharSequence errorMessage) {
        Fragment fragment = new ErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("ERROR_TEXT_KEY", errorMessage);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = navigator.fragmentManager.beginTransaction();
        // Replace, not add, drops whatever fragment is in the container, such as instructions or
        // progress.
        fragmentTransaction.replace(R.id.fragmentContainer, fragment);
        fragmentTransaction.commit();
    }
}
