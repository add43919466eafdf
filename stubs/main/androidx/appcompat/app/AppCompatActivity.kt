// Stand-in for appcompat's AppCompatActivity (an AAR): a FragmentActivity.
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity()
