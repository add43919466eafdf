package com.peldalio.sdk.android.googlePay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ro.n_2

/**
 * The constant names match the strings in GooglePayDefaults.DEFAULT_ALLOWED_CARD_NETWORKS one for
 * one.
 */
@Parcelize
@n_2
public enum class AllowedCards : Parcelable { AMEX, DISCOVER, INTERAC, JCB, MASTERCARD, VISA }
