package com.moengage.core.internal.model.data

import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.internal.model.network.data.DeviceTrackingPreference
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Meta data specific to a batch.
 */
@Serializable
@Instrumented
internal data class BatchMetaData(
  /**
   * Id of the batch.
   */
  val bid: String,
  /**
   * Time at which the batch was created.
   * */
  @SerialName("request_time")
  val requestTime: String,
  /**
   * Sequence number of the batch.
   * */
  @SerialName("b_num")
  val batchNumber: Long,

  /**
   * Source of the data present in the message batch.
   */
  val source: List<BatchSource> = emptyList(),

  /**
   * Optional details related to session.
   *
   * Default value is null
   */
  val session: BatchSession? = null,

  @SerialName("dev_pref")
  val devicePreferences: DeviceTrackingPreference? = null,

  /**
   * Map of the integrated modules.
   */
  val integratedModules: Map<String, String>? = null,

  /**
   * List of integrations.
   */
  val integrations: List<IntegrationMeta>? = null,

  @SerialName("featuresUsage")
  val featureUsage: Map<String, String>? = null
) {
  /**
   * Only bid, requestTime and batchNumber are required; source defaults to an empty list and the
   * rest to null. SerialName keys such as b_num, dev_pref and featuresUsage set the serialized
   * field names.
   */
  public companion object
}
