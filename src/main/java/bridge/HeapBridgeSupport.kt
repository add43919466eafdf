/*
 * Converts untyped maps from a bridged caller into typed values such as options, pageviews,
 * properties, interactions, nodes and log levels. Required values that are missing or of the wrong
 * type are logged through the ModuleListener and rejected with BridgeCallException. Option readers
 * are lenient instead: they log the problem and use a default. In the other direction, it lists
 * the non-default settings of a PaConfig, builds a PaConfig from Options, and maps model types to
 * proto and SDK types. When HeapBridge.options is set, its interaction text and
 * accessibility-label flags override those of any config built or recorded here.
 */
package bridge

import analytics.model.PaConfig
import analytics.model.ScreenView
import analytics.model.Pageview
import api.PageviewProperties
import api.SourceLibrary
import app.core.toCommonValueMap
import app.core.toUrlProto
import app.device.SdkLibraryInfo
import app.interaction.InteractionKind
import app.interaction.NodeInfo
import app.lifecycle2.HeapBridge
import io.heap.core.Options
import io.heap.core.common.proto.CommonProtos
import java.net.URI
import java.net.URISyntaxException
import java.util.Date
import logging.LogLevel
import sdk.CoreSdkRegistry

/**
 * A missing key or null value yields the default. Any non-Boolean value, such as the string
 * "true", throws without logging anything.
 */
@Throws(BridgeCallException::class)
fun Map<String, Any?>.getBoolean(
  name: String,
  default: Boolean,
): Boolean {
  val value = this[name]
  if (value == null) {
    return default
  }
  if (value is Boolean) {
    return value
  }
  throw BridgeCallException()
}

@Throws(BridgeCallException::class)
fun Map<String, Any?>.getStringList(
  name: String,
  message: String,
  pipelineLogger: ModuleListener,
): List<String> {
  // A missing or null entry returns an empty list before the cast. A value that is not a List logs
  // the message and throws.
  val objects = (this[name] ?: return emptyList<String>()) as? List<*>
    ?: run {
      pipelineLogger.log(message)
      throw BridgeCallException()
    }
  val strings = ArrayList<String>(objects.size)
  for (obj in objects) {
    // A null element also fails here, because a null value cast with as? String gives null. One
    // bad element rejects the whole list.
    val str = obj as? String ?: run {
      pipelineLogger.log(message)
      throw BridgeCallException()
    }
    strings.add(str)
  }
  return strings
}

/**
 * A missing options entry gives Options() with all constructor defaults, and a non-map value
 * throws. Otherwise each listed key is read leniently, so a value of the wrong type falls back to
 * its default instead of failing the call. Options fields not named here, such as
 * hierarchyCaptureLimit or sessionExpirationTimeIntervalMillis, always keep their constructor
 * defaults.
 */
@Throws(BridgeCallException::class)
fun Map<String, Any?>.getOptions(
  pipelineLogger: ModuleListener,
): Options {
  val optionsValue = this["options"]
  if (optionsValue == null) {
    return Options()
  }
  if (optionsValue !is Map<*, *>) {
    pipelineLogger.log("HeapBridgeSupport.startRecording received an invalid options parameter.")
    throw BridgeCallException()
  }
  // These fallback values match the defaults that toOptionsMap compares against, for example 15.0
  // for uploadInterval and true for disableUploadsInBackground. Keep both places in step.
  return Options(
    baseUrl = getUriOption(optionsValue, pipelineLogger, "baseUrl", Options.b()),
    uploadInterval = getDoubleOption(optionsValue, pipelineLogger, "uploadInterval", 15.0),
    captureAdvertiserId = getBooleanOption(optionsValue, pipelineLogger, "captureAdvertiserId", false),
    disableInteractionTextCapture = getBooleanOption(optionsValue, pipelineLogger, "disableInteractionTextCapture", false),
    disableInteractionAccessibilityLabelCapture = getBooleanOption(optionsValue, pipelineLogger, "disableInteractionAccessibilityLabelCapture", false),
    captureVendorId = getBooleanOption(optionsValue, pipelineLogger, "captureVendorId", false),
    messageBatchMessageLimit = getIntOption(optionsValue, pipelineLogger, "messageBatchMessageLimit", 100),
    clearEventPropertiesOnNewUser = getBooleanOption(optionsValue, pipelineLogger, "clearEventPropertiesOnNewUser", false),
    disablePageviewAutocapture = getBooleanOption(optionsValue, pipelineLogger, "disablePageviewAutocapture", false),
    resumePreviousSession = getBooleanOption(optionsValue, pipelineLogger, "resumePreviousSession", false),
    disableUploadsInBackground = getBooleanOption(optionsValue, pipelineLogger, "disableUploadsInBackground", true),
  )
}

@Suppress("UNCHECKED_CAST")
private fun getBooleanOption(
  props: Any?,
  pipelineLogger: ModuleListener,
  key: String,
  default: Boolean,
): Boolean {
  // The unchecked cast relies on getOptions having already checked that props is a Map.
  val value = (props as Map<String, Any?>)[key] ?: return default
  if (value is Boolean) {
    return value
  }
  pipelineLogger.log("HeapBridgeSupport.startRecording received option ${key} of incompatible type ${value.javaClass.simpleName}. It will be ignored.")
  return default
}

@Suppress("UNCHECKED_CAST")
private fun getDoubleOption(
  props: Any?,
  pipelineLogger: ModuleListener,
  key: String,
  default: Double,
): Double {
  val value = (props as Map<String, Any?>)[key] ?: return default
  if (value is Double) {
    return value
  }
  // An Int is widened, so 30 becomes 30.0. A Long or Float is not accepted and falls through to
  // the logged default.
  if (value is Int) {
    return value.toDouble()
  }
  pipelineLogger.log("HeapBridgeSupport.startRecording received option ${key} of incompatible type ${value.javaClass.simpleName}. It will be ignored.")
  return default
}

@Suppress("UNCHECKED_CAST")
private fun getIntOption(
  props: Any?,
  pipelineLogger: ModuleListener,
  key: String,
  default: Int,
): Int {
  val value = (props as Map<String, Any?>)[key] ?: return default
  // Any Number is truncated by toInt. For example, 12.9 becomes 12.
  if (value is Number) {
    return value.toInt()
  }
  pipelineLogger.log("HeapBridgeSupport.startRecording received option ${key} of incompatible type ${value.javaClass.simpleName}. It will be ignored.")
  return default
}

@Suppress("UNCHECKED_CAST")
private fun getUriOption(
  props: Any?,
  pipelineLogger: ModuleListener,
  key: String,
  default: URI,
): URI {
  val value = (props as Map<String, Any?>)[key] ?: return default
  if (value is URI) {
    return value
  }
  if (value is String) {
    // A String is parsed into a URI. If parsing fails, the exception is logged and the default is
    // used instead of failing the call.
    try {
      return URI(value)
    } catch (ignored: Exception) {
      pipelineLogger.log("HeapBridgeSupport.startRecording received option ${key} which could not be converted to a URI. It will be ignored.", throwable = ignored)
      return default
    }
  }
  pipelineLogger.log("HeapBridgeSupport.startRecording received option ${key} of incompatible type ${value.javaClass.simpleName}. It will be ignored.")
  return default
}

/**
 * Returns null when pageviewKey is absent. The literal "none" maps to Pageview.none(), and any
 * other key is looked up in the store. An unknown key only produces a warning and also returns
 * null, so the result cannot tell an absent key from a culled pageview. A pageviewKey that is not
 * a String throws.
 */
@Throws(BridgeCallException::class)
fun Map<String, Any?>.getPageview(
  methodName: String,
  pageviewStore: PageviewStore,
  pipelineLogger: ModuleListener,
): Pageview? {
  var pageview: Pageview? = null
  val key = getOptionalString(
    "pageviewKey",
    "HeapBridgeSupport.$methodName received an invalid pageview key and will not complete the bridged method call.",
    pipelineLogger,
  )
  if (key != null) {
    if (key == "none") {
      pageview = Pageview.none()
    } else {
      pageview = pageviewStore.find(key)
      if (pageview == null) {
        pipelineLogger.warn("HeapBridgeSupport.$methodName received a pageview key $key does not exist. It may have been culled.")
      }
    }
  }
  return pageview
}

@Throws(BridgeCallException::class)
fun Map<String, Any?>.getMap(
  name: String,
  message: String,
  pipelineLogger: ModuleListener,
): Map<String, Any> {
  // A missing or null entry becomes an empty map. A present value must be a Map whose keys are all
  // Strings and whose values are all non-null, or the call fails.
  val value = this[name] ?: return emptyMap()
  val props_ = value as? Map<*, *> ?: run {
    pipelineLogger.log(message)
    throw BridgeCallException()
  }
  val validatedProps = mutableMapOf<String, Any>()
  for (entry in props_.entries) {
    if (entry.key !is String) {
      pipelineLogger.log(message)
      throw BridgeCallException()
    }
    if (entry.value == null) {
      pipelineLogger.log(message)
      throw BridgeCallException()
    }
    // Values are kept as they are, so nested maps or lists pass through without their own checks.
    validatedProps[(entry.key as String)] = entry.value!!
  }
  return validatedProps
}

@Suppress("UNCHECKED_CAST")
@Throws(BridgeCallException::class)
fun Map<String, Any?>.getSourceLibrary(
  methodName: String,
  pipelineLogger: ModuleListener,
): SourceLibrary? {
  // A missing sourceLibrary returns null. When it is present, name, version and platform must be
  // non-empty strings and properties, if given, must be a valid map. Every failure logs the same
  // message.
  val sourceLibraryValue = this["sourceLibrary"] ?: return null
  val errorMessage = "HeapBridgeSupport.${methodName} received an invalid sourceLibrary and will not complete the bridged method call."
  val sourceLibraryMap = sourceLibraryValue as? Map<String, Any?> ?: run {
    pipelineLogger.log(errorMessage)
    throw BridgeCallException()
  }

  return SourceLibrary(
    sourceLibraryMap.getRequiredString("name", errorMessage, pipelineLogger),
    sourceLibraryMap.getRequiredString("version", errorMessage, pipelineLogger),
    sourceLibraryMap.getRequiredString("platform", errorMessage, pipelineLogger),
    sourceLibraryMap.getMap("properties", errorMessage, pipelineLogger),
  )
}

@Throws(BridgeCallException::class)
fun Map<String, Any?>.getOptionalString(
  name: String,
  message: String,
  pipelineLogger: ModuleListener,
): String? {
  // A present value that is not a String throws. An empty string is returned as it is, unlike in
  // getRequiredString.
  val value = this[name] ?: return null
  return value as? String ?: run {
    pipelineLogger.log(message)
    throw BridgeCallException()
  }
}

@Throws(BridgeCallException::class)
fun Map<String, Any?>.getTimestamp(
  methodName: String,
  pipelineLogger: ModuleListener,
): Date {
  // A missing timestamp means the current time. Any Number is truncated to whole milliseconds, so
  // 1.5e12 gives Date(1500000000000).
  val value = this["javascriptEpochTimestamp"] ?: return Date()
  val number = value as? Number ?: run {
    pipelineLogger.log("HeapBridgeSupport.$methodName received an invalid timestamp and will not complete the bridged method call.")
    throw BridgeCallException()
  }
  return Date(number.toLong())
}

@Throws(BridgeCallException::class)
fun Map<String, Any?>.getUri(
  name: String,
  message: String,
  pipelineLogger: ModuleListener,
): URI? {
  // A missing value returns null. A string that URI cannot parse is logged with the caller's
  // message and rejected.
  val optionalString = getOptionalString(name, message, pipelineLogger) ?: return null
  return try {
    URI(optionalString)
  } catch (ignored: Throwable) {
    pipelineLogger.log(message)
    throw BridgeCallException()
  }
}

@Suppress("UNCHECKED_CAST")
@Throws(BridgeCallException::class)
fun Map<String, Any?>.getEventProperties(
  methodName: String,
  pipelineLogger: ModuleListener,
): PageviewProperties {
  val errorMessage = "HeapBridgeSupport.${methodName} received an invalid properties and will not complete the bridged method call."
  val propertiesValue = this["properties"]
  // Unlike most readers here, properties is required. A missing or null entry fails the as? Map
  // cast and throws. The first invalid field below aborts the whole call.
  val propertiesMap = propertiesValue as? Map<String, Any?> ?: run {
    pipelineLogger.log(errorMessage)
    throw BridgeCallException()
  }
  return PageviewProperties.Builder()
    .setComponentOrClassName(propertiesMap.getOptionalString("componentOrClassName", errorMessage, pipelineLogger))
    .setTitle(propertiesMap.getOptionalString("title", errorMessage, pipelineLogger))
    .setUri(propertiesMap.getUri("url", errorMessage, pipelineLogger))
    .setSourceProperties(propertiesMap.getMap("sourceProperties", errorMessage, pipelineLogger))
    .setProperties(propertiesMap.getMap("properties", errorMessage, pipelineLogger))
    .build()
}

@Throws(BridgeCallException::class)
fun Map<String, Any?>.getInteraction(
  methodName: String,
  pipelineLogger: ModuleListener,
): Pair<InteractionKind?, String> {
  // Returns the interaction kind together with its name. A string must be one of five exact names,
  // for example "click" gives (CLICK, "click"). A map with a String under "custom" gives a null
  // kind, so mapOf("custom" to "swipe") yields (null, "swipe").
  val value = this["interaction"]
  if (value == null) {
    pipelineLogger.log("HeapBridgeSupport.$methodName received an event without an interaction type and will not complete the bridged method call.")
    throw BridgeCallException()
  }
  if (value is String) {
    when (value) {
      "unspecified" -> return Pair(InteractionKind.UNSPECIFIED, value)
      "touch" -> return Pair(InteractionKind.TOUCH, value)
      "click" -> return Pair(InteractionKind.CLICK, value)
      "submit" -> return Pair(InteractionKind.SUBMIT, value)
      "change" -> return Pair(InteractionKind.CHANGE, value)
      else -> {
        pipelineLogger.log("HeapBridgeSupport.$methodName received an an unknown interaction type, $value, and will not complete the bridged method call.")
        throw BridgeCallException()
      }
    }
  } else if (value is Map<*, *>) {
    val customValue = value["custom"]
    val custom = customValue as? String
    if (custom != null) {
      // A custom interaction carries only its name, without a predefined kind.
      return Pair<InteractionKind?, String>(null, custom)
    }
  }
  // This is reached by a map without a String custom entry, or by any value that is neither a
  // String nor a Map.
  pipelineLogger.log("HeapBridgeSupport.$methodName received an an invalid interaction type and will not complete the bridged method call.")
  throw BridgeCallException()
}

@Throws(BridgeCallException::class)
fun Map<String, Any?>.getNodes(
  methodName: String,
  pipelineLogger: ModuleListener,
): List<NodeInfo> {
  // A value that is not a List is treated the same as a missing one. An empty list is also
  // rejected, so every result holds at least one node.
  val nodesValue = this["nodes"] as? List<*>
  if (nodesValue == null || nodesValue.isEmpty()) {
    pipelineLogger.log("HeapBridgeSupport.$methodName received an event without a list of nodes and will not complete the bridged method call.")
    throw BridgeCallException()
  }

  val nodes = ArrayList<NodeInfo>(nodesValue.size)
  // Nodes are parsed in order, and the first invalid node aborts the entire call.
  for (nodeValue in nodesValue) {
    nodes.add(parseNode(methodName, pipelineLogger, nodeValue))
  }
  return nodes
}

@Suppress("UNCHECKED_CAST")
@Throws(BridgeCallException::class)
private fun parseNode(
  methodName: String,
  pipelineLogger: ModuleListener,
  nodeValue: Any?,
): NodeInfo {
  val errorMessage = "HeapBridgeSupport.${methodName} received an invalid list of nodes and will not complete the bridged method call."
  val nodeMap = nodeValue as? Map<String, Any?> ?: run {
    pipelineLogger.log(errorMessage)
    throw BridgeCallException()
  }

  // The node must be a map with a non-empty nodeName. Optional fields are set only when present,
  // so the builder keeps its own values for the others.
  val nodeBuilder = NodeInfo.NodeInfoBuilder().setNodeName(nodeMap.getRequiredString("nodeName", errorMessage, pipelineLogger))
  nodeMap.getOptionalString("nodeText", errorMessage, pipelineLogger)?.let { nodeBuilder.setNodeText(it) }
  nodeMap.getOptionalString("nodeHtmlClass", errorMessage, pipelineLogger)?.let { nodeBuilder.setNodeHtmlClass(it) }
  nodeMap.getOptionalString("nodeId", errorMessage, pipelineLogger)?.let { nodeBuilder.setId(it) }
  nodeMap.getOptionalString("href", errorMessage, pipelineLogger)?.let { nodeBuilder.setHref(it) }
  nodeMap.getOptionalString("accessibilityLabel", errorMessage, pipelineLogger)?.let { nodeBuilder.setAccessibilityLabel(it) }

  val attributes = nodeMap.getMap("attributes", errorMessage, pipelineLogger)
  val stringAttributes = mutableMapOf<String, String>()
  // Attribute values are turned into text with toString, so 3 becomes "3" and true becomes "true".
  for (entry in attributes) {
    stringAttributes[entry.key] = entry.value.toString()
  }

  nodeBuilder.putAttributes(stringAttributes)

  return nodeBuilder.build()
}

@Throws(BridgeCallException::class)
fun Map<String, Any?>.getLogLevel(
  methodName: String,
  pipelineLogger: ModuleListener,
): LogLevel {
  // Matching is exact and case-sensitive, so "Warn" falls through to the error below. A missing
  // level and an unknown level log the same message.
  when (getRequiredString("logLevel", "HeapBridgeSupport.$methodName received an invalid log level and will not complete the bridged method call.", pipelineLogger)) {
    "none" -> return LogLevel.NONE
    "error" -> return LogLevel.ERROR
    "warn" -> return LogLevel.WARN
    "info" -> return LogLevel.INFO
    "debug" -> return LogLevel.DEBUG
    "trace" -> return LogLevel.TRACE
  }
  pipelineLogger.log("HeapBridgeSupport.$methodName received an invalid log level and will not complete the bridged method call.")
  throw BridgeCallException()
}

@Throws(BridgeCallException::class)
fun Map<String, Any?>.getRequiredString(
  name: String,
  message: String,
  pipelineLogger: ModuleListener,
): String {
  val value = this[name]
  // Null, non-String and empty values are all rejected with the same message.
  if (value == null || value !is String || value.isEmpty()) {
    pipelineLogger.log(message)
    throw BridgeCallException()
  }
  return value
}

fun PaConfig.recordWithTimestamp(
  timestamp: Date,
) {
  // Nothing is recorded when no options are set. Otherwise the interaction text and
  // accessibility-label flags from those options replace the config's own values. The timestamp is
  // then passed to storage as epoch milliseconds.
  HeapBridge.options?.let { options ->
    val config = copy(
      autocapture = autocapture.copy(
        interaction = autocapture.interaction.copy(
          enableTextCapture = !options.disableInteractionTextCapture,
          enableAccessibilityLabelCapture = !options.disableInteractionAccessibilityLabelCapture,
        ),
      ),
    )
    CoreSdkRegistry.instance.core.storage.recordPageviewAt(config, timestamp.time)
  }
}

// Only values that differ from the option defaults are included.
@Throws(URISyntaxException::class)
fun PaConfig.toOptionsMap(): Map<String, Any> {
  // Each helper compares a value against a fixed default and adds the key only when they differ.
  // Keys starting with "disable" hold the negation of the config's enabled flag, so a default of
  // false means the feature is on. The result is a read-only copy made by toMap. toURI can throw
  // URISyntaxException.
  val config = this
  return mutableMapOf<String, Any>().apply {
    putUriIfChanged(
      this,
      "baseUrl",
      config.uploader.baseURL?.toURI(),
      Options.b(),
    )
    // Milliseconds become seconds before an exact Double comparison. For example, 15000 gives 15.0
    // and is left out, while 15500 gives 15.5 and is included.
    putDoubleIfChanged(
      this,
      "uploadInterval",
      config.uploader.uploadIntervalMillis.toDouble() / 1_000.0,
      15.0,
    )
    putIntIfChanged(
      this,
      "maximumBatchCountPerUpload",
      config.uploader.maximumBatchCountPerUpload,
      5,
    )
    putIntIfChanged(
      this,
      "messageBatchMessageLimit",
      config.uploader.messageBatchMessageLimit,
      100,
    )

    putBooleanIfChanged(
      this,
      "captureAdvertiserId",
      config.identifiers.enableAdvertiserId,
      false,
    )
    putBooleanIfChanged(
      this,
      "captureVendorId",
      config.identifiers.enableVendorId,
      false,
    )

    putBooleanIfChanged(
      this,
      "disableInteractionCapture",
      !config.autocapture.interaction.enabled,
      false,
    )
    putBooleanIfChanged(
      this,
      "disableInteractionTextCapture",
      !config.autocapture.interaction.enableTextCapture,
      false,
    )
    putBooleanIfChanged(
      this,
      "disableInteractionAccessibilityLabelCapture",
      !config.autocapture.interaction.enableAccessibilityLabelCapture,
      false,
    )
    putIntIfChanged(
      this,
      "hierarchyCaptureLimit",
      config.autocapture.interaction.hierarchyCaptureLimit,
      30,
    )

    putBooleanIfChanged(
      this,
      "disablePageviewAutocapture",
      !config.autocapture.pageview.enabled,
      false,
    )
    putBooleanIfChanged(
      this,
      "disablePageviewTitleCapture",
      !config.autocapture.pageview.enableTitleCapture,
      false,
    )

    putBooleanIfChanged(
      this,
      "disableNotificationCapture",
      !config.autocapture.pushNotification.enabled,
      false,
    )
    putBooleanIfChanged(
      this,
      "disableNotificationTitleCapture",
      !config.autocapture.pushNotification.enableTitleCapture,
      false,
    )
    putBooleanIfChanged(
      this,
      "disableNotificationBodyCapture",
      !config.autocapture.pushNotification.enableBodyCapture,
      false,
    )

    putBooleanIfChanged(
      this,
      "resumePreviousSession",
      config.behavior.resumePreviousSessionOnStart,
      false,
    )
    // 300000 milliseconds is five minutes. Any other expiration interval is included.
    putLongIfChanged(
      this,
      "sessionExpirationTimeIntervalMillis",
      config.behavior.sessionExpirationTimeIntervalMillis,
      300000L,
    )
    // The default here is true, so this key appears only when uploads in the background are
    // enabled, which stores false.
    putBooleanIfChanged(
      this,
      "disableUploadsInBackground",
      !config.behavior.enableUploadsInBackground,
      true,
    )
    putBooleanIfChanged(
      this,
      "clearEventPropertiesOnNewUser",
      config.behavior.clearEventPropertiesOnNewUser,
      false,
    )

    putIntIfChanged(
      this,
      "pruningLookBackWindow",
      config.dataManagement.pruningLookBackWindowDays,
      6,
    )

    // The default is -1, so any explicit size limit is included.
    putLongIfChanged(
      this,
      "maximumDatabaseSize",
      config.dataManagement.maximumDatabaseSizeBytes,
      -1L,
    )
  }.toMap()
}

/**
 * Leaving a key out means its default applies. The same holds for the Int, Double, Long and URI
 * helpers below.
 */
private fun putBooleanIfChanged(
  map: MutableMap<String, Any>,
  key: String,
  value: Boolean,
  defaultValue: Boolean,
) {
  if (value != defaultValue) {
    map[key] = value
  }
}

private fun putIntIfChanged(
  map: MutableMap<String, Any>,
  key: String,
  value: Int,
  defaultValue: Int,
) {
  if (value != defaultValue) {
    map[key] = value
  }
}

private fun putDoubleIfChanged(
  map: MutableMap<String, Any>,
  key: String,
  value: Double,
  defaultValue: Double,
) {
  if (value == defaultValue) return

  map[key] = value
}

private fun putUriIfChanged(
  map: MutableMap<String, Any>,
  key: String,
  value: URI?,
  defaultValue: URI?,
) {
  // URIs are compared with URI equality, but the map stores their string form rather than the URI
  // object.
  if (value != defaultValue) {
    map[key] = value.toString()
  }
}

private fun putLongIfChanged(
  map: MutableMap<String, Any>,
  key: String,
  value: Long,
  defaultValue: Long,
) {
  if (value != defaultValue) {
    map[key] = value
  }
}

// Applies the interaction capture options of the current recording, if there are any.
fun PaConfig.withCaptureFlags(): PaConfig {
  // With no current options, the receiver is returned unchanged. Otherwise only the two
  // interaction flags are replaced, and every other setting is kept.
  val options = HeapBridge.options ?: return this
  return copy(
    autocapture = autocapture.copy(
      interaction = autocapture.interaction.copy(
        enableTextCapture = !options.disableInteractionTextCapture,
        enableAccessibilityLabelCapture = !options.disableInteractionAccessibilityLabelCapture,
      ),
    ),
  )
}

/**
 * The session id is stored in the proto as its decimal string form.
 */
fun analytics.model.PaEnvironment.PaEnvironmentSession.toSessionInfo(): CommonProtos.SessionInfo =
  CommonProtos.SessionInfo.newBuilder()
    .setSessionId(sessionId.toString())
    .setTime(time)
    .build()

fun CommonProtos.LibraryInfo.toSDKLibraryInfo(): SdkLibraryInfo =
  SdkLibraryInfo(
    name = name,
    version = version,
    platform = platform,
  )

/**
 * Title, component name and URL are set only when present. A URI that toUrlProto turns into null
 * is skipped. Property maps are converted with toCommonValueMap only when they are non-empty.
 */
fun ScreenView.PageviewInfo.toPageviewInfo(): CommonProtos.PageviewInfo =
  CommonProtos.PageviewInfo.newBuilder().apply {
    id = this@toPageviewInfo.id.toString()
    time = this@toPageviewInfo.time
    this@toPageviewInfo.title?.let { title = it }
    this@toPageviewInfo.componentOrClassName?.let { componentOrClassName = it }
    this@toPageviewInfo.uri?.toUrlProto()?.let { url = it }
    if (this@toPageviewInfo.properties.isNotEmpty()) {
      putAllProperties(this@toPageviewInfo.properties.toCommonValueMap())
    }
    if (this@toPageviewInfo.sourceProperties.isNotEmpty()) {
      putAllSourceProperties(this@toPageviewInfo.sourceProperties.toCommonValueMap())
    }
  }.build()

fun Options.toSessionConfig(sessionId: Long): PaConfig {
  // uploadInterval is in seconds and is multiplied into a Double, then truncated to milliseconds.
  // For example, 1.2345 gives 1234. toURL throws IllegalArgumentException if baseUrl is not
  // absolute.
  val uploader = PaConfig.Uploader(
    baseURL = baseUrl.toURL(),
    uploadIntervalMillis = (uploadInterval * 1_000L).toLong(),
    messageBatchMessageLimit = messageBatchMessageLimit,
    maximumBatchCountPerUpload = maximumBatchCountPerUpload,
  )

  val behavior = PaConfig.Behavior(
    resumePreviousSessionOnStart = resumePreviousSession,
    clearEventPropertiesOnNewUser = clearEventPropertiesOnNewUser,
    sessionExpirationTimeIntervalMillis = sessionExpirationTimeIntervalMillis,
    enableUploadsInBackground = !disableUploadsInBackground,
  )

  val identifiers = PaConfig.Identifiers(
    enableVendorId = captureVendorId,
    enableAdvertiserId = captureAdvertiserId,
  )

  // Each "disable" option is negated into an enabled flag of the config.
  val autocapture = PaConfig.Autocapture(
    pageview = PaConfig.Autocapture.Pageview(
      enabled = !disablePageviewAutocapture,
      enableTitleCapture = !disablePageviewTitleCapture,
    ),
    interaction = PaConfig.Autocapture.Interaction(
      enabled = !disableInteractionCapture,
      enableTextCapture = !disableInteractionTextCapture,
      enableAccessibilityLabelCapture = !disableInteractionAccessibilityLabelCapture,
      hierarchyCaptureLimit = hierarchyCaptureLimit,
    ),
    pushNotification = PaConfig.Autocapture.PushNotification(
      enabled = !disableNotificationCapture,
      enableTitleCapture = !disableNotificationTitleCapture,
      enableBodyCapture = !disableNotificationBodyCapture,
    ),
  )

  val dataManagement = PaConfig.DataManagement(
    pruningLookBackWindowDays = pruningLookBackWindow,
    maximumDatabaseSizeBytes = maximumDatabaseSize,
  )

  // Passing the config through withCaptureFlags means that, whenever HeapBridge.options is set,
  // its interaction text and accessibility-label flags win over the ones derived from this
  // Options.
  return PaConfig(
    sessionId = sessionId,
    uploader = uploader,
    behavior = behavior,
    identifiers = identifiers,
    autocapture = autocapture,
    dataManagement = dataManagement,
    optionsIdentifier = w(),
  ).withCaptureFlags()
}
