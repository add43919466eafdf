/*
 * Checks ConsentActionQueue's ordering and PriceMapper's conversion to a cart item, using a queue
 * whose applier records "session:action" and fails on the action "fail".
 */
package consent.queue

import analytics.core.Currency
import mapper.PriceMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the switched calls rest on: consent actions keep their order; transactions map to the core's price. */
class ConsentActionQueueTest {
  private val applied = mutableListOf<String>()
  private val errors = mutableListOf<String>()
  /**
   * applyAction throws for "fail"; logError keeps only the message.
   */
  private val queue = ConsentActionQueue(
    applyAction = { session, action ->
      if (action == "fail") error("failed")
      applied += "$session:$action"
    },
    logDebug = {},
    logError = { message, _ -> errors += message },
  )

  /**
   * Before drain, enqueued actions wait; drain applies them in order under the given session, logs
   * the failing one and goes on; after it, enqueue applies at once.
   */
  @Test
  fun actionsBeforeTheSessionRunInOrderOnDrainThenAtOnce() {
    queue.markStarted()
    queue.enqueue("in")
    queue.enqueue("out")
    queue.enqueue("fail")
    queue.enqueue("in")
    assertEquals(emptyList<String>(), applied)
    queue.drain("s1")
    queue.enqueue("out")
    assertEquals(listOf("s1:in", "s1:out", "s1:in", "s1:out"), applied)
    assertEquals(listOf("CSQ failed to apply consent action: fail"), errors)
  }

  @Test
  fun priceMapping() {
    // The lower-case code is upper-cased and the numeric id becomes the reference "1001"; an
    // unknown code or null maps to UNK.
    val numeric = PriceMapper.fromCurrencyCode(19.99f, 1001, "eur").toCartItem()
    assertEquals(listOf(19.99f, "EUR", "1001"), listOf(numeric.amount, numeric.currencyCode, numeric.reference))
    val text = PriceMapper.fromCurrency(4.25f, "order-9", "XYZ").toCartItem()
    assertEquals(listOf(4.25f, Currency.UNK.code, "order-9"), listOf(text.amount, text.currencyCode, text.reference))
    assertEquals(Currency.UNK.code, PriceMapper.fromCurrency(1f, "r", null).toCartItem().currencyCode)
  }
}
