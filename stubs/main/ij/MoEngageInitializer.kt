// Stand-in for MoEngage's initializer (an AAR class, not served): builds and keeps the instance.
package ij

import android.content.Context
import com.moengage.core.MoEngage

object MoEngageInitializer {
  /**
   * Builds the SDK's instance from [builder] and keeps it for the SDK's other parts.
   */
  @JvmStatic
  fun initialize(context: Context, builder: MoEngage.Builder, lifecycleAware: Boolean) {
    MoEngage.instance = builder.build(lifecycleAware)
  }
}
