// Stand-in for androidx.fragment's FragmentActivity (an AAR): a ComponentActivity with a fragment
// manager whose fragments follow the activity's lifecycle.
package androidx.fragment.app

import androidx.activity.ComponentActivity

open class FragmentActivity : ComponentActivity() {
  val supportFragmentManager = FragmentManager(this)
}
