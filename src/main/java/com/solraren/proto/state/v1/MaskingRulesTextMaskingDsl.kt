/*
 * Wraps a RemoteConfig.MaskingRulesTextMasking builder. A nested MaskOnly message is set whole,
 * and two flags are written through setters. The repeated app list is read as a DslList and
 * extended with addAll, and all of it accumulates on one builder until build.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the MaskingRulesTextMasking builder.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public class MaskingRulesTextMaskingDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking.Builder): MaskingRulesTextMaskingDsl = MaskingRulesTextMaskingDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking = _builder.build()

  public val appList: com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesTextMaskingDsl.AppListProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getAppList()
    )

  /**
   * Replaces the whole mask-only message. To change one pattern, build a new MaskOnly with
   * MaskingRulesTextMaskingMaskOnlyDsl and pass it here.
   */
  public fun setMaskOnly(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly) {
    _builder.setMaskOnly(value)
  }

  public fun setIsEnabled(value: kotlin.Boolean) {
    _builder.setIsEnabled(value)
  }

  /**
   * Writes the builder's mask-all-text flag.
   */
  public fun setIsCaseSensitive(value: kotlin.Boolean) {
    _builder.setMaskAllText(value)
  }
  @kotlin.jvm.JvmName("addAllApps")
  public fun com.google.protobuf.kotlin.DslList<kotlin.String, MaskingRulesTextMaskingDsl.AppListProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
    this@MaskingRulesTextMaskingDsl._builder.addAllApp(values)
  }
  // Type marker for the repeated app field.
  public class AppListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
}
