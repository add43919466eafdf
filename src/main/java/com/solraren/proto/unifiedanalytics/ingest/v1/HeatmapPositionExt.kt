package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Returns the id if it is set, otherwise null.
 */
public val protos.HeatmapPositionOptional.positionOrNull: UnifiedAnalyticsEventsProtos.HeatmapPosition?
  get() = if (hasId()) id else null
