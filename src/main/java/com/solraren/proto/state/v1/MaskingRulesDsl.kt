/*
 * Wraps a RemoteConfig.MaskingRules builder that groups full, text and image masking settings. The
 * full masking message is set whole through setFullMasking. Text and image masking are repeated
 * fields, read as DslList views and extended with the addAll extensions. All of these write into
 * the one builder that build turns into a message.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the MaskingRules builder.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public class MaskingRulesDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRules.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRules.Builder): MaskingRulesDsl = MaskingRulesDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRules = _builder.build()

  /**
   * Each read wraps the text masking list that the builder returns at that moment in a new
   * DslList, so entries added earlier through addAll show up here.
   */
  public val textMaskingList: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking, MaskingRulesDsl.TextMaskingListProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getTextMaskingList()
    )

  public val imageMaskingList: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking, MaskingRulesDsl.ImageMaskingListProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getImageMaskingList()
    )

  /**
   * Replaces any full masking message already on the builder with value.
   */
  public fun setFullMasking(value: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesFullMasking) {
    _builder.setFullMasking(value)
  }
  /**
   * Exported to Java as addAllFullMaskings. It appends the values to the builder's text masking
   * list, and the TextMaskingListProxy receiver picks this overload in Kotlin.
   */
  @kotlin.jvm.JvmName("addAllFullMaskings")
  public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking, MaskingRulesDsl.TextMaskingListProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMasking>) {
    this@MaskingRulesDsl._builder.addAllTextMasking(values)
  }

  @kotlin.jvm.JvmName("addAllImageMaskings")
  public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking, MaskingRulesDsl.ImageMaskingListProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.MaskingRulesImageMasking>) {
    this@MaskingRulesDsl._builder.addAllImageMasking(values)
  }
  // Type markers that tell the repeated fields apart.
  public class TextMaskingListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  public class ImageMaskingListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
}
