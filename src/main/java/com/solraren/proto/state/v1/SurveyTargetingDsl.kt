/*
 * Wraps a SurveyTargeting builder and sets its component, match operation and value strings. The
 * message it builds is the item type that SurveyDsl's addAllTargeting takes.
 */
package com.solraren.proto.state.v1

/**
 * DSL wrapper around the SurveyTargeting builder.
 */
class SurveyTargetingDsl private constructor(
  private val builder: RemoteConfig.SurveyTargeting.SurveyTargetingBuilder,
) {
  public fun build(): RemoteConfig.SurveyTargeting = builder.build()

  public fun setComponent(`value`: String) {
    builder.setComponent(value)
  }

  /**
   * The operation is a free string, and nothing here limits it to known names.
   */
  public fun setMatchOperation(`value`: String) {
    builder.setMatchOperation(value)
  }

  public fun setValue(`value`: String) {
    builder.setValue(value)
  }

  public companion object {
    public fun wrap(builder: RemoteConfig.SurveyTargeting.SurveyTargetingBuilder): SurveyTargetingDsl =
        SurveyTargetingDsl(builder)
  }
}
