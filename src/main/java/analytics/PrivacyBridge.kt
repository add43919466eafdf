package analytics

import store.LocalStore
import util.ModuleListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Masking: the view classes masked and left unmasked whatever the default, and whether views are
 * masked by default (setDefaultMasking).
 */
class PrivacyBridge(private val reactNativeUiThreadUtil: ModuleListener) {
  fun registerMaskedViewClass(type: Class<*>) {
    maskedViewClasses += type
  }

  fun registerUnmaskedViewClass(type: Class<*>) {
    unmaskedViewClasses += type
  }

  fun setLocationTracking(maskByDefault: Boolean) {
    reactNativeUiThreadUtil.runOnUiThread { LocalStore.put(KEY_DEFAULT_MASKING, maskByDefault.toString()) }
  }

  companion object {
    const val KEY_DEFAULT_MASKING = "default_masking"
    val maskedViewClasses: MutableSet<Class<*>> = CopyOnWriteArraySet()
    val unmaskedViewClasses: MutableSet<Class<*>> = CopyOnWriteArraySet()

    /** Whether a view of [type] is masked: a registered class decides, else the default. */
    fun isMasked(type: Class<*>): Boolean = when {
      maskedViewClasses.any { it.isAssignableFrom(type) } -> true
      unmaskedViewClasses.any { it.isAssignableFrom(type) } -> false
      else -> LocalStore.get(KEY_DEFAULT_MASKING) != "false"
    }
  }
}
