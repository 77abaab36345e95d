/*
 * Shows the outcome of a card recharge: the balance coloured by sign, the applied amount when it
 * is not zero, and a result message, all read from the arguments in onActivityCreated after
 * onCreateView has cached the views. Each non-zero recharge shown on a fresh screen also advances
 * a rate-me counter kept in State; once it reaches X the counter resets and ShowRateUsCardTask
 * reveals the rate button and card after a delay. Tapping either control logs the counters, marks
 * rate-me as touched, which stops further counting, and opens the store page.
 */
package app.recharge.result;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadero.cargasube.R;
import com.quadero.cargasube.State;
import app.ui.format.PriceFormatter;
import app.util.SubeUtils;

public class RechargeResultFragment extends Fragment {

    public static final String TAG = RechargeResultFragment.class.getSimpleName();
    public LinearLayout appliedAmountLayout;
    public TextView balanceText;
    public TextView appliedAmountText;
    public TextView rechargeResultText;
    public CardView rateUsCard;
    public FloatingActionButton rateMeButton;


    /**
     * Sends the three rate-me counters under the event name rate_me_maybe through
     * SubeUtils.logEvent; it is static and takes the fragment so both click listeners can pass
     * RechargeResultFragment.this.
     */
    public static void sendRateMeEvent(RechargeResultFragment fragment) {
        Bundle params = new Bundle();
        State state = State.getInstance(fragment.getContext());
        params.putInt("currently_applied_charges", state.getRateMeMaybeCurrentlyApplied());
        params.putInt("X", state.getRateMeMaybeX());
        params.putInt("Y", state.getRateMeMaybeY());
        SubeUtils.logEvent(fragment.getContext(), "rate_me_maybe", params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Set the balance and select the color according to the balance value
            balanceText.setTextColor(ContextCompat.getColor(getActivity(),
                    (args.getInt("BALANCE_KEY") > 0) ? R.color.colorAccent : R.color.colorNegativeBalance));
            // The colour test above is strictly greater than zero, so a balance of exactly 0 also
            // gets colorNegativeBalance.
            balanceText.setText(PriceFormatter.toSpannedPrice(args.getInt("BALANCE_KEY")));

            // Checks if the applied amount is 0. If true, it won't be displayed.
            if (args.getInt("APPLIED_AMOUNT_KEY") == 0) {
                // Doesn't show LinearLayout
                appliedAmountLayout.setVisibility(View.GONE);
            } else {
                // Only non-zero recharges reach this branch, so only they count toward the rate-me
                // prompt.
                appliedAmountText.setText(PriceFormatter.toPriceText(args.getInt("APPLIED_AMOUNT_KEY")));

                State state = State.getInstance(getContext());
                // Once either rate-me control has been tapped, counting and prompting stop. A
                // recreated screen does not count the same recharge again.
                if (savedInstanceState == null && !state.isRateMeTouched()) {
                    // The counter is raised before it is read: starting from 0 with X = 3, the
                    // third counted recharge makes currentlyApplied 3, which meets X.
                    state.addOneRateMeMaybeCurrentlyApplied();

                    int currentlyApplied = state.getRateMeMaybeCurrentlyApplied();
                    int X = state.getRateMeMaybeX();

                    if (currentlyApplied >= X) {
                        // A Handler built without a Looper binds to the current thread, the main
                        // thread here, so the task runs on the UI thread 500 ms later.
                        Handler handler = new Handler();

                        handler.postDelayed(new ShowRateUsCardTask(this), 500L);

                        // The reset happens right away rather than when the card appears, so the
                        // next cycle starts counting from the reset value.
                        state.resetRateMeMaybeCurrentlyApplied();

                        // X is read again from State instead of using the local X;
                        // duplicateRateMeMaybeX is only called while X is below Y.
                        if (state.getRateMeMaybeX() < state.getRateMeMaybeY()) {
                            state.duplicateRateMeMaybeX();
                        }
                    }
                }
            }

            rechargeResultText.setText(args.getString("RECHARGE_RESULT_KEY"));
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recharges, container, false);

        balanceText = v.findViewById(R.id.textViewSaldoActual);
        appliedAmountLayout = v.findViewById(R.id.linearLayoutAppliedAmount);
        appliedAmountText = v.findViewById(R.id.textViewAppliedAmount);
        rechargeResultText = v.findViewById(R.id.textViewRechargeResult);
        // ShowRateUsCardTask reads rateMeButton and rateUsCard straight from these public fields.
        rateMeButton = v.findViewById(R.id.floatingActionButton);
        // Both the button and the card run the same three steps: log the counters, set touched so
        // the counting in onActivityCreated stops, and open the store page.
        rateMeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRateMeEvent(RechargeResultFragment.this);
                State state = State.getInstance(getContext());
                state.setRateMeTouched();
                SubeUtils.openStorePage(getContext());
            }
        });

        rateUsCard = v.findViewById(R.id.cardViewRateUs);
        rateUsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRateMeEvent(RechargeResultFragment.this);
                State state = State.getInstance(getContext());
                state.setRateMeTouched();
                SubeUtils.openStorePage(getContext());
            }
        });

        return v;
    }
}
