/*
 * Converts unified-analytics ingest protos into the matching CommonProtos and TrackProtos messages
 * through stateless extension functions, so they can be called in any order. Each message
 * converter starts a fresh target builder. It copies plain fields directly and copies optional
 * fields only after their has-check passes. Nested messages and maps go to the smaller converters.
 * As a result, the screenview, interaction and transition converters all end in toHeapElementNode
 * and toHeapValueMap. The enum converters fold unspecified, unrecognized and any other unnamed
 * constants into the target's unspecified or unknown constant instead of throwing.
 */
package app.analytics.convert

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos
import io.heap.core.common.proto.CommonProtos
import io.heap.core.common.proto.TrackProtos
import visibility.AppVisibility

/**
 * All three fields are copied without presence checks, so a field left unset in the source reaches
 * the target as its proto default.
 */
fun UnifiedAnalyticsCommonProtos.ApplicationInfo.toHeapApplicationInfo(): CommonProtos.ApplicationInfo {
  return CommonProtos.ApplicationInfo.newBuilder().let {
    it.name = this.name
    it.versionString = this.versionString
    it.bundleIdentifier = this.bundleIdentifier
    it.build()
  }
}

/**
 * Several source types merge into one target type: both desktop variants become desktop, and
 * mobile web, mobile and headset all become mobile. The target therefore cannot tell them apart
 * afterwards.
 */
fun UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.toHeapDeviceType(): CommonProtos.DeviceInfo.DeviceType {
  return when (this) {
    // Desktops
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_DESKTOP,
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_DESKTOP_WEB -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_DESKTOP

    // Mobile
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE_WEB,
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE

    // Tablets
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TABLET_WEB,
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TABLET -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TABLET

    // Headset is reported as mobile
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_HEADSET -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE

    // Watch
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_WATCH -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_WATCH

    // Other types
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TV -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TV
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_AUTOMOTIVE -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_AUTOMOTIVE

    // Unknown
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED,
    UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.UNRECOGNIZED -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED
    else -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED
  }
}

/**
 * Model, platform and type are always copied. The vendor and advertiser ids are set only when the
 * source has them, so an absent id is left unset on the target instead of being written as a
 * default.
 */
fun UnifiedAnalyticsCommonProtos.DeviceInfo.toHeapDeviceInfo(): CommonProtos.DeviceInfo {
  return CommonProtos.DeviceInfo.newBuilder().let {
    it.model = this.model
    it.platform = this.platform
    it.type = this.type.toHeapDeviceType()
    if (this.hasVendorId()) { it.vendorId = this.vendorId }
    if (this.hasAdvertiserId()) { it.advertiserId = this.advertiserId }
    it.build()
  }
}

/**
 * The three fields are copied unchecked, so unset ones arrive as proto defaults.
 */
fun UnifiedAnalyticsCommonProtos.LibraryInfo.toHeapLibraryInfo(): CommonProtos.LibraryInfo {
  return CommonProtos.LibraryInfo.newBuilder().let {
    it.name = this.name
    it.platform = this.platform
    it.versionString = this.versionString
    it.build()
  }
}

/**
 * All four URL parts are copied even when unset, so a missing hash or query arrives as the default
 * string rather than as an unset field.
 */
fun UnifiedAnalyticsCommonProtos.URL.toHeapUrl(): CommonProtos.PageviewInfo.Url {
  return CommonProtos.PageviewInfo.Url.newBuilder().let {
    it.path = this.path
    it.domain = this.domain
    it.hash = this.hash
    it.query = this.query
    it.build()
  }
}

fun UnifiedAnalyticsContextProtos.ScreenviewInfo.toHeapPageviewInfo(): CommonProtos.PageviewInfo {
  return CommonProtos.PageviewInfo.newBuilder().let {
    // The target keeps the page id as a string, so the id's value field is rendered with toString;
    // the session id below is converted the same way.
    it.pageId = this.pageId.value.toString()
    if (this.hasTitle()) { it.title = this.title }
    it.putAllSourceProperties(this.sourcePropertiesMap.toHeapValueMap())
    // Custom variables arrive as a list of named entries but are stored as a map keyed by name. If
    // two entries share a name, the later one wins.
    it.putAllCustomVariables(this.customVariablesList.toHeapCustomVariables())
    if (this.hasIndex()) { it.index = this.index }
    // Elapsed time has no presence check, unlike title, index and url, so an unset value is copied
    // as its default.
    it.elapsedTime = this.elapsedTime
    if (this.hasUrl()) { it.url = this.url.toHeapUrl() }
    it.build()
  }
}

fun UnifiedAnalyticsContextProtos.SessionInfo.toHeapSessionInfo(): CommonProtos.SessionInfo {
  return CommonProtos.SessionInfo.newBuilder().let {
    // The session id goes through toString on its value field; the start time is copied unchanged.
    it.id = this.sessionId.value.toString()
    it.startTime = this.startTime
    it.build()
  }
}

/**
 * Both lists are converted element by element through toHeapElementNode in their original order,
 * and an empty source list gives an empty target list.
 */
fun UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent.toHeapComponentTransition(): TrackProtos.ComponentTransition {
  return TrackProtos.ComponentTransition.newBuilder().let {
    it.addAllInvisibleToVisible(this.invisibleToVisibleList.map { e -> e.toHeapElementNode() })
    it.addAllVisibleToInvisible(this.visibleToInvisibleList.map { e -> e.toHeapElementNode() })
    it.build()
  }
}

// Only the attribute values need converting; the other fields are copied as they are
fun UnifiedAnalyticsCommonProtos.ElementNode.toHeapElementNode(): TrackProtos.ElementNode {
  // Every optional field is set only when the source reports it present, so absent fields stay
  // unset rather than becoming empty strings.
  return TrackProtos.ElementNode.newBuilder().let {
    if (this.hasNodeName()) { it.nodeName = this.nodeName }
    if (this.hasNodeHtmlClass()) { it.nodeHtmlClass = this.nodeHtmlClass }
    if (this.hasNodeId()) { it.nodeId = this.nodeId }
    if (this.hasNodeText()) { it.nodeText = this.nodeText }
    if (this.hasHref()) { it.href = this.href }
    if (this.hasAccessibilityLabel()) { it.accessibilityLabel = this.accessibilityLabel }
    it.putAllAttributes(this.attributesMap.toHeapValueMap())
    it.build()
  }
}

/**
 * Foregrounded and backgrounded map one to one; every other value becomes unspecified.
 */
fun AppVisibility.toHeapAppVisibility(): TrackProtos.Event.AppVisibility {
  return when (this) {
    AppVisibility.APP_VISIBILITY_BACKGROUNDED -> TrackProtos.Event.AppVisibility.APP_VISIBILITY_BACKGROUNDED
    AppVisibility.APP_VISIBILITY_FOREGROUNDED -> TrackProtos.Event.AppVisibility.APP_VISIBILITY_FOREGROUNDED
    AppVisibility.APP_VISIBILITY_UNKNOWN_UNSPECIFIED,
    AppVisibility.UNRECOGNIZED -> TrackProtos.Event.AppVisibility.APP_VISIBILITY_UNKNOWN_UNSPECIFIED
    else -> TrackProtos.Event.AppVisibility.APP_VISIBILITY_UNKNOWN_UNSPECIFIED
  }
}

/**
 * Unlike the other converters, this returns an unbuilt builder, so the caller can add fields
 * before calling build. The kind only decides which of builtinType or customName is applied, and
 * the other argument is ignored. A null for the chosen argument leaves that field unset, and any
 * other kind sets neither field. The kind itself is never written to the builder.
 */
fun UnifiedAnalyticsEventsProtos.InteractionEvent.toHeapInteraction(
  kind: TrackProtos.Interaction.Kind,
  builtinType: TrackProtos.Interaction.BuiltinType? = null,
  customName: String? = null
): TrackProtos.Interaction.Builder {
  return TrackProtos.Interaction.newBuilder().also {
    when (kind) {
      TrackProtos.Interaction.Kind.BUILTIN -> {
        if (builtinType != null) {
          it.builtinType = builtinType
        }
      }
      TrackProtos.Interaction.Kind.CUSTOM -> {
        if (customName != null) {
          it.customName = customName
        }
      }
      else -> {
        // no-op
      }
    }
    // Placeholder text and page index are carried as source properties
    val sourceProperties = this.sourcePropertiesMap.toHeapValueMap().toMutableMap()
    // The source properties are copied into a mutable map so these keys can be added. They replace
    // any existing source property already named placeholder_text or page_index.
    if (this.hasPlaceholderText()) { sourceProperties["placeholder_text"] = CommonProtos.Value.newBuilder().setString((this.placeholderText)).build() }
    // The page index is rendered with toString and stored in the string member of a value.
    if (this.hasPageIndex()) { sourceProperties["page_index"] = CommonProtos.Value.newBuilder().setString((this.pageIndex.toString())).build() }
    it.putAllSourceProperties(sourceProperties)
    if (this.hasCallbackName()) { it.callbackName = this.callbackName }
    if (this.hasSerializedHierarchy()) { it.serializedHierarchy = this.serializedHierarchy }
    // The nodes are converted in order with toHeapElementNode; an empty list adds no nodes.
    it.addAllNodes(this.nodesList.map { n -> n.toHeapElementNode() })
  }
}

/**
 * The four named sources map one to one, and anything else becomes SOURCE_UNKNOWN.
 */
fun UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.toHeapNotificationSource(): TrackProtos.NotificationInteraction.NotificationSource {
  return when (this) {
    UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_PUSH_SERVICE -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_PUSH_SERVICE
    UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_GEOFENCE -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_GEOFENCE
    UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_CALENDAR -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_CALENDAR
    UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_TIME_INTERVAL -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_TIME_INTERVAL
    UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_UNKNOWN,
    UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.UNRECOGNIZED -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_UNKNOWN
    else -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_UNKNOWN
  }
}

fun UnifiedAnalyticsEventsProtos.NotificationInteraction.toHeapNotificationInteraction(): TrackProtos.NotificationInteraction {
  return TrackProtos.NotificationInteraction.newBuilder().let {
    // The source is always set through toHeapNotificationSource, while the five text fields below
    // are copied only when present.
    it.notificationSource = this.notificationSource.toHeapNotificationSource()
    if (this.hasTitleText()) { it.titleText = this.titleText }
    if (this.hasBodyText()) { it.bodyText = this.bodyText }
    if (this.hasAction()) { it.action = this.action }
    if (this.hasCategory()) { it.category = this.category }
    if (this.hasComponentOrClassName()) { it.componentOrClassName = this.componentOrClassName }
    it.build()
  }
}

// Type based mapping to make things easier
fun UnifiedAnalyticsCommonProtos.Value.toHeapValue(): CommonProtos.Value {
  // Only the string member is read from the source and written to the target.
  return CommonProtos.Value.newBuilder().let {
    it.string = this.string
    it.build()
  }
}

fun UnifiedAnalyticsCommonProtos.ScreenCustomVariable.toHeapCustomVariableValue(): CommonProtos.Value {
  return CommonProtos.Value.newBuilder().let {
    // Only the string inside the variable's nested value is used. The variable's name becomes the
    // map key in toHeapCustomVariables.
    it.string = this.value.string
    it.build()
  }
}

fun List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable>.toHeapCustomVariables(): Map<String, CommonProtos.Value> {
  // The associate call keeps the last entry for a repeated key: variables named a with values x,
  // then y, give the map {a: y}.
  return this.associate { it.name to it.toHeapCustomVariableValue() }
}

fun Map<String, UnifiedAnalyticsCommonProtos.Value>.toHeapValueMap(): Map<String, CommonProtos.Value> {
  // Keys are kept as they are and each value is converted with toHeapValue; an empty map gives an
  // empty map.
  return this.mapValues { it.value.toHeapValue() }
}
