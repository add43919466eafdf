/*
 * Wraps a VoiceOfCustomer builder whose only exposed content is its list of surveys. Each survey
 * is a message of the type SurveyDsl builds.
 */
package com.solraren.proto.state.v1

import collections.readonly.EventTypeList

/**
 * DSL wrapper around the VoiceOfCustomer builder.
 */
class VoiceOfCustomerDsl private constructor(
  private val builder: RemoteConfig.VoiceOfCustomer.VoiceOfCustomerBuilder,
) {
  public fun build(): RemoteConfig.VoiceOfCustomer = builder.build()

  public fun getSurveys(): EventTypeList = EventTypeList(builder.getSurveysList())

  /**
   * The receiver is ignored; the surveys are appended onto the wrapped builder.
   */
  public fun EventTypeList.addAllSurveys(values: Iterable<RemoteConfig.Survey>): Unit {
    builder.addAllSurveys(values)
  }

  public companion object {
    public fun wrap(builder: RemoteConfig.VoiceOfCustomer.VoiceOfCustomerBuilder): VoiceOfCustomerDsl =
        VoiceOfCustomerDsl(builder)
  }
}
