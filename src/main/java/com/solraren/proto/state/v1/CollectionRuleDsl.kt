/*
 * Wraps a RemoteConfig.CollectionRule builder. Scalar setters write straight through to builder
 * fields, and the two repeated fields are read as DslList views whose addAll extensions append
 * through the same builder. Every call changes that one shared builder, so setters and appends
 * must run before build, and build reflects all earlier calls.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the CollectionRule builder.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public class CollectionRuleDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.CollectionRule.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.CollectionRule.Builder): CollectionRuleDsl = CollectionRuleDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.CollectionRule = _builder.build()

  /**
   * Each read wraps the body attribute paths list that the builder returns at that moment in a new
   * DslList. DslList is read-only, so new paths go in through the addAll extension further down.
   */
  public val bodyAttributePaths: com.google.protobuf.kotlin.DslList<kotlin.String, CollectionRuleDsl.BodyAttributePathsProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getBodyAttributePathsList()
    )

  public val customHeaders: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CustomHeader, CollectionRuleDsl.CustomHeadersProxy>
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getCustomHeadersList()
    )

  /**
   * Writes the builder's body content string. The url string is written by setName further down.
   */
  public fun setUrlPattern(value: kotlin.String) {
    _builder.setBodyContent(value)
  }

  /**
   * Writes the collect-query-params flag. setSampled and setRecording below write the
   * collect-request-body and collect-response-body flags.
   */
  public fun setEnabled(value: kotlin.Boolean) {
    _builder.setCollectQueryParams(value)
  }

  public fun setSampled(value: kotlin.Boolean) {
    _builder.setCollectRequestBody(value)
  }

  public fun setRecording(value: kotlin.Boolean) {
    _builder.setCollectResponseBody(value)
  }

  /**
   * The Int goes to the builder's status code field.
   */
  public fun setMaxDuration(value: kotlin.Int) {
    _builder.setStatusCode(value)
  }

  public fun setName(value: kotlin.String) {
    _builder.setUrl(value)
  }
  @kotlin.jvm.JvmName("addAllBodyAttributePaths")
  public fun com.google.protobuf.kotlin.DslList<kotlin.String, CollectionRuleDsl.BodyAttributePathsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
    this@CollectionRuleDsl._builder.addAllBodyAttributePaths(values)
  }

  /**
   * Appends every element of values to the builder's custom headers in iteration order and keeps
   * the entries already there. An empty Iterable leaves the list unchanged.
   */
  @kotlin.jvm.JvmName("addAllCustomHeaders")
  public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CustomHeader, CollectionRuleDsl.CustomHeadersProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.CustomHeader>) {
    this@CollectionRuleDsl._builder.addAllCustomHeaders(values)
  }
  // Type markers that tell the repeated fields apart.
  public class BodyAttributePathsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  public class CustomHeadersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
}
