/*
 * Base for NFC screens that read a card on an AsyncTask and show the outcome in one fragment
 * container. Subclasses supply the instruction content, the card read in readTag, a partial result
 * for cancellation in getOperationResult, and handling of successful responses in onResult. A tap
 * arrives in onNewIntent, or is replayed from the State singleton in onResume, and starts a
 * TagReadTask. The busy flag keeps it to one task at a time. isActive, cleared in onStop, keeps
 * task callbacks from touching the UI after the activity stops.
 */
package app.ui.nfc;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.quadero.cargasube.R;
import com.quadero.cargasube.State;

import app.card.NfcForegroundHelper;
import app.command.fragments.ErrorFragment;
import app.command.fragments.FragmentNavigator;
import app.command.fragments.InstructionsFragment;
import app.command.fragments.ProgressFragment;
import app.login.NfcActivity;
import app.model.result.Response;
import app.ui.dialog.choice.ChoiceDialogFragment;
import app.ui.placeholder.PlaceholderFragment;
import app.util.SubeUtils;

import java.io.IOException;

public abstract class BaseNfcActivity extends NfcActivity implements ChoiceDialogFragment.ChoiceDialogListener {

    public static final String TAG = BaseNfcActivity.class.getSimpleName();
    public String serverPort, serverIp;
    public FragmentNavigator navigator;
    public ProgressFragment progressView;
    public TagReadTask tagTask;
    /**
     * busy stays true from task start until onPostExecute or onCancelled resets it while active.
     */
    public boolean busy, isActive = true;
    public NfcForegroundHelper nfcForegroundHelper;

    @Override
    public void onConnectivityChanged(boolean networkAvailable) {
        showConnectivitySnackbar(networkAvailable);
        // Foreground dispatch is toggled only while resumed. nfcForegroundHelper is created in
        // onResume.
        if (resumed) {
            if (networkAvailable) {
                nfcForegroundHelper.enable(this);
            } else {
                nfcForegroundHelper.disable(this);
            }
        }
    }

    /**
     * These answer the choice dialog: the positive choice opens the store page and the negative
     * one closes the activity.
     */
    @Override
    public void onPositiveClick() {
        SubeUtils.openStorePage(this);
    }

    @Override
    public void onNegativeClick() {
        finish();
    }

    public class TagReadTask
            extends AsyncTask<String, Integer, Object> {

        public Context context;
        public Tag tag;
        public byte[] uid;

        public TagReadTask(Context context, Tag tag, byte[] uid) {
            this.context = context;
            this.tag = tag;
            this.uid = uid;
        }

        /**
         * With cancel(true), AsyncTask calls this instead of onPostExecute. An OK partial result
         * is shown as a success and an ERROR one as an error, then the cancel notice appears. A
         * null result gets only the notice.
         */
        @Override
        public void onCancelled() {
            if (isActive) {
                navigator.removeFragment();
                Response operationResult = getOperationResult();
                if (operationResult != null) {
                    switch (operationResult.status) {
                        case ERROR:
                            showError(BaseNfcActivity.this, operationResult.message);
                            break;
                        case OK:
                            onResult(operationResult);
                            break;
                    }
                }

                // The notice is skipped on layouts without a coordinatorLayout, because
                // Snackbar.make needs a view to attach to.
                if (findViewById(R.id.coordinatorLayout) != null) {
                    Snackbar.make(findViewById(R.id.coordinatorLayout), getString(R.string.operation_canceled),
                            Snackbar.LENGTH_SHORT).show();
                }
                busy = false;
            }
        }

        @Override
        public void onProgressUpdate(Integer... data) {
            if (isActive) {
                // Only positive counts are shown: a count of 3 appends 3 to the in-progress
                // message and reveals its container, while 0 leaves it as it was.
                if (data[0] > 0) {
                    String message = getString(R.string.in_progress_recharges_count_message) + data[0];
                    progressView.messageContainer.setVisibility(View.VISIBLE);
                    progressView.messageText.setText(message);
                }
            }
        }

        @Override
        public Object doInBackground(String... params) {
            return readTag(tag, uid, context);
        }

        @Override
        public void onPostExecute(Object result) {
            // If the activity stopped meanwhile, nothing is shown and busy stays set, because
            // onStop has already finished the activity.
            if (isActive) {
                navigator.removeFragment();
                Response response = (Response) result;
                // MUST_UPDATE swaps in an empty placeholder and asks for an update,
                // MUST_LOGIN_WITH_CREDENTIALS sends the user to login and closes this screen,
                // ERROR shows the message and OK goes to the subclass.
                switch (response.status) {
                    case MUST_UPDATE:
                        PlaceholderFragment placeholder = new PlaceholderFragment();
                        FragmentTransaction fragmentTransaction = navigator.fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragmentContainer, placeholder);
                        fragmentTransaction.commit();
                        SubeUtils.showUpdateRequired(BaseNfcActivity.this);
                        break;
                    case USER_QTY_LIMIT_EXCEEDED:
                        SubeUtils.showUserLimitExceeded(BaseNfcActivity.this);
                        break;
                    case MUST_LOGIN_WITH_CREDENTIALS:
                        SubeUtils.goToLogin(this.context);
                        finish();
                        break;
                    case ERROR:
                        showError(BaseNfcActivity.this, response.message);
                        break;
                    case OK:
                        onResult(response);
                        break;
                }
                busy = false;
            }
        }

        @Override
        public void onPreExecute() {
            navigator.replaceFragment(progressView);
        }

        /**
         * Exposes the protected publishProgress so that code holding the task can report a count,
         * which reaches onProgressUpdate on the main thread.
         */
        public void reportProgress(int count) {
            publishProgress(count);
        }
    }

    public abstract void onResult(Response response);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        busy = false;
        serverIp = getString(R.string.server_ip_value);
        serverPort = getString(R.string.server_port_value);
    }

    @Override
    public void onStop() {
        super.onStop();
        // With isActive cleared, the onCancelled that follows changes no UI. Finishing here means
        // leaving the screen ends the operation.
        isActive = false;
        if (tagTask != null) {
            tagTask.cancel(true);
        }
        finish();
    }

    @Override
    public void showInstructions() {
        super.showInstructions();
        // Task callbacks and showError use navigator, so instructions must be shown before any
        // task runs.
        navigator = new FragmentNavigator(this);
        CharSequence text = getInstructionText(), subText = getInstructionSubText();
        int image = getInstructionImage();
        Fragment fragment = new InstructionsFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("INSTRUCTIONS_TEXT_KEY", text);
        bundle.putCharSequence("INSTRUCTIONS_SUB_TEXT_KEY", subText);
        bundle.putInt("INSTRUCTIONS_IMAGE_KEY", image);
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
    public void onRestart() {
        super.onRestart();
        isActive = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        nfcForegroundHelper = new NfcForegroundHelper(this);
        if (!SubeUtils.isNetworkAvailable(this)) {
            return;
        }
        nfcForegroundHelper.enable(this);
        if (State.getInstance().getTag() != null) {
            if (State.getInstance().getUid() != null) {
                if (!busy) {
                    // busy is set before the probe and reset in the catch, so a failed probe
                    // leaves the activity free for the next tap.
                    busy = true;
                    try {
                        NfcA nfca = NfcA.get(State.getInstance().getTag());
                        // A tag without NfcA is dropped like one out of reach.
                        if (nfca == null) {
                            throw new IOException();
                        }
                        // Connecting and closing right away confirms the stored tag is still in
                        // reach. If it is not, State is cleared so the tag is not replayed.
                        nfca.connect();
                        nfca.close();
                        tagTask = new TagReadTask(BaseNfcActivity.this, State.getInstance().getTag(),
                                State.getInstance().getUid());
                        tagTask.execute();
                    } catch (IOException | SecurityException e) {
                        busy = false;
                        State.getInstance().cleanState();
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            // Stored before the network check, so onResume can replay an offline tap. A tap while
            // busy is stored but starts no task.
            State.getInstance().setTag(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
            State.getInstance().setUid(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID));
            if (!SubeUtils.isNetworkAvailable(this)) {
                return;
            }
            if (!busy) {
                busy = true;
                tagTask = new TagReadTask(BaseNfcActivity.this,
                        intent.getParcelableExtra(NfcAdapter.EXTRA_TAG),
                        intent.getByteArrayExtra(NfcAdapter.EXTRA_ID));
                tagTask.execute();
            }
        }
    }

    /**
     * Shows the error message in an {@link ErrorFragment}.
     */
    public static void showError(BaseNfcActivity baseNfcActivity, CharSequence errorMessage) {
        Fragment fragment = new ErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("ERROR_TEXT_KEY", errorMessage);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = baseNfcActivity.navigator.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // While busy, back cancels the running task, which leads to onCancelled, instead of
        // leaving the screen.
        if (busy) {
            tagTask.cancel(true);
        } else {
            super.onBackPressed();
        }
    }

    public abstract CharSequence getInstructionText();

    public abstract CharSequence getInstructionSubText();

    public abstract int getInstructionImage();

    /**
     * Called only from onCancelled; returning null means there is nothing to show.
     */
    public abstract Response getOperationResult();

    /**
     * Runs on a worker thread from doInBackground, and onPostExecute reads the status of the
     * returned Response, so it must not be null.
     */
    public abstract Response readTag(Tag tag, byte[] uid, Context context);
}
