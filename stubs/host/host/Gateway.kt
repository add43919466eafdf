// Stand-in for the payment gateway that the PeldaLio SDK calls: a small HTTP service on 127.0.0.1
// (JDK com.sun.net.httpserver). It keeps the intents, methods, saved cards, BIN ranges, installment
// plans and subscription plan groups of a JSON data file the user gives (stubs/peldalio-example/),
// and answers from what it is sent: a chosen method is stored, a card token is made from the vault
// fields, a payment is recorded as a transaction. Unknown ids get a 404 with the gateway's error
// body {"status": {"code", "message", "errors": [{field: message}]}}.
// Paths: the API base /api/v1.4/ and the vault base /api/v1/ (the SDK's setting peldalio.gateway).
package host

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.io.PrintStream
import java.math.BigDecimal
import java.math.RoundingMode

class Gateway(data: JsonObject, private val log: PrintStream? = null) {
  private class Reply(val code: Int, val body: JsonElement) : Exception()

  private val publicKeys = data.arr("public_keys").map { it.str }.toSet()
  private val intents = data.obj("intents").mapValues { it.value.jsonObject }.toMutableMap()
  private val methods = data.arr("methods")
  private val savedCards = data.obj("saved_cards").mapValues { it.value.jsonArray.toMutableList() }.toMutableMap()
  private val binRanges = data.arr("bin_ranges").map { it.jsonObject }
  private val installments = data.obj("installment_plans")
  private val planGroups = data.arr("subscription_plan_groups").map { it.jsonObject }
  private val subscribers = mutableMapOf<String, MutableSet<String>>()
  private val accessTokens = mutableSetOf<String>()
  private val cardTokens = mutableMapOf<String, JsonObject>()
  private var serial = 0
  private lateinit var server: LocalServer

  val url get() = server.url

  fun start(): Gateway = apply { server = LocalServer(::handle) }

  fun stop() = server.stop()

  private fun handle(exchange: HttpExchange) {
    val method = exchange.requestMethod
    val path = exchange.requestURI.rawPath
    val query = exchange.queryParameters()
    val text = exchange.requestBody.readBytes().decodeToString()
    val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
    val headers = exchange.requestHeaders
    log?.println("  gateway: $method $path" + (headers.getFirst("x-sdk-cp-version")?.let { " [x-sdk-cp-version $it]" } ?: ""))
    val (code, answer) = try {
      200 to route(method, path, query, body, headers.getFirst("X-PUBLIC-KEY"), headers.getFirst("Mh-Authorization"))
    } catch (reply: Reply) {
      reply.code to reply.body
    }
    val bytes = answer.toString().encodeToByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json")
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
  }

  private fun route(method: String, path: String, query: Map<String, String>, body: JsonObject, publicKey: String?, vaultToken: String?): JsonElement {
    val api = path.removePrefix("/api/v1.4/")
    val parts = api.trimEnd('/').split('/')
    return when {
      path.startsWith("/api/v1/") && path.removePrefix("/api/v1/") == "tokens/" -> tokenize(body, vaultToken)
      api == "client/vault/generate-access-key/" -> checkKey(publicKey).let {
        "at_${++serial}".also { accessTokens += it }.let { obj("data" to obj("access_token" to it)) }
      }
      api == "client/bin_lookup/" -> checkKey(publicKey).let { binLookup(body) }
      api == "accounts/payment_methods/" -> checkKey(publicKey).let { paymentMethods(body) }
      api == "payments/installment_plans/" -> checkKey(publicKey).let { installmentPlans(query) }
      api == "subscriptions/plan-groups/" -> checkKey(publicKey).let { planGroupPage(query) }
      api.startsWith("client/subscriptions/embeds/") -> subscriptionEmbed(method, parts[3], query)
      api.startsWith("client/card_tokens/") && method == "DELETE" -> deleteCard(parts[2], body)
      api.startsWith("client/tokens/intents/") && method == "GET" -> cardIntentState(parts[3])
      api.startsWith("client/tokens/intents/") -> cardIntent(parts[3], body)
      api.startsWith("client/payments/intents/") -> paymentIntent(method, parts[3], parts.getOrNull(4), parts.getOrNull(5), body)
      api.startsWith("client/payout/intents/") -> payoutIntent(method, parts[3], body)
      else -> fail(404, "Unknown endpoint $method $path.", "path" to "Not found.")
    }
  }

  // --- keys, vault and BIN ranges

  private fun checkKey(key: String?) {
    if (key == null || (publicKeys.isNotEmpty() && key !in publicKeys)) fail(401, "Invalid public key.", "public_key" to "Unknown key.")
  }

  private fun range(digits: String?) = binRanges.firstOrNull { digits != null && digits.startsWith(it.str("prefix") ?: "-") }

  private fun tokenize(fields: JsonObject, token: String?): JsonObject {
    if (token == null || token !in accessTokens) fail(401, "Invalid access token.", "access_token" to "Not issued by this gateway.")
    val number = fields.str("card_number")?.filter { it.isDigit() } ?: ""
    if (number.length < 12) fail(400, "Invalid card.", "card_number" to "Enter a valid card number.")
    val cardToken = "tok_${++serial}"
    val card = obj(
      "first_six_digits" to number.take(6), "first_eight_digits" to number.take(8), "last_four_digits" to number.takeLast(4),
      "card_scheme" to (range(number)?.str("brand") ?: "unknown"), "card_holder_name" to fields.str("card_holder_name"),
      "expiry_year" to fields.str("expiry_year"), "expiry_month" to fields.str("expiry_month"), "is_live" to false,
      "card_token" to cardToken, "fingerprint" to "fp_${number.hashCode().toUInt()}",
    )
    cardTokens[cardToken] = card
    return card
  }

  private fun binLookup(card: JsonObject): JsonObject {
    val digits = card.str("first_eight_digits") ?: card.str("first_six_digits")
    val found = range(digits) ?: fail(404, "No BIN range for ${digits ?: "the card"}.", "first_six_digits" to "Unknown BIN.")
    return obj("status" to status(200, "OK"), "data" to JsonObject(found - "prefix" + ("first_six_digits" to JsonPrimitive(digits!!.take(6)))))
  }

  private fun cardIntent(id: String, card: JsonObject): JsonObject {
    val intent = intents[id]?.takeIf { it.str("type") == "card" } ?: fail(404, "Card intent $id not found.", "intent" to "Not found.")
    val saved = card.str("card_token")?.let { cardTokens[it] } ?: fail(400, "Unknown card token.", "card_token" to "Tokenize the card first.")
    intents[id] = JsonObject(intent + ("card" to saved))
    return obj(
      "status" to status(200, "OK"),
      "data" to obj("intent_sdk_state" to "CARD_INTENT_SUCCESSFUL", "action_data" to obj("status" to "SUCCESSFUL"), "card_intent" to obj("id" to id)),
    )
  }

  /** A card intent's state: successful once a card token was saved on it. */
  private fun cardIntentState(id: String): JsonObject {
    val intent = intents[id]?.takeIf { it.str("type") == "card" } ?: fail(404, "Card intent $id not found.", "intent" to "Not found.")
    val saved = "card" in intent
    return obj(
      "status" to status(200, "OK"),
      "data" to obj(
        "intent_sdk_state" to if (saved) "CARD_INTENT_SUCCESSFUL" else null,
        "action_data" to obj("status" to if (saved) "SUCCESSFUL" else null),
        "card_intent" to obj("id" to id),
      ),
    )
  }

  private fun deleteCard(id: String, body: JsonObject): JsonObject {
    val owner = intents.values.firstOrNull { it.obj("intent").str("secret") == body.str("secret") }?.str("customer")
      ?: fail(403, "Invalid intent secret.", "secret" to "Does not match an intent.")
    val cards = savedCards[owner]
    if (cards == null || cards.none { it.jsonObject.str("id") == id }) fail(404, "Saved card $id not found.", "card_token" to "Not found.")
    cards.removeAll { it.jsonObject.str("id") == id }
    return obj("status" to status(200, "Card deleted."))
  }

  // --- methods, installments, subscriptions

  private fun methodsFor(currency: String?) = JsonArray(methods.filter { m ->
    val currencies = m.jsonObject.arr("currencies")
    currency == null || currencies.isEmpty() || currencies.any { it.str == currency }
  }.map { JsonObject(it.jsonObject - "currencies") })

  private fun paymentMethods(request: JsonObject): JsonObject = obj(
    "status" to status(200, "OK"),
    "data" to obj(
      "payment_methods" to methodsFor(request.str("currency")),
      "saved_cards" to JsonArray(request.str("customer")?.let { savedCards[it] } ?: emptyList()),
    ),
  )

  private fun installmentPlans(query: Map<String, String>): JsonObject {
    val amount = query["amount"]?.toBigDecimalOrNull()
    val plans = installments.arr("plans").map { it.jsonObject }.filter { plan ->
      (query["first_six_digits"] ?: "").let { bin -> plan.arr("bins").isEmpty() || plan.arr("bins").any { bin.startsWith(it.str) } }
    }.map { plan ->
      val period = plan.int("installment_period") ?: 1
      val rate = plan.str("rate")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
      val perMonth = amount?.let { it * (BigDecimal.ONE + rate.movePointLeft(2)) / BigDecimal(period) }?.setScale(2, RoundingMode.HALF_UP)
      JsonObject(plan - "bins" + ("amount_per_month" to JsonPrimitive(perMonth?.toPlainString() ?: plan.str("amount_per_month"))))
    }
    return obj("status" to status(200, "OK"), "data" to obj("plans" to JsonArray(plans), "provider_related_fields" to obj("issuer_code" to installments.str("issuer_code"))))
  }

  private fun planGroupPage(query: Map<String, String>): JsonObject {
    val groups = planGroups.filter { query["currency"] == null || it.str("currency") == query["currency"] }
    val limit = query["limit"]?.toIntOrNull() ?: groups.size
    val offset = query["offset"]?.toIntOrNull() ?: 0
    val page = groups.drop(offset).take(limit)
    return obj(
      "count" to groups.size,
      "next" to if (offset + limit < groups.size) "$url/api/v1.4/subscriptions/plan-groups/?offset=${offset + limit}&limit=$limit" else null,
      "previous" to if (offset > 0) "$url/api/v1.4/subscriptions/plan-groups/?offset=${maxOf(0, offset - limit)}&limit=$limit" else null,
      "data" to JsonArray(page),
    )
  }

  private fun subscriptionEmbed(method: String, groupId: String, query: Map<String, String>): JsonObject {
    val group = planGroups.firstOrNull { it.str("id") == groupId } ?: fail(404, "Plan group $groupId not found.", "plan_group" to "Not found.")
    val customer = query["customer"]
    if (method == "GET") {
      val plans = group.arr("plans").map { JsonObject(it.jsonObject + ("already_subscribed" to JsonPrimitive(customer in subscribers[it.jsonObject.str("id")].orEmpty()))) }
      return obj("data" to obj("action_data" to obj("embed_details" to obj("plans" to JsonArray(plans)))))
    }
    val plan = group.arr("plans").map { it.jsonObject }.firstOrNull { it.str("id") == query["plan"] }
      ?: fail(404, "Plan ${query["plan"]} not found.", "plan" to "Not found.")
    if (customer == null) fail(400, "A customer is required.", "customer" to "This field is required.")
    subscribers.getOrPut(plan.str("id")!!) { mutableSetOf() } += customer
    val id = "pi_sub_${++serial}"
    val amount = money(plan.str("amount"))
    intents[id] = obj(
      "type" to "payment", "customer" to customer, "intent_sdk_state" to "METHOD_SELECTION", "plan_details" to plan,
      "subscription" to obj("id" to "sub_$serial", "current_status" to obj("value" to "NEW")),
      "intent" to obj("id" to id, "amount" to amount.toPlainString(), "subtotal_amount" to amount.toPlainString(), "formatted_amount" to amount.toDouble(),
        "amount_currency" to plan.str("currency"), "secret" to "sec_$serial", "is_live" to false, "status" to "UNPROCESSED", "payment_methods" to methodsFor(plan.str("currency"))),
    )
    return intentAnswer(id)
  }

  // --- payment and payout intents

  private fun intentOf(id: String, type: String) =
    intents[id]?.takeIf { it.str("type") == type } ?: fail(404, "Intent $id not found.", "intent" to "Not found.")

  private fun intentAnswer(id: String) = obj("status" to status(200, "OK"), "data" to JsonObject(intents.getValue(id) - "type" - "customer"))

  private fun update(id: String, vararg fields: Pair<String, Any?>) {
    intents[id] = JsonObject(intents.getValue(id) + fields.map { it.first to json(it.second) })
  }

  private fun updateIntent(id: String, vararg fields: Pair<String, Any?>) {
    val info = intents.getValue(id)
    update(id, "intent" to JsonObject(info.obj("intent") + fields.map { it.first to json(it.second) }))
  }

  private fun paymentIntent(method: String, id: String, action: String?, sub: String?, body: JsonObject): JsonElement {
    val info = intentOf(id, "payment")
    val intent = info.obj("intent")
    val methodItems = intent.arr("payment_methods").map { it.jsonObject }
    if (action != null && intent.str("status") == "PROCESSED") fail(400, "Intent $id is already processed.", "intent" to "Already processed.")
    when (action) {
      null -> if (method != "GET") fail(405, "Method not allowed.", "method" to method)
      "update-method" -> if (body.bool("reset_intent") == true) {
        update(id, "selected_method" to null, "intent_sdk_state" to "METHOD_SELECTION", "action_data" to null)
      } else {
        val chosen = methodItems.firstOrNull { it.str("method") == body.str("payment_method") }
          ?: fail(400, "Invalid payment method.", "payment_method" to "${body.str("payment_method")} is not offered for this intent.")
        update(id, "selected_method" to chosen.str("method"), "intent_sdk_state" to "FORM_FIELDS", "use_wallet_balance" to body.bool("partial_wallet"),
          "installment_id" to body.str("installment_id"),
          "action_data" to obj("form_fields" to obj("billing_fields" to chosen["required_billing_fields"], "shipping_fields" to chosen["required_shipping_fields"]))
        )
      }
      "installment_plans" -> {
        installments.arr("plans").firstOrNull { it.jsonObject.str("installment_id") == body.str("installment_id") }
          ?: fail(400, "Invalid installment plan.", "installment_id" to "Not offered.")
        update(id, "installment_id" to body.str("installment_id"))
      }
      "card_token" -> {
        val card = savedCards[info.str("customer")].orEmpty().map { it.jsonObject }.firstOrNull { it.str("id") == body.str("card_token_id") }
          ?: fail(404, "Saved card ${body.str("card_token_id")} not found.", "card_token_id" to "Not found.")
        if (card.bool("requires_cvv") == true && body.str("cvv") == null) {
          update(id, "selected_method" to "CARD", "saved_card" to card.str("id"), "intent_sdk_state" to "SAVED_CARD_CVV",
            "action_data" to obj("card_token_data" to JsonObject(card - "id")))
        } else {
          pay(id, "CARD", "Saved card ${card.str("last_4")}", null)
        }
      }
      "cvv" -> {
        if (!Regex("\\d{3,4}").matches(body.str("cvv") ?: "")) throw Reply(400, obj("cvv" to JsonArray(listOf(JsonPrimitive("Enter a valid CVV.")))))
        if (info.str("saved_card") == null) fail(400, "No saved card waits for a CVV.", "cvv" to "Not expected.")
        pay(id, "CARD", "Saved card", null)
      }
      "SELFSERVE_WALLET" -> {
        val wallet = info.str("wallet")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (wallet < money(intent.str("amount"))) fail(400, "Wallet balance is too low.", "wallet" to "Balance ${wallet.toPlainString()}.")
        update(id, "wallet" to (wallet - money(intent.str("amount"))).toDouble())
        pay(id, "SELFSERVE_WALLET", "Wallet", null)
      }
      "receipt" -> {
        pay(id, info.str("selected_method") ?: "GOOGLE_PAY", "Receipt", body.obj("receipt_billing_data"))
        return JsonObject(intents.getValue(id) - "type" - "customer")
      }
      "discount" -> return discount(id, body)
      "fees" -> return fees(id, body)
      else -> {
        val chosen = methodItems.firstOrNull { it.str("method") == action } ?: fail(404, "Unknown method $action.", "method" to "Not offered.")
        val form = body.obj("native_form")
        if (action == "CARD" && form.obj("card_embed").str("card_token")?.let { it in cardTokens } != true) {
          fail(400, "The card could not be charged.", "card_embed" to "Tokenize the card first.")
        }
        pay(id, action, chosen.str("methodName"), form.obj("billing_fields"))
      }
    }
    return intentAnswer(id)
  }

  private fun pay(id: String, method: String, methodName: String?, billing: JsonObject?) {
    val intent = intents.getValue(id).obj("intent")
    update(id, "selected_method" to method, "intent_sdk_state" to "INTENT_PROCESSED", "action_data" to obj("transaction" to obj(
      "id" to "trx_${++serial}", "amount" to money(intent.str("amount")).toDouble(), "amount_currency" to intent.str("amount_currency"),
      "payment_method" to method, "payment_method_name" to methodName, "status" to "SUCCESSFUL", "created" to java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(),
      "billing_data" to billing,
    )))
    updateIntent(id, "status" to "PROCESSED")
  }

  private fun discount(id: String, body: JsonObject): JsonObject {
    val item = body["discount"] as? JsonObject ?: fail(400, "A discount is required.", "discount" to "This field is required.")
    val subtotal = money(intents.getValue(id).obj("intent").let { it.str("subtotal_amount") ?: it.str("amount") })
    val value = money(item.str("value"))
    val off = if (item.str("type") == "percentage") subtotal * value.movePointLeft(2) else value
    val amount = (subtotal - off).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
    updateIntent(id, "amount" to amount.toPlainString(), "total_discounts" to off.setScale(2, RoundingMode.HALF_UP).toPlainString(), "formatted_amount" to amount.toDouble())
    return obj("data" to obj("discount" to item, "amount" to amount.toPlainString()))
  }

  private fun fees(id: String, body: JsonObject): JsonObject {
    val items = body["fees"] as? JsonArray ?: fail(400, "Fees are required.", "fees" to "This field is required.")
    val subtotal = money(intents.getValue(id).obj("intent").let { it.str("subtotal_amount") ?: it.str("amount") })
    val amount = items.fold(subtotal) { sum, fee -> sum + money(fee.jsonObject.str("value")) }.setScale(2, RoundingMode.HALF_UP)
    updateIntent(id, "amount" to amount.toPlainString(), "fees" to items, "formatted_amount" to amount.toDouble())
    return obj("data" to obj("amount" to amount.toPlainString(), "fees" to items))
  }

  private fun payoutIntent(method: String, id: String, body: JsonObject): JsonObject {
    val info = intentOf(id, "payout")
    if (method == "POST") {
      if (body.bool("reset_intent") == true) {
        update(id, "selected_method" to null, "intent_sdk_state" to "METHOD_SELECTION")
      } else {
        info.obj("intent").arr("payout_methods").firstOrNull { it.jsonObject.str("method") == body.str("payout_method") }
          ?: fail(400, "Invalid payout method.", "payout_method" to "${body.str("payout_method")} is not offered for this intent.")
        update(id, "selected_method" to body.str("payout_method"), "intent_sdk_state" to "INTENT_FORM")
      }
    }
    return intentAnswer(id)
  }

  // --- JSON helpers

  private fun fail(code: Int, message: String, vararg errors: Pair<String, String>): Nothing =
    throw Reply(code, obj("status" to obj("code" to code, "message" to message, "errors" to JsonArray(errors.map { obj(it.first to it.second) }))))

  private fun status(code: Int, message: String) = obj("code" to code, "message" to message)

  private fun money(value: String?) = value?.toBigDecimalOrNull() ?: BigDecimal.ZERO

  companion object {
    fun load(file: File?, log: PrintStream? = null) =
      Gateway(file?.let { Json.parseToJsonElement(it.readText()).jsonObject } ?: JsonObject(emptyMap()), log)

    private fun json(value: Any?): JsonElement = when (value) {
      null -> JsonNull
      is JsonElement -> value
      is String -> JsonPrimitive(value)
      is Number -> JsonPrimitive(value)
      is Boolean -> JsonPrimitive(value)
      else -> error("not JSON: $value")
    }

    fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { it.first to json(it.second) })
    private fun JsonObject.obj(key: String) = this[key] as? JsonObject ?: JsonObject(emptyMap())
    private fun JsonObject.arr(key: String) = this[key] as? JsonArray ?: JsonArray(emptyList())
    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.int(key: String) = str(key)?.toIntOrNull()
    private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull
    private val JsonElement.str get() = jsonPrimitive.content
  }
}
