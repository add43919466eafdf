/*
 * Card network names that can be parceled and serialized, one constant each.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
public enum class AllowedCards : Parcelable { AMEX, DISCOVER, INTERAC, JCB, MASTERCARD, VISA }
