/*
 * Wraps a RemoteConfig.MaskingRulesTextMaskedPatterns builder that holds three strings. setPattern
 * writes the fast lookup regex, setReplacement the regex field, and setLabel the label, each
 * replacing any earlier value. build returns the pattern message.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the MaskingRulesTextMaskedPatterns builder.
 */
public class MaskingRulesTextMaskedPatternsDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns.Builder): MaskingRulesTextMaskedPatternsDsl = MaskingRulesTextMaskedPatternsDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.MaskingRulesTextMaskedPatterns = _builder.build()

  /**
   * The fast lookup regex is stored as given; nothing here compiles or checks it.
   */
  public fun setPattern(value: kotlin.String) {
    _builder.setFastLookupRegex(value)
  }

  /**
   * Writes the regex field.
   */
  public fun setReplacement(value: kotlin.String) {
    _builder.setRegex(value)
  }

  public fun setLabel(value: kotlin.String) {
    _builder.setLabel(value)
  }
}
