/*
 * A media item's type, URL and optional accessibility data.
 */
package model

import com.moengage.campaigns.core.model.AccessibilityData
import types.MediaType

data class MediaContent(val type: MediaType, val url: String, val accessibility: AccessibilityData?)
