/*
 * Holds the identifiers attached to a data batch, namely a user id, current and previous identity
 * maps and two anonymous ids, serialized with kotlinx.serialization under the snake_case keys
 * given below.
 */
package com.moengage.core.internal.model.data

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any subset of identifiers can be left out when constructing
 * this or decoding JSON that lacks those keys.
 */
@Serializable
@Instrumented
public data class BatchIdentifiers(
  @SerialName("moe_user_id")
  val moeUserId: String? = null,
  @SerialName("user_identities")
  val userIdentities: Map<String, String>? = null,
  @SerialName("previous_identities")
  val previousIdentities: Map<String, String>? = null,
  @SerialName("segment_id")
  val segmentAnonymousId: String? = null,
  @SerialName("m_particle_id")
  val mParticleAnonymousId: String? = null,
) {
  public companion object {
  }
}
