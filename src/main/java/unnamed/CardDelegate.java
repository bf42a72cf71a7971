/*
 * Lets card drawing code set a card's background and shadow padding, and read its view, background
 * and padding flags.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardDelegate {
    void setBackground(Drawable drawable);

    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    Drawable getCardBackground();

    View getCardView();

    void setShadowPadding(int left, int top, int right, int bottom);
}
