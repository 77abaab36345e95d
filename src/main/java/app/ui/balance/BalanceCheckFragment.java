/*
 * Shows a card number and a balance passed in as fragment arguments, and lets the user copy the
 * number. onCreateView inflates the layout and binds the views. onActivityCreated then fills them
 * from the arguments, so the two must run in that lifecycle order. The copy button reads back the
 * number as displayed and puts it on the clipboard without the grouping spaces.
 */
package app.ui.balance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quadero.cargasube.R;

import app.ui.format.PriceFormatter;

public class BalanceCheckFragment extends Fragment {

    public TextView cardNumberView, balanceView;
    public ImageView copyButton;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only a number of exactly 16 characters is grouped, so "1234567812345678" becomes
            // "1234 5678 1234 5678". Any other length is shown as given.
            String cardNumberText = bundle.getString("PRINTED_NUMBER_KEY"),
                    formattedCardNumber;
            if (cardNumberText.length() == 16) {
                formattedCardNumber = String.format("%1$s %2$s %3$s %4$s",
                        cardNumberText.substring(0, 4), cardNumberText.substring(4, 8), cardNumberText.substring(8, 12),
                        cardNumberText.substring(12, 16));
            } else {
                formattedCardNumber = cardNumberText;
            }
            cardNumberView.setText(formattedCardNumber);
            // Bundle.getInt yields 0 when the key is absent. Only balance > 0 picks the accent
            // color, so zero and negative balances both get the negative color.
            Integer balance = bundle.getInt("BALANCE_KEY");
            balanceView.setTextColor(
                    ContextCompat.getColor(getActivity(), balance > 0 ? R.color.colorAccent : R.color.colorNegativeBalance));
            balanceView.setText(PriceFormatter.toSpannedPrice(balance));
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
            ) {
        View root = inflater.inflate(R.layout.fragment_balance_check, container, false);
        cardNumberView = root.findViewById(R.id.textViewCardNumber);
        copyButton = root.findViewById(R.id.imageViewCopyCardNumber);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyCardNumber(BalanceCheckFragment.this);
                Toast.makeText(getActivity(), getString(R.string.card_number_copied), Toast.LENGTH_SHORT).show();
            }
        });
        balanceView = root.findViewById(R.id.textViewSaldoActual);
        return root;
    }

    /**
     * Copies whatever the number view currently shows, with spaces removed. The fragment must
     * still be attached, because getActivity supplies the clipboard service.
     */
    public static void copyCardNumber(BalanceCheckFragment fragment) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) fragment.getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData
                .newPlainText("card_num", fragment.cardNumberView.getText().toString().replace(" ", ""));
        clipboard.setPrimaryClip(clip);
    }
}
