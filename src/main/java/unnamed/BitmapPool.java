/*
 * Declares how bitmaps are obtained and released, and how a key, a description and a size are
 * computed for them.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    String computeKey(int width, int height, Bitmap.Config config);

    String describeBitmap(Bitmap bitmap);

    int getBitmapSize(Bitmap bitmap);

    Bitmap obtainBitmap();

    Bitmap obtainDirtyBitmap(int width, int height, Bitmap.Config config);

    void releaseBitmap(Bitmap bitmap);
}
