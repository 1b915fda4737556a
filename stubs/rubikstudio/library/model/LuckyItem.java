package rubikstudio.library.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the lucky wheel library's item: one slice of the wheel.
 */
public class LuckyItem {
    public String text;
    public Bitmap icon;
    public int color;
}
