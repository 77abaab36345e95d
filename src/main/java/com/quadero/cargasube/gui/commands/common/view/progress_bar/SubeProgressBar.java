/*
 * Draws a square loading indicator from four bitmap layers stacked on one canvas. Three of the
 * layers spin around the view's centre by the shared angle field. onSizeChanged builds an
 * offscreen canvas sized to the view and decodes each layer scaled to that canvas, so the layers
 * exist only after the first size change. startLoading drives a repeating ValueAnimator whose
 * update listener is handed this view, and stopLoading cancels the animator and resets angle to
 * zero.
 */
package com.quadero.cargasube.gui.commands.common.view.progress_bar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.quadero.cargasube.R;

import app.command.progress.ProgressAnimationListener;
import app.command.progress.icon.ProgressIcon;

public class SubeProgressBar extends View {

    /**
     * Rotation in degrees shared by all layers. drawLayer multiplies it by each layer's direction
     * and factor, and stopLoading sets it back to 0.
     */
    public float angle = 0.f;
    public Canvas offscreenCanvas;
    public ProgressIcon staticLayer;
    public ProgressIcon leftLayer;
    public ProgressIcon rightLayer;
    public ProgressIcon fastLeftLayer;
    public ValueAnimator animator;

    public SubeProgressBar(Context context) {
        this(context, null);
    }

    public SubeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads offscreenCanvas for the target size, so it must run only after onSizeChanged has
     * created that canvas. The decoded bitmap is stretched with filtering to exactly the canvas
     * width and height.
     */
    public final ProgressIcon createLayer(int imageRes, ProgressIcon.Position position, float rotation) {
        Bitmap layerBitmap = BitmapFactory.decodeResource(getResources(), imageRes);
        layerBitmap.setHasAlpha(true);
        Bitmap scaled = Bitmap.createScaledBitmap(layerBitmap, offscreenCanvas.getWidth(), offscreenCanvas.getHeight(), true);
        return new ProgressIcon(scaled, position, rotation);
    }

    /**
     * Acts only while the animator is running. A null or already stopped animator leaves angle and
     * the view untouched.
     */
    public void stopLoading() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
            angle = 0.f;

            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Call order sets the stacking: the static layer is painted first, at the bottom, and the
        // fast left layer last, on top.
        drawLayer(canvas, staticLayer);
        drawLayer(canvas, leftLayer);
        drawLayer(canvas, rightLayer);
        drawLayer(canvas, fastLeftLayer);
    }

    // The width spec is used for both dimensions so the view stays square
    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = widthMeasureSpec;
        int h = w;
        super.onMeasure(w, h);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Layers are rebuilt only when the size actually differs. offscreenCanvas is assigned
        // before any createLayer call because createLayer reads its width and height.
        if (w != oldw || h != oldh) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            offscreenCanvas = new Canvas(bitmap);
            offscreenCanvas.drawColor(Color.WHITE);

            staticLayer = createLayer(R.drawable.loading_layer_1, ProgressIcon.Position.NONE, 1.f);
            leftLayer = createLayer(R.drawable.loading_layer_3, ProgressIcon.Position.LEFT, 1.f);
            rightLayer = createLayer(R.drawable.loading_layer_4, ProgressIcon.Position.RIGHT, 1.f);
            fastLeftLayer = createLayer(R.drawable.loading_layer_2, ProgressIcon.Position.LEFT, 2.f);
        }
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    public final void drawLayer(Canvas canvas, ProgressIcon layer) {
        Matrix rotationMatrix = new Matrix();
        float direction = 0.f;

        // NONE keeps direction 0, so the static layer never turns. LEFT turns negatively and RIGHT
        // positively. At angle 90, leftLayer turns -90, rightLayer 90, and fastLeftLayer, with
        // factor 2, turns -180.
        if (layer.position == ProgressIcon.Position.LEFT) {
            direction = -1;
        } else if (layer.position == ProgressIcon.Position.RIGHT) {
            direction = 1;
        }

        // The pivot is the canvas centre, so each scaled bitmap spins in place.
        rotationMatrix.setRotate(direction * angle * layer.rotation, canvas.getWidth() / 2.f, canvas.getHeight() / 2.f);
        canvas.drawBitmap(layer.bitmap, rotationMatrix, null);
    }

    public void startLoading() {
        // Cancels any running animation first, so only one animator drives the view at a time.
        stopLoading();

        // The value runs from 0 to 1 over 2000 ms at constant speed and restarts indefinitely.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ProgressAnimationListener(this));

        animator.start();
    }
}
