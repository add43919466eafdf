package b

import io.evdezo.react.ResourceIds

/**
 * The view-tag key that marks views the nudges SDK ignores.
 */
object StatusMapper {
  val tagKey: Int
    get() = ResourceIds.ViewIds.evdezo_ignore_view
}
