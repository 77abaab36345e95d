/*
 * Balance-check screen built on BaseNfcActivity. onCreate prepares a progress fragment with the
 * balance message, and readTag reads the tapped card through a CardSession. onResult then replaces
 * the fragment container with a balance view or an error view. Each outcome is also logged as a
 * try_balance_check analytics event that carries a success flag.
 */
package com.quadero.cargasube.gui.commands.balance;

import android.content.Context;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quadero.cargasube.R;

import app.card.CardSession;
import app.command.fragments.ErrorFragment;
import app.command.fragments.ProgressFragment;
import app.model.result.Response;
import app.transaction.command.RechargeCommand;
import app.ui.balance.BalanceCheckFragment;
import app.ui.nfc.BaseNfcActivity;
import app.util.SubeUtils;

public class BalanceCheckActivity extends BaseNfcActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_balance_check;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Progress view shown while the card is being read
        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE_KEY", getString(R.string.in_progress_message_ver_saldo));

        // progressView is a field of the base class; it is only created here and given its message
        // argument.
        progressView = new ProgressFragment();
        progressView.setArguments(bundle);
    }

    @Override
    public Response readTag(Tag tag, byte[] uid, Context context) {
        // Integer.parseInt throws NumberFormatException if serverPort is not a decimal integer, so
        // no session is created.
        CardSession session = new CardSession(
                context,
                tag,
                uid,
                serverIp,
                Integer.parseInt(serverPort),
                SubeUtils.getVersion()
        );

        return session.readCard(new RechargeCommand());
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getText(R.string.operation_title_consulta_saldo);
    }

    @Override
    public Response getOperationResult() {
        // Returns null, so this activity supplies no preset result.
        return null;
    }

    @Override
    public int getInstructionImage() {
        return R.drawable.command_balance;
    }

    @Override
    public CharSequence getInstructionSubText() {
        return getText(R.string.operation_sub_instructions_consulta_saldo);
    }

    @Override
    public CharSequence getInstructionText() {
        return getText(R.string.operation_instructions_consulta_saldo);
    }

    @Override
    public void onResult(Response resultInfo) {
        // A null response or a missing lastResult leaves the current fragment in place and logs
        // nothing.
        if (resultInfo != null && resultInfo.lastResult != null) {

            // On success, the card's printed number and balance go to BalanceCheckFragment under
            // PRINTED_NUMBER_KEY and BALANCE_KEY.
            if (resultInfo.lastResult.success) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", true);
                SubeUtils.logEvent(getApplicationContext(), "try_balance_check", bundle);

                Fragment fragment = new BalanceCheckFragment();
                Bundle args = new Bundle();
                args.putString("PRINTED_NUMBER_KEY", resultInfo.lastResult.printedNumber);
                args.putInt("BALANCE_KEY", resultInfo.lastResult.balance);
                fragment.setArguments(args);

                // replace() swaps out whatever fragment currently fills fragmentContainer, and the
                // transaction is not added to the back stack.
                FragmentTransaction transaction = navigator.fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment);
                transaction.commit();
            } else {
                // On failure, the result's message becomes the ErrorFragment text under
                // ERROR_TEXT_KEY.
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", false);
                SubeUtils.logEvent(getApplicationContext(), "try_balance_check", bundle);

                Fragment fragment = new ErrorFragment();
                Bundle errorArgs = new Bundle();
                errorArgs.putCharSequence("ERROR_TEXT_KEY", resultInfo.lastResult.message);
                fragment.setArguments(errorArgs);
                FragmentTransaction transaction = navigator.fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment);
                transaction.commit();
            }
        }
    }
}
