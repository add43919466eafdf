/*
 * Wraps a RemoteConfig.MaskingRulesFullMasking builder through three repeated string lists:
 * flutter plugins, apps and sdks. Each list is read through a DslList getter tagged with its own
 * proxy type, and the matching addAll extension appends into the builder. Because the proxy types
 * differ, the three same-named addAll overloads resolve by receiver in Kotlin. The JvmName
 * annotations keep their JVM signatures apart.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the MaskingRulesFullMasking builder.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public class MaskingRulesFullMaskingDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking.Builder): MaskingRulesFullMaskingDsl = MaskingRulesFullMaskingDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking = _builder.build()

  /**
   * Reading this property gives a new DslList around the flutter plugin list the builder returns.
   * DslList is read-only, so additions go through the matching addAll.
   */
  public val flutterPluginList: com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesFullMaskingDsl.FlutterPluginListProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getFlutterPluginList()
    )

  public val appList: com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesFullMaskingDsl.AppListProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getAppList()
    )

  public val sdkList: com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesFullMaskingDsl.SdkListProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getSdkList()
    )
  /**
   * Appends each value to the flutter plugin list in iteration order. An empty Iterable adds
   * nothing, and earlier entries, including duplicates, are kept.
   */
  @kotlin.jvm.JvmName("addAllFlutterPlugins")
  public fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesFullMaskingDsl.FlutterPluginListProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
    this@MaskingRulesFullMaskingDsl._builder.addAllFlutterPlugin(values)
  }

  @kotlin.jvm.JvmName("addAllApps")
  public fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesFullMaskingDsl.AppListProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
    this@MaskingRulesFullMaskingDsl._builder.addAllApp(values)
  }

  /**
   * Appends to the sdk list. The app overload above works the same way on the app list.
   */
  @kotlin.jvm.JvmName("addAllSdks")
  public fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesFullMaskingDsl.SdkListProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
    this@MaskingRulesFullMaskingDsl._builder.addAllSdk(values)
  }
  // Type markers that tell the repeated fields apart.
  public class FlutterPluginListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  public class AppListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  public class SdkListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
}
