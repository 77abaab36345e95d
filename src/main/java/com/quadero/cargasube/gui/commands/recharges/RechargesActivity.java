/*
 * Applies a card's pending recharges over NFC by querying its balance repeatedly, then shows the
 * outcome. readTag opens a new CardSession each round, merges every BalanceQueryCommand response
 * into the result field and reports progress through tagTask. onResult logs a "try_recharge"
 * analytics event, then replaces the fragment container with either a RechargeResultFragment
 * carrying the amounts and a message, or an ErrorFragment carrying the card's message.
 * getOperationResult exposes the merged result field.
 */
package com.quadero.cargasube.gui.commands.recharges;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.quadero.cargasube.R;

import app.card.CardSession;
import app.command.fragments.ErrorFragment;
import app.command.fragments.ProgressFragment;
import app.model.result.BaseResult;
import app.model.result.Response;
import app.recharge.result.RechargeResultFragment;
import app.transaction.command.BalanceQueryCommand;
import app.transaction.result.apdu.CountersResult;
import app.ui.format.PriceFormatter;
import app.ui.nfc.BaseNfcActivity;
import app.util.SubeUtils;

public class RechargesActivity extends BaseNfcActivity {

    /**
     * Merged response built by readTag; null until readTag first runs.
     */
    public Response result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolve the dynamic link carried by the launching intent
        Intent intent = getIntent();
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent);

        Bundle progressArgs = new Bundle();
        // The progress fragment receives its text through the MESSAGE_KEY argument.
        progressArgs.putString("MESSAGE_KEY", getString(R.string.in_progress_message_acreditar_cargas));

        progressView = new ProgressFragment();
        progressView.setArguments(progressArgs);
    }

    @Override
    public void onResult(Response result) {
        // With no response or no counters, nothing is shown and the current fragment stays in
        // place.
        if (result == null || result.counters == null) {
            return;
        }

        BaseResult counters = result.counters;

        FragmentTransaction transaction;

        if (counters.success) {
            // Track success
            Bundle analyticsParams = new Bundle();
            analyticsParams.putBoolean("success", true);
            SubeUtils.logEvent(getApplicationContext(), "try_recharge", analyticsParams);

            // pendingCount goes under BALANCE_KEY, balance under APPLIED_AMOUNT_KEY and recharges
            // under PENDING_AMOUNT_KEY.
            Bundle resultArgs = new Bundle();
            resultArgs.putInt("BALANCE_KEY", result.counters.pendingCount);
            resultArgs.putInt("APPLIED_AMOUNT_KEY", result.counters.balance);
            resultArgs.putInt("PENDING_AMOUNT_KEY", result.counters.recharges);

            CountersResult countersResult = result.counters;
            String resultMessage;
            // The message is chosen in order. If hasBalance is 0, the card's own message is used.
            // If no recharges are left, a fixed text is used. Otherwise the pending text is shown
            // with the amount.
            if(countersResult.hasBalance == 0) {
                resultMessage = countersResult.message;
            }else if(countersResult.recharges == 0){
                resultMessage = getString(R.string.no_recharges_command_result_message);
            }else{
                // Splits at the first period into at most two pieces, and the formatted price
                // takes that period's place, so "A.B" with price P becomes "APB". The resource
                // must contain a period, since splitMessage[1] is read.
                String[] splitMessage = getString(R.string.recharges_pending_command_result_message).split("\\.", 2);
                String price = PriceFormatter.toPriceText(countersResult.recharges);
                resultMessage = splitMessage[0] + price + splitMessage[1];
            }

            resultArgs.putString("RECHARGE_RESULT_KEY", resultMessage);

            Fragment resultFragment = new RechargeResultFragment();
            resultFragment.setArguments(resultArgs);

            transaction = navigator.fragmentManager.beginTransaction();
            transaction.replace(R.id.fragmentContainer, resultFragment);
            transaction.commit();
        } else {
            // Track error
            Bundle analyticsParams = new Bundle();
            analyticsParams.putBoolean("success", false);
            SubeUtils.logEvent(getApplicationContext(), "try_recharge", analyticsParams);

            Fragment errorFragment = new ErrorFragment();
            Bundle errorArgs = new Bundle();
            // Shows the card's message, which readTag may have built by appending the messages of
            // several failed reads.
            errorArgs.putCharSequence("ERROR_TEXT_KEY", result.counters.message);
            errorFragment.setArguments(errorArgs);

            transaction = navigator.fragmentManager.beginTransaction();
            transaction.replace(R.id.fragmentContainer, errorFragment);
            transaction.commit();
        }
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getText(R.string.operation_title_aplicacion_cargas);
    }

    @Override
    public CharSequence getInstructionText() {
        return getText(R.string.operation_instructions_aplicacion_cargas);
    }

    @Override
    public CharSequence getInstructionSubText() {
        return getText(R.string.operation_sub_instructions_aplicacion_cargas);
    }

    @Override
    public Response getOperationResult() {
        return result;
    }

    @Override
    public Response readTag(Tag tag, byte[] uid, Context appContext) {
        // Starts as NOT_EXECUTED with no counters, so the first response that carries counters is
        // adopted whole.
        result = new Response(Response.ResponseStatus.NOT_EXECUTED);

        tagTask.reportProgress(0);
        // Five consecutive reads without counters end the loop. Any read with counters resets the
        // count.
        int maxCommandExecutions = 5;
        boolean allRechargesApplied = false;
        boolean shouldExecuteAnotherCommand = true;
        // Runs at least once. It continues until no recharges remain, the retries run out, a later
        // read fails, or tagTask is cancelled.
        do {
            // A fresh session each round uses the inherited server address and port. serverPort
            // must parse as an int, or NumberFormatException is thrown.
            CardSession card = new CardSession(appContext, tag, uid, serverIp, Integer.parseInt(serverPort), SubeUtils.getVersion());
            Response commandResult = card.readCard(new BalanceQueryCommand());

            // A read without counters spends one try. While no counters have been seen yet, the
            // latest such response becomes the result.
            if (commandResult.counters == null) {
                maxCommandExecutions--;
                if(maxCommandExecutions == 0){
                    shouldExecuteAnotherCommand = false;
                }

                if (result.counters == null) {
                    result = commandResult;
                }
            } else {
                // The first response with counters is adopted whatever its success flag.
                if (result.counters == null) {
                    result = commandResult;
                } else if (commandResult.counters.success) {
                    result.counters.balance += commandResult.counters.balance;
                    result.counters.recharges = commandResult.counters.recharges;
                    result.counters.pendingCount = commandResult.counters.pendingCount;
                    result.counters.hasBalance += commandResult.counters.hasBalance;
                } else {
                    // A failed later read appends its message and stops the loop after this round.
                    result.counters.message += commandResult.counters.message;
                    shouldExecuteAnotherCommand = false;
                }

                // Progress is reported as the cumulative hasBalance.
                tagTask.reportProgress(result.counters.hasBalance);
                if (result.counters.recharges == 0) {
                    allRechargesApplied = true;
                }
                // A successful read restores the retry budget
                maxCommandExecutions = 5;
            }
        } while (!allRechargesApplied && shouldExecuteAnotherCommand && !tagTask.isCancelled());

        return result;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharges;
    }

    @Override
    public int getInstructionImage() {
        return R.drawable.command_recharge;
    }
}
