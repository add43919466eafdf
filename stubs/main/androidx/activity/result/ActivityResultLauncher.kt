// Stand-in for androidx.activity's ActivityResultLauncher (androidx.activity ships as an AAR only):
// the member the code calls. The activity that registers the launcher starts the contract's intent.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
  /** Starts the activity for [input]. */
  abstract fun launch(input: I)
}
