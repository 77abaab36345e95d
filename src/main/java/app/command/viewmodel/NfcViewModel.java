package app.command.viewmodel;

import android.app.Application;
import android.nfc.Tag;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.card.CardSession;
import app.commands.CardBalanceCommand;
import app.model.result.Response;
import app.ui.livedata.SingleEventLiveData;
import app.util.SubeUtils;

/**
 * Exposes run state, progress and result as LiveData for the screen to observe. runState starts as
 * NOT_RUNNING.
 */
public abstract class NfcViewModel extends AndroidViewModel {

    public SingleEventLiveData<RunState> runState;
    public MutableLiveData<Integer> progress;
    public MutableLiveData<NfcResult> result;

    public NfcViewModel(@NonNull Application application) {
        super(application);
        runState = new SingleEventLiveData<>();
        runState.setValue(RunState.NOT_RUNNING);
        progress = new MutableLiveData<>();
        result = new MutableLiveData<>();
    }

    /**
     * Runs the card session on a background task and publishes its outcome on the main thread,
     * where setValue must be called. serverPort must be a decimal integer string or parseInt throws.
     */
    public void startTransaction(final Tag tag, final byte[] uid, final String serverIp, final String serverPort,
                                 boolean needsToCheckResponses) {
        // Set before the session so observers see RUNNING first.
        this.runState.setValue(NfcViewModel.RunState.RUNNING);

        new AsyncTask<Void, Void, Response>() {
            @Override
            public Response doInBackground(Void... params) {
                return new CardSession(getApplication(), tag, uid, serverIp,
                        Integer.parseInt(serverPort), SubeUtils.getVersion())
                        .readCard(new CardBalanceCommand());
            }

            @Override
            public void onPostExecute(Response response) {
                // FINISHED is published first, then NOT_RUNNING lets the next card and Back through.
                result.setValue(new NfcResult(NfcResult.Status.FINISHED, response));
                runState.setValue(NfcViewModel.RunState.NOT_RUNNING);
            }
        }.execute();
    }

    public enum RunState {
        RUNNING, NOT_RUNNING
    }
}
