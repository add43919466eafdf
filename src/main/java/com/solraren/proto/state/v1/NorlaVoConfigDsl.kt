/*
 * Wraps a NorlaVoConfig builder with one setter per scalar field. These cover the endpoints,
 * recording quality for wifi and cellular, recording rate and several feature flags, plus masking
 * rules and a list of blocked app versions. Every call writes straight to the builder, and build
 * returns the config from its current state.
 */
package com.solraren.proto.state.v1

import collections.readonly.EventTypeList

/**
 * DSL wrapper around the NorlaVoConfig builder.
 */
class NorlaVoConfigDsl private constructor(
  private val builder: RemoteConfig.NorlaVoConfig.NorlaVoConfigBuilder,
) {
  public fun build(): RemoteConfig.NorlaVoConfig = builder.build()

  public fun setEndpoint(`value`: String) {
    builder.setEndpoint(value)
  }

  /**
   * Wraps the list the builder returns for blocked app versions in an EventTypeList for reading.
   */
  public fun getBlockedAppVersions(): EventTypeList = EventTypeList(builder.getBlockedAppVersionsList())

  /**
   * Appends the values to the builder's blocked versions; the receiver list itself is not touched.
   */
  public fun EventTypeList.addAllBlockedAppVersions(values: Iterable<String>): Unit {
    builder.addAllBlockedAppVersions(values)
  }

  public fun setRecordViaCellularNetwork(`value`: Boolean) {
    builder.setRecordViaCellularNetwork(value)
  }

  public fun setMaskingRules(`value`: RemoteConfig.MaskingRules) {
    builder.setMaskingRules(value)
  }

  public fun setEtrEnabled(`value`: Boolean) {
    builder.setEtrEnabled(value)
  }

  public fun setRecordingQualityWifi(`value`: String) {
    builder.setRecordingQualityWifi(value)
  }

  public fun setRecordingQualityCellular(`value`: String) {
    builder.setRecordingQualityCellular(value)
  }

  /**
   * The value is passed through unchanged, with no range check made here.
   */
  public fun setRecordingRate(`value`: Double) {
    builder.setRecordingRate(value)
  }

  public fun setSrmEnabled(`value`: Boolean) {
    builder.setSrmEnabled(value)
  }

  public fun setSrmEndpoint(`value`: String) {
    builder.setSrmEndpoint(value)
  }

  public fun setUserIdentifier(`value`: Boolean) {
    builder.setUserIdentifier(value)
  }

  public companion object {
    public fun wrap(builder: RemoteConfig.NorlaVoConfig.NorlaVoConfigBuilder): NorlaVoConfigDsl
        = NorlaVoConfigDsl(builder)
  }
}
