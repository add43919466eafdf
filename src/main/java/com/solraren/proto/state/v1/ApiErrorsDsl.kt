/*
 * Wraps an ApiErrors builder whose one exposed field is a list of collection rule strings. The
 * list is read through getCollectionRules and extended through addAllCollectionRules.
 */
package com.solraren.proto.state.v1

import collections.readonly.EventTypeList

public class ApiErrorsDsl private constructor(
  private val builder: RemoteConfig.ApiErrors.Builder,
) {
  public fun build(): RemoteConfig.ApiErrors = builder.build()

  public fun getCollectionRules(): EventTypeList = EventTypeList(builder.getCollectionRulesList())

  /**
   * The EventTypeList receiver is never read; the values are appended straight onto the wrapped
   * builder.
   */
  public fun EventTypeList.addAllCollectionRules(values: Iterable<String>): Unit {
    builder.addAllCollectionRules(values)
  }

  public companion object {
    public fun wrap(builder: RemoteConfig.ApiErrors.Builder): ApiErrorsDsl = ApiErrorsDsl(builder)
  }
}
