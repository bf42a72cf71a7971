/*
 * A RetainInstanceViolation whose message names the fragment asked for its retain-instance state.
 */
package unnamed

import androidx.fragment.app.Fragment

class RetainInstanceException(fragment: Fragment) : RetainInstanceViolation(fragment, "Attempting to get retain instance for fragment $fragment")
