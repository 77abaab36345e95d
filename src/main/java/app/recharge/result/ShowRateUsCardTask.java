/*
 * Posted by RechargeResultFragment, it shows the fragment's rate button and grows its rate-us card
 * into view.
 */
package app.recharge.result;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ShowRateUsCardTask implements Runnable {

    public final RechargeResultFragment fragment;

    public ShowRateUsCardTask(RechargeResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rateMeButton.show();

        // Scales both axes from 0 to 1 around a pivot at the card's own right edge and vertical
        // middle.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        // To keep animated scale
        anim.setFillAfter(true);
        fragment.rateUsCard.startAnimation(anim);
    }
}
