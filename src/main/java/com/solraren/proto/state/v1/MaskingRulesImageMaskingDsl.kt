/*
 * Wraps a RemoteConfig.MaskingRulesImageMasking builder with one boolean and one repeated app
 * list. setIsEnabled writes the mask-all-images flag, and the appList getter exposes the builder's
 * app strings as a DslList. The addAll extension appends more app strings to that same builder
 * before build.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the MaskingRulesImageMasking builder.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public class MaskingRulesImageMaskingDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking.Builder): MaskingRulesImageMaskingDsl = MaskingRulesImageMaskingDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking = _builder.build()

  public val appList: com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesImageMaskingDsl.AppListProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getAppList()
    )

  public fun setIsEnabled(value: kotlin.Boolean) {
    _builder.setMaskAllImages(value)
  }
  /**
   * Appends values to the app list in iteration order without removing existing entries, so
   * calling it twice with the same names stores them twice.
   */
  @kotlin.jvm.JvmName("addAllApps")
  public fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesImageMaskingDsl.AppListProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
    this@MaskingRulesImageMaskingDsl._builder.addAllApp(values)
  }
  // Type marker for the repeated app field.
  public class AppListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
}
