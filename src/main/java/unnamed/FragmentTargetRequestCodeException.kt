/*
 * A strict-mode violation raised when code reads a fragment's target request code, naming the
 * fragment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.TargetFragmentUsageViolation

class FragmentTargetRequestCodeException(frag: Fragment) : TargetFragmentUsageViolation(frag, "Attempting to get target request code from fragment $frag")
