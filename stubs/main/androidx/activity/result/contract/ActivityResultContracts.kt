// Stand-in for androidx.activity's ActivityResultContracts: the two contracts the tree uses.
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * Only these two contracts exist here; androidx's ActivityResultContracts also has
 * StartActivityForResult, RequestPermission and many more.
 */
class ActivityResultContracts private constructor() {
  /** Starts an IntentSender for a result; the registry sees the request in the Intent's extras. */
  class StartIntentSenderForResult : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent =
      Intent(ACTION_INTENT_SENDER_REQUEST).putExtra(EXTRA_INTENT_SENDER_REQUEST, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)

    companion object {
      const val ACTION_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
      const val EXTRA_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
    }
  }

  /** Asks for runtime permissions; answers at once when all are already granted. */
  class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent =
      Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)

    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
      if (input.isEmpty()) return SynchronousResult(emptyMap())
      val granted = input.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
      return if (granted) SynchronousResult(input.associateWith { true }) else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
      if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
      val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: return emptyMap()
      val results = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS) ?: return emptyMap()
      // androidx pairs the two arrays up to the shorter one, while here a grant-results array
      // shorter than the permissions throws.
      return permissions.indices.associate { permissions[it] to (results[it] == PackageManager.PERMISSION_GRANTED) }
    }

    companion object {
      const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
      const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
      const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
  }
}
