/*
 * Wraps one required flag, serialized under the key use_wallet, as a Parcelable request body
 * visible only within its module.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class UseSelfWalletRequest(
    @SerialName("use_wallet")
    val useWallet: Boolean
) : Parcelable
