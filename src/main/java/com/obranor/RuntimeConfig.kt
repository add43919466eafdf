/*
 * Keeps one process-wide RuntimeConfig that holds an optional ModuleListener, which setCallback
 * replaces or clears. getInstance creates the instance on first use.
 */
package com.obranor

class RuntimeConfig private constructor() {

  private val timeoutMillis: Long = 3000
  private val intervalMillis: Long = 100
  private val backoffMillis: Long = 400
  private var callback: ModuleListener? = null

  fun setCallback(listener: ModuleListener?) {
    callback = listener
  }

  companion object {

    private val className = RuntimeConfig::class.java.name

    /**
     * Volatile, so a thread that reads outside the lock sees a fully published instance.
     */
    @Volatile
    private var instance: RuntimeConfig? = null

    private fun create(): RuntimeConfig {
      return RuntimeConfig()
    }

    // Lazily creates the shared instance with double-checked locking
    fun getInstance(): RuntimeConfig {
      val current = instance
      return current ?: synchronized(RuntimeConfig::class.java) {
        // Checked again under the lock because another thread may have created the instance
        // between the unlocked read and taking the lock.
        instance ?: run {
          val created: RuntimeConfig = create()
          instance = created
          created
        }
      }
    }
  }
}
