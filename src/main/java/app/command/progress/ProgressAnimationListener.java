/*
 * Turns each ValueAnimator update into a sweep angle on a SubeProgressBar and redraws it. The
 * animated value is cast to float and read as a fraction, so 0 to 1 maps to 0 to 360 degrees; for
 * example 0.25 gives 90.
 */
package app.command.progress;

import android.animation.ValueAnimator;

import com.quadero.cargasube.gui.commands.common.view.progress_bar.SubeProgressBar;

public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final SubeProgressBar progressBar;

    public ProgressAnimationListener(SubeProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        progressBar.angle = 360f * fraction;
        progressBar.invalidate();
    }
}
