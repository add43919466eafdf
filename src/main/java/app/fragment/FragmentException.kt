package app.fragment

import androidx.fragment.app.Fragment

/**
 * A misuse of fragments, naming the fragment at fault.
 */
open class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
