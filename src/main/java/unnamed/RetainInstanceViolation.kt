@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.Violation

/**
 * Adds no behaviour. It passes the fragment and an optional tag, which defaults to null, to
 * Violation.
 */
public abstract class RetainInstanceViolation(
        fragment: Fragment,
        tag: String? = null,
    ) : Violation(fragment, tag)
