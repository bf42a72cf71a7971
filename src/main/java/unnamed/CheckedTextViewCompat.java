package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

/**
 * Helper for accessing features in android.widget.CheckedTextView.
 */
public abstract class CheckedTextViewCompat {

    /**
     * Return the check drawable for the given {@link CheckedTextView}.
     *
     * @param checkedTextView the {@link CheckedTextView} object
     * @return the Drawable associated with checkMark attribute
     */
    public static Drawable getCheckMarkDrawable(CheckedTextView checkedTextView) {
        return checkedTextView.getCheckMarkDrawable();
    }

    /**
     * Applies a tint to the check mark drawable.
     *
     * @param checkedTextView the {@link CheckedTextView} object
     * @param tintList the tint to apply, may be {@code null} to clear tint
     */
    public static void setCheckMarkTintList(
            CheckedTextView checkedTextView, ColorStateList tintList) {
        // Goes straight to the platform setter, so callers need API 21 or later.
        Api21Impl.setTintList(checkedTextView, tintList);
    }

    /**
     * Specifies the blending mode used to apply the tint specified by {@link
     * #setCheckMarkTintList(CheckedTextView, ColorStateList)}} to the check mark drawable.
     *
     * @param checkedTextView the {@link CheckedTextView} object
     * @param tintMode the blending mode used to apply the tint, may be {@code null} to clear tint
     */
    public static void setCheckMarkTintMode(
            CheckedTextView checkedTextView, PorterDuff.Mode tintMode) {
        // Same API 21 requirement as the tint list, and null clears the mode.
        Api21Impl.setTintMode(checkedTextView, tintMode);
    }

    /**
     * Thin wrappers around the CheckedTextView check mark tint setters that arrived in API 21.
     */
    public abstract static class Api21Impl {

        public static void setTintList(CheckedTextView view, ColorStateList color) {
            view.setCheckMarkTintList(color);
        }

        public static void setTintMode(CheckedTextView view, PorterDuff.Mode mode) {
            view.setCheckMarkTintMode(mode);
        }
    }
}
