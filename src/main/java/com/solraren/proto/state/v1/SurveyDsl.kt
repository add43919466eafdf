/*
 * Wraps a Survey builder with scalar setters for title, message, id, priority, start and end URLs
 * and weight. It also has a targeting list, read through getTargeting and extended through
 * addAllTargeting, whose items are the messages SurveyTargetingDsl builds.
 */
package com.solraren.proto.state.v1

import collections.readonly.EventTypeList

/**
 * DSL wrapper around the Survey builder.
 */
class SurveyDsl private constructor(
  private val builder: RemoteConfig.Survey.SurveyBuilder,
) {
  public fun build(): RemoteConfig.Survey = builder.build()

  public fun setTitle(`value`: String) {
    builder.setTitle(value)
  }

  public fun setMessage(`value`: String) {
    builder.setMessage(value)
  }

  /**
   * Wraps the builder's current targeting list in an EventTypeList for reading.
   */
  public fun getTargeting(): EventTypeList = EventTypeList(builder.getTargetingList())

  /**
   * The receiver is unused; the targeting items are appended onto the builder.
   */
  public fun EventTypeList.addAllTargeting(values: Iterable<RemoteConfig.SurveyTargeting>): Unit {
    builder.addAllTargeting(values)
  }

  public fun setId(`value`: Long) {
    builder.setId(value)
  }

  public fun setPriority(`value`: Int) {
    builder.setPriority(value)
  }

  public fun setStartUrl(`value`: String) {
    builder.setStartUrl(value)
  }

  public fun setEndUrl(`value`: String) {
    builder.setEndUrl(value)
  }

  public fun setWeight(`value`: Float) {
    builder.setWeight(value)
  }

  public companion object {
    public fun wrap(builder: RemoteConfig.Survey.SurveyBuilder): SurveyDsl = SurveyDsl(builder)
  }
}
