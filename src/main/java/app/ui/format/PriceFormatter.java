/*
 * Formats cent amounts as dollar text and animates a view's height. Both formatters split an
 * integer count of cents into a whole part and two-digit cents, carrying the sign separately so
 * each part can use its absolute value.
 */
package app.ui.format;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Locale;

public class PriceFormatter {

    /**
     * The price is unboxed, so it must be non-null. Example: -1234 gives "$-12" followed by ".34"
     * at half size. For -5 the result is "$-0.05", because integer division truncates toward zero
     * and the prefix supplies the sign.
     */
    public static Spanned toSpannedPrice(Integer price) {
        String prefix = price < 0 ? "-" : "";

        CharSequence part1 = new SpannableString("$" + prefix + Math.abs(price / 100));
        SpannableString part2 = new SpannableString(String.format(Locale.getDefault(), ".%02d", Math.abs(price % 100)));
        // Render the cents at half size
        part2.setSpan(new RelativeSizeSpan(0.5f), 0, part2.length(), 0);

        return (Spanned) TextUtils.concat(part1, part2);
    }

    /**
     * Whole amounts drop the decimals. Example: 500 gives "$5", 1234 gives "$12.34" and -1234
     * gives "$-12.34".
     */
    public static String toPriceText(Integer price) {
        String wholePart = "$" + (price < 0 ? "-" : "") + Math.abs(price / 100);
        int decimals = price % 100;

        // Zero cents is tested before taking the absolute value, so -500 has decimals 0 and prints
        // "$-5".
        if (decimals == 0) {
            return wholePart;
        } else {
            return wholePart +  String.format(Locale.getDefault(), ".%02d", Math.abs(decimals));
        }
    }

    public static void animateHeight(final View view, int from, int to, AnimatorListenerAdapter animatorListenerAdapter) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{from, to}).setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the interpolated height into the layout params; requestLayout
                // is needed for the new height to take effect.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        valueAnimator.addListener(animatorListenerAdapter);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(valueAnimator);
        set.start();
    }
}
