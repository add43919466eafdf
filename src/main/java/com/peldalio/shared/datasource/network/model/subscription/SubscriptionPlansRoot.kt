/*
 * Top-level JSON wrapper whose data field holds the plans payload; Parcelable lets it travel in
 * Android bundles.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SubscriptionPlansRoot(
    val data: SubscriptionPlansData? = null
) : Parcelable
