/*
 * Models a card outcome: success or failure with its card result, a list of error strings, or
 * unknown.
 */
package com.peldalio.shared.domain.model

import com.peldalio.shared.datasource.network.model.card.CardIntentResult

sealed class CardState {
    class Success(val cardResult: CardIntentResult): CardState()
    class Failed(val cardResult: CardIntentResult): CardState()
    class Error(val errors: List<String>): CardState()
    object Unknown: CardState()
}
