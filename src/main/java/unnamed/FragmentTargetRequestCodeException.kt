package unnamed

import androidx.fragment.app.Fragment

/**
 * The message includes the fragment's toString to show which fragment asked.
 */
class FragmentTargetRequestCodeException(frag: Fragment) : pu1(frag, "Attempting to get target request code from fragment $frag")
