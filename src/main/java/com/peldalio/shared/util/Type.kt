/*
 * Pairs each intent kind's type string with the path suffix used for its results.
 */
package com.peldalio.shared.util

enum class Type(val type: String, val resultSuffix: String) {
    PAYMENT("payment", "client/payments/intents/"),
    PAYOUT("payout", "client/payout/intents/"),
    CARDS("card", "client/tokens/intents/"),
    VAULT("vault", "tokens/")

    ;
    companion object {
        fun from(type: String): Type {
            // The match is exact and case-sensitive: "card" gives CARDS, while "Card" or any
            // unknown string gives PAYMENT.
            return Type.entries.firstOrNull { it.type == type } ?: PAYMENT
        }
    }

}
