/*
 * Serializable snapshot of scale, center and rotation; copying the center into two floats leaves
 * only primitive fields for default serialization.
 */
package app.ui.touch;

import android.graphics.PointF;

import java.io.Serializable;

public class ImageState implements Serializable {

    public float centerX;
    public float centerY;
    public float scale;
    public int rotation;

    public ImageState(float scale, PointF center, int rotation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.rotation = rotation;
    }

}
