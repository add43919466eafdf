// Stand-in for androidx.activity's result API: the result, its callback, the launcher, the
// registry that keeps a callback per request code, and an IntentSender request.
package androidx.activity.result

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

class ActivityResult(val resultCode: Int, val data: Intent?)

fun interface ActivityResultCallback<O> {
  fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
  abstract fun launch(input: I)

  abstract fun unregister()
}

class IntentSenderRequest(
  val intentSender: IntentSender,
  val fillInIntent: Intent?,
  val flagsMask: Int,
  val flagsValues: Int
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(intentSender, flags)
    dest.writeParcelable(fillInIntent, flags)
    dest.writeInt(flagsMask)
    dest.writeInt(flagsValues)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<IntentSenderRequest> {
      override fun createFromParcel(p: Parcel) = IntentSenderRequest(
        p.readParcelable(IntentSender::class.java.classLoader, IntentSender::class.java)!!,
        p.readParcelable(Intent::class.java.classLoader, Intent::class.java), p.readInt(), p.readInt()
      )

      override fun newArray(size: Int) = arrayOfNulls<IntentSenderRequest>(size)
    }
  }

  class Builder(private val intentSender: IntentSender) {
    constructor(pendingIntent: PendingIntent) : this(pendingIntent.intentSender)

    fun build() = IntentSenderRequest(intentSender, null, 0, 0)
  }
}

/** Keeps the callback of each registered launcher under a request code and hands results to it. */
abstract class ActivityResultRegistry {
  private class Entry<O>(val contract: ActivityResultContract<*, O>, val callback: ActivityResultCallback<O>)

  private val codes = HashMap<String, Int>()
  private val entries = HashMap<Int, Entry<*>>()
  private var nextCode = 0x10000

  /** Starts what the contract asks for; its result comes back through [dispatchResult]. */
  abstract fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I)

  fun <I, O> register(key: String, contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
    val requestCode = codes.getOrPut(key) { nextCode++ }
    entries[requestCode] = Entry(contract, callback)
    return object : ActivityResultLauncher<I>() {
      override fun launch(input: I) = onLaunch(requestCode, contract, input)

      override fun unregister() {
        entries.remove(codes.remove(key))
      }
    }
  }

  /** True when the request code belongs to a launcher of this registry. */
  @Suppress("UNCHECKED_CAST")
  fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    val entry = entries[requestCode] as Entry<Any?>? ?: return false
    entry.callback.onActivityResult(entry.contract.parseResult(resultCode, data))
    return true
  }

  /** A result known without starting anything. */
  @Suppress("UNCHECKED_CAST")
  fun <O> dispatchResult(requestCode: Int, result: O): Boolean {
    val entry = entries[requestCode] as Entry<O>? ?: return false
    entry.callback.onActivityResult(result)
    return true
  }
}
