/*
 * Balance-check screen on BalanceCheckBaseActivity that prepares the same progress message. In
 * onResult it shows either the card number and balance or the error message taken from the
 * response's resultInfo. Unlike the BaseNfcActivity version, it logs no analytics event.
 */
package com.quadero.cargasube.gui.commands.balance.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quadero.cargasube.R;

import app.command.fragments.ErrorFragment;
import app.command.fragments.ProgressFragment;
import app.model.result.Response;
import app.ui.balance.BalanceCheckFragment;
import app.ui.nfc.BalanceCheckBaseActivity;

public class BalanceCheckActivityMvvm extends BalanceCheckBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_balance_check;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE_KEY", getString(R.string.in_progress_message_ver_saldo));

        progressView = new ProgressFragment();
        progressView.setArguments(bundle);
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getText(R.string.operation_title_consulta_saldo);
    }


    /**
     * Empty, so a negative click has no effect on this screen.
     */
    @Override
    public void onNegativeClick() {

    }

    /**
     * Also empty; a positive click does nothing.
     */
    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onResult(Response resultInfo) {
        // Nothing is shown when the response or its resultInfo is null.
        if (resultInfo != null && resultInfo.resultInfo != null) {

            if (resultInfo.resultInfo.success) {
                Fragment fragment = new BalanceCheckFragment();
                Bundle args = new Bundle();
                // The card number goes under the same PRINTED_NUMBER_KEY that the NFC version
                // fills from printedNumber.
                args.putString("PRINTED_NUMBER_KEY", resultInfo.resultInfo.cardNumber);
                // The balance is passed as an int, which BalanceCheckFragment reads with getInt.
                args.putInt("BALANCE_KEY", resultInfo.resultInfo.balanceAmount.intValue());
                fragment.setArguments(args);

                FragmentTransaction transaction = navigator.fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment);
                transaction.commit();
            } else {

                Fragment fragment = new ErrorFragment();
                Bundle errorArgs = new Bundle();
                errorArgs.putCharSequence("ERROR_TEXT_KEY", resultInfo.resultInfo.message);
                fragment.setArguments(errorArgs);
                // The error fragment replaces the container's current fragment without a
                // back-stack entry.
                FragmentTransaction transaction = navigator.fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainer, fragment);
                transaction.commit();
            }
        }
    }
}
