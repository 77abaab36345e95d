/*
 * Reads a card's last use over NFC and shows it. readTag performs a single LastUseCommand read
 * through a new CardSession. onResult logs a "try_last_use" event and puts either a
 * RallaVexFragment with the formatted use details or an ErrorFragment with the card's message into
 * the fragment container. getOperationResult returns null, since no result is kept here.
 */
package com.quadero.cargasube.gui.commands.uses;

import android.content.Context;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quadero.cargasube.R;

import java.util.Locale;

import app.card.CardSession;
import app.command.fragments.ErrorFragment;
import app.command.fragments.ProgressFragment;
import app.commands.LastUseCommand;
import app.rallavex.RallaVexFragment;
import app.model.result.BaseResult;
import app.model.result.Response;
import app.ui.nfc.BaseNfcActivity;
import app.util.SubeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class RallaVexActivity extends BaseNfcActivity {

    /**
     * Parsed to the byte 99 and compared with detail.transportationType. A match shows the no-uses
     * strings instead of a use.
     */
    private final static String CARDS_WITHOUT_USES_TRANSPORTATION_TYPE = "99";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle progressArgs = new Bundle();
        progressArgs.putString("MESSAGE_KEY", getString(R.string.in_progress_message_ultimos_usos));

        progressView = new ProgressFragment();
        progressView.setArguments(progressArgs);
    }

    @Override
    public Response readTag(Tag tag, byte[] uid, Context appContext) {
        // One read with no retries. serverPort must parse as an int, or NumberFormatException is
        // thrown.
        CardSession card = new CardSession(appContext, tag, uid, serverIp, Integer.parseInt(serverPort), SubeUtils.getVersion());
        return card.readCard(new LastUseCommand());
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getText(R.string.operation_title_ultimos_viajes);
    }

    @Override
    public CharSequence getInstructionText() {
        return getText(R.string.operation_instructions_ultimos_viajes);
    }

    @Override
    public CharSequence getInstructionSubText() {
        return getText(R.string.operation_sub_instructions_ultimos_viajes);
    }

    @Override
    public Response getOperationResult() {
        return null;
    }

    @Override
    public void onResult(Response result) {
        // Without a response or its detail, nothing is shown and the current fragment stays.
        if (result == null || result.detail == null) {
            return;
        }

        BaseResult detail = result.detail;

        FragmentTransaction transaction;

        if (detail.success) {
            Bundle analyticsParams = new Bundle();
            analyticsParams.putBoolean("success", true);
            SubeUtils.logEvent(getApplicationContext(), "try_last_use", analyticsParams);

            Fragment resultFragment = new RallaVexFragment();
            Bundle resultArgs = new Bundle();

            // In the no-uses branch, the title string goes under DESCRIPTION_KEY and the
            // description string under DATE_KEY. Integration step and travel type are not set.
            if (result.detail.transportationType == Byte.parseByte(CARDS_WITHOUT_USES_TRANSPORTATION_TYPE)) {
                resultArgs.putString("DESCRIPTION_KEY", getString(R.string.results_no_uses_title));
                resultArgs.putString("DATE_KEY", getString(R.string.results_no_uses_description));
                resultArgs.putByte("TRANSPORTATION_TYPE_KEY", result.detail.transportationType);
            } else {
                String date;
                // An empty date leaves only the hour followed by " h".
                if(result.detail.date.isEmpty()){
                    date = result.detail.hour + " h";
                }else{
                    // The date must match dd-MM-yyyy, or LocalDate.parse throws
                    // DateTimeParseException. The output is the two-digit day, the literal "de",
                    // the full month name in the default locale, a comma, the year and a trailing
                    // space, then a newline and the hour with " h".
                    LocalDate parsedDate = LocalDate.parse(result.detail.date, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
                    Locale locale = Locale.getDefault();
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd 'de' MMMM',' yyyy ").withLocale(locale);
                    date = formatter.format(parsedDate) + "\n" + result.detail.hour + " h";
                }

                resultArgs.putString("DATE_KEY", date);
                resultArgs.putString("DESCRIPTION_KEY", result.detail.description);
                resultArgs.putByte("TRANSPORTATION_TYPE_KEY", result.detail.transportationType);
                resultArgs.putByte("INTEGRATION_STEP_KEY", result.detail.integrationStep);
                resultArgs.putByte("TRAVEL_TYPE_KEY", result.detail.travelType);
            }

            resultFragment.setArguments(resultArgs);

            transaction = navigator.fragmentManager.beginTransaction();
            transaction.replace(R.id.fragmentContainer, resultFragment);
            transaction.commit();
        } else {
            Bundle analyticsParams = new Bundle();
            analyticsParams.putBoolean("success", false);
            SubeUtils.logEvent(getApplicationContext(), "try_last_use", analyticsParams);

            Fragment errorFragment = new ErrorFragment();
            Bundle errorArgs = new Bundle();
            // The error screen shows the detail's own message text.
            errorArgs.putCharSequence("ERROR_TEXT_KEY", detail.message);
            errorFragment.setArguments(errorArgs);

            transaction = navigator.fragmentManager.beginTransaction();
            transaction.replace(R.id.fragmentContainer, errorFragment);
            transaction.commit();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_last_uses;
    }

    @Override
    public int getInstructionImage() {
        return R.drawable.command_last_uses;
    }

}
