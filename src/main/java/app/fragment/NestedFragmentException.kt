/*
 * Signals a fragment nested in a parent fragment's view through a container without using the
 * parent's childFragmentManager; the message names both fragments and the container ID.
 */
package app.fragment

import androidx.fragment.app.Fragment

class NestedFragmentException(
    fragment: Fragment,
    private val expectedParentFragment: Fragment,
    private val containerId: Int,
) :
    FragmentException(
        fragment,
        "Attempting to nest fragment $fragment within the view of parent " +
            "fragment $expectedParentFragment via container with ID $containerId " +
            "without using parent's childFragmentManager",
    )
