package mapper

import com.facebook.react.bridge.ReadableMap
import variables.CustomVariables

object StatusMapper {
    /** Reads the library's `name`, `platform` and `version`; an absent key is null. */
    fun toCustomVariables(map: ReadableMap): CustomVariables {
        fun string(key: String) = if (map.hasKey(key) && !map.isNull(key)) map.getString(key) else null
        return CustomVariables(string("name"), string("platform"), string("version"))
    }
}
