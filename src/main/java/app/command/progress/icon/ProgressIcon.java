/*
 * Holds one bitmap to draw together with a rotation and a side, where Position is left, right or
 * none.
 */
package app.command.progress.icon;

import android.graphics.Bitmap;

public class ProgressIcon {
    public Bitmap bitmap;
    public float rotation;
    public Position position;

    public ProgressIcon(Bitmap bitmap, Position position, float rotation) {
        this.position = position;
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public enum Position {
        NONE,
        LEFT,
        RIGHT
    }
}
