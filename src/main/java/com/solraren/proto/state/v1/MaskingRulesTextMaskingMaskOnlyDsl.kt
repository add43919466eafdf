/*
 * Wraps a RemoteConfig.MaskingRulesTextMaskingMaskOnly builder. Its boolean setter writes the
 * mask-input-fields flag, and its repeated list holds MaskingRulesTextMaskedPatterns messages.
 * Callers can build those with MaskingRulesTextMaskedPatternsDsl and append them through addAll.
 * build then yields the message that MaskingRulesTextMaskingDsl.setMaskOnly takes.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the MaskingRulesTextMaskingMaskOnly builder.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public class MaskingRulesTextMaskingMaskOnlyDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly.Builder): MaskingRulesTextMaskingMaskOnlyDsl = MaskingRulesTextMaskingMaskOnlyDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskingMaskOnly = _builder.build()

  /**
   * Each read wraps the builder's masked patterns list in a new DslList, so patterns appended
   * earlier show up here in insertion order.
   */
  public val maskedPatternsList: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns, MaskingRulesTextMaskingMaskOnlyDsl.MaskedPatternsListProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getMaskedPatternsList()
    )

  public fun setIsEnabled(value: kotlin.Boolean) {
    _builder.setMaskInputFields(value)
  }
  /**
   * Appends the patterns in iteration order after any already present. Each element must be a
   * built message, not a builder.
   */
  @kotlin.jvm.JvmName("addAllMaskedPatterns")
  public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns, MaskingRulesTextMaskingMaskOnlyDsl.MaskedPatternsListProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns>) {
    this@MaskingRulesTextMaskingMaskOnlyDsl._builder.addAllMaskedPatterns(values)
  }
  // Type marker for the repeated masked patterns field.
  public class MaskedPatternsListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
}
