package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R;
import androidx.core.content.res.CoreResAccess;
import androidx.core.math.MathUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * Holds one TypedValue per thread, so lookups reuse it instead of allocating.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    /**
     * Advances the parser to the first start tag of an XML document and tries to
     * create a ColorStateList from that tag.
     *
     * @return A new color state list for the first tag.
     * @throws XmlPullParserException if no start tag is found or the tag is not &lt;selector&gt;
     */
    public static ColorStateList createFromXml(
        Resources r,
        XmlPullParser parser,
        Resources.Theme theme)
        throws XmlPullParserException, IOException {
        final AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Skips declarations and text up to the first start tag. If the document ends first, the
        // check below throws.
        while ((type = parser.next()) != XmlPullParser.START_TAG
            && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return createFromXmlInner(r, parser, attrs, theme);
    }


    public static ColorStateList inflate(
        Resources r,
        int resId,
        Resources.Theme theme) {
        try (XmlResourceParser parser = r.getXml(resId)) {
            return createFromXml(r, parser, theme);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Create from inside an XML document. Called on a parser positioned at a
     * tag in an XML document, tries to create a ColorStateList from that tag.
     *
     * @return A new color state list for the current tag.
     * @throws XmlPullParserException if the current tag is not &lt;selector&gt;
     */
    public static ColorStateList createFromXmlInner(Resources r,
                                                    XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
        throws XmlPullParserException, IOException {
        final String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(
                parser.getPositionDescription() + ": invalid color state list tag " + name);
        }

        return parseItems(r, parser, attrs, theme);
    }

    /**
     * The returned object is shared within the thread and overwritten by the next lookup. Don't
     * hold it across calls.
     */
    public static TypedValue getTypedValue() {
        TypedValue tv = (TypedValue) typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }
        return tv;
    }

    /**
     * Returns {@code true} if the {@code resource} resolves to a single color value, never a
     * color state list.
     */
    public static boolean isColorResource(Resources resources, int resource) {
        TypedValue value = getTypedValue();
        resources.getValue(resource, value, /* resolveRefs= */ true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Modulates the alpha component of the given color by the given replacement alpha.
     *
     * @param color               the color containing the base alpha
     * @param alphaMod            multiplier of the base alpha
     * @param lStarMod            the L* value to use, or {@code -1f} to use as is
     * @return a color with the specified alpha applied
     */
    public static int modulateColor(int color, float alphaMod, float lStarMod) {
        // L* applies only inside 0 to 100. The -1 default and any other value keep the color's
        // lightness.
        final boolean useLStar = lStarMod >= 0f && lStarMod <= 100f;

        if (alphaMod == 1.0f && !useLStar) {
            return color;
        }

        final int srcAlpha = Color.alpha(color);
        // Rounds to nearest and clamps to 0..255. For example, alpha 255 with alphaMod 0.5 gives
        // 128, and alphaMod 2 on alpha 200 clamps to 255.
        final int dstAlpha = MathUtils.clamp((int) (srcAlpha * alphaMod + 0.5f), 0, 0xFF);

        if (useLStar) {
            // Alpha was taken from the original color above. Only the RGB of the L*-adjusted color
            // is kept.
            color = CoreResAccess.setLStar(color, lStarMod);
        }

        return (color & 0xFFFFFF) | (dstAlpha << 24);
    }

    /**
     * Parses the items of a color state list element from the specified XML parser and
     * returns the resulting color state list.
     *
     * @param r         the resources
     * @param parser    the XML parser
     * @param attrs     the base set of attributes
     * @param theme     the theme against which to inflate this color state list, or
     *                  {@code null} to use the parser's default theme
     * @return the inflated color state list
     */
    public static ColorStateList parseItems(Resources r,
                                            XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
        throws XmlPullParserException, IOException {
        // Only direct children of the selector are items, and nested tags are skipped.
        final int innerDepth = parser.getDepth() + 1;

        int[] colors = new int[20];
        int[][] stateSpecList = new int[20][];
        int listSize = 0;
        int type;
        int depth;

        // Stops at the selector's own end tag or at end of document.
        while (((type = parser.next()) != XmlPullParser.END_DOCUMENT)
            && ((depth = parser.getDepth()) >= innerDepth
            || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                || !parser.getName().equals("item")) {
                continue;
            }

            @SuppressWarnings("resource") final TypedArray a = obtainAttributes(r, theme, attrs, R.styleable.ColorStateListItem);

            // Retrieve the color value, if available.
            int baseColor = a.getResourceId(R.styleable.ColorStateListItem_android_color, -1);

            // A reference that is not a plain color is read as a nested color state list, whose
            // default color is used. If that fails, the direct lookup runs, with magenta as the
            // fallback.
            if (baseColor != -1 && !isColorResource(r, baseColor)) {
                try (XmlResourceParser nested = r.getXml(baseColor)) {
                    baseColor = createFromXml(r, nested, theme).getDefaultColor();
                } catch (Exception e) {
                    baseColor = a.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
                }
            } else {
                // An item without a color gets magenta.
                baseColor = a.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
            }

            // Retrieve the alpha value, if available.
            final float alphaMod;
            // The platform alpha attribute wins over the app one, and the default 1 leaves alpha
            // unchanged.
            if (a.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_android_alpha, 1f);
            } else if (a.hasValue(R.styleable.ColorStateListItem_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_alpha, 1f);
            } else {
                alphaMod = 1.0f;
            }

            // Retrieve the L* value, if available.
            final float lStarMod;
            // The platform lStar attribute is read only on API 31 and later. Otherwise the app
            // attribute is used, with -1 meaning no change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && a.hasValue(R.styleable.ColorStateListItem_android_lStar)) {
                lStarMod = a.getFloat(R.styleable.ColorStateListItem_android_lStar, -1f);
            } else {
                lStarMod = a.getFloat(R.styleable.ColorStateListItem_lStar, -1f);
            }

            a.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                // Every other attribute is a state. True stores the id, so the state must be set.
                // False stores the negated id, so the state must be absent.
                if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha
                    && stateResId != R.attr.alpha && stateResId != R.attr.lStar) {
                    stateSpec[j++] = attrs.getAttributeBooleanValue(i, false)
                        ? stateResId : -stateResId;
                }
            }
            stateSpec = StateSet.trimStateSet(stateSpec, j);

            // Apply alpha and L* modulation.
            final int color = modulateColor(baseColor, alphaMod, lStarMod);
            // The arrays are reassigned from the append results, which can grow past the initial
            // 20 slots.
            colors = CoreResAccess.append(colors, listSize, color);
            stateSpecList = (int[][]) CoreResAccess.append(stateSpecList, listSize, stateSpec);
            listSize++;
        }

        // Copies to exact length so the list holds only parsed items. An empty selector yields
        // empty arrays.
        var finalColors = new int[listSize];
        var finalStateSpecs = new int[listSize][];
        System.arraycopy(colors, 0, finalColors, 0, listSize);
        System.arraycopy(stateSpecList, 0, finalStateSpecs, 0, listSize);
        return new ColorStateList(finalStateSpecs, finalColors);
    }

    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        // Without a theme, theme attribute references in the items are not resolved.
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
