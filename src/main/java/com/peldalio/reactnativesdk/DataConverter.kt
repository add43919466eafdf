/*
 * Converts between the loosely typed maps, lists and strings handed over by the React Native
 * bridge and the SDK's model classes, in both directions. Decoders turn a Map or List into a JSON
 * element with toJsonObject or toJsonElement and decode it with the shared
 * jsonWithIgnoredUnknownKeys instance. Those wrapped in try return null or an empty list instead
 * of throwing. Encoders serialize a model back to a JSON string with the same instance, and a null
 * model gives a null string. Small helpers map bridge strings onto SDK enums with defaults, except
 * getFieldType, which throws; the object keeps no state between calls.
 */
package com.peldalio.reactnativesdk

import com.peldalio.sdk.android.bank.BankAccountStatus
import com.peldalio.sdk.android.common.IntentType
import com.peldalio.sdk.android.common.locale.SDKLocale
import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.MethodsResult
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountData
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesData
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.LookupData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlan
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.models.CardFormConfiguration
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.decodeFromJsonElement

@Instrumented
object DataConverter {
        /**
         * Expects a {type, value} map: type is matched case-insensitively against string, number
         * and boolean, and value must have the matching runtime type, otherwise the result is
         * null. For example, {type: "Boolean", value: true} gives BooleanValue(true), while {type:
         * "string", value: 5} gives null.
         */
        private fun getCustomFieldValue(json: Map<*, *>): CustomFieldValue? {
            // A missing or non-string type prints to stdout and returns null, so getCustomFields
            // drops that entry.
            val type = json["type"] as? String ?: run {
                println("Error: Missing or invalid 'type'")
                return null
            }

            val valueJson = json["value"]

            return when (type.lowercase()) {
                "string" -> {
                    val string = valueJson as? String
                    string?.let { CustomFieldValue.StringValue(value = it) }
                }
                "number" -> {
                    // Whole numbers within the Int range that arrive as Double are stored as Int
                    when (valueJson) {
                        is Int -> CustomFieldValue.IntValue(valueJson)
                        is Float -> CustomFieldValue.FloatValue(valueJson)
                        is Double -> if (valueJson % 1.0 == 0.0 &&
                            valueJson >= Int.MIN_VALUE.toDouble() &&
                            valueJson <= Int.MAX_VALUE.toDouble()
                        ) {
                            // Values outside the Int range, such as 1e10, stay Double.
                            // 3.0 becomes IntValue(3).
                            CustomFieldValue.IntValue(valueJson.toInt())
                        } else {
                            // Fractional values such as 2.5 land here, and so does NaN, because
                            // NaN % 1.0 is NaN and never equals 0.0.
                            CustomFieldValue.DoubleValue(valueJson)
                        }
                        else -> null
                    }
                }
                "boolean" -> {
                    val boolean = valueJson as? Boolean
                    boolean?.let { CustomFieldValue.BooleanValue(value = it) }
                }

                else -> null
            }
        }

        // Mark: Data converters
        internal fun getBankAccountStatusJson(status: BankAccountStatus): String {
            // Only the status's value property is serialized, not the BankAccountStatus object
            // itself.
            return jsonWithIgnoredUnknownKeys.encodeToString(status.value)
        }

        /**
         * Null in gives null out; otherwise the string is whatever the serializer for
         * CardFieldState produces. The other nullable encoders below follow this same pattern.
         */
        internal fun getCardFieldStateJson(cardFieldState: CardFieldState?): String? {
            return cardFieldState?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }

        internal fun getCardFormConfiguration(configuration: Map<String, Any?>?): CardFormConfiguration? {
            // An empty map returns null before any decoding, so callers see no difference between
            // an absent and an empty configuration.
            if (configuration.isNullOrEmpty()) return null
            return try {
                jsonWithIgnoredUnknownKeys.decodeFromJsonElement<CardFormConfiguration>(configuration.toJsonObject())
            } catch (_: Throwable) {
                null
            }
        }

        internal fun getCardFormStateJson(cardFormResult: CardFormState?): String? {
            return cardFormResult?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }

        /**
         * Keeps each entry whose value is a map that getCustomFieldValue can parse, under its
         * original key, and silently drops the rest; null input gives an empty map. Example: {"a":
         * {type: "number", value: 3.0}, "b": "x"} yields {"a": IntValue(3)}.
         */
        internal fun getCustomFields(json: Map<String, Any?>?): Map<String, CustomFieldValue> {
            return json?.mapNotNull { (key, value) ->
                val jsonValue: CustomFieldValue? = (value as? Map<*,*>)?.let {
                    getCustomFieldValue(it)
                }

                jsonValue?.let { key to it }
            }?.toMap() ?: emptyMap()
        }

        internal fun getDiscountDataJson(discountData: DiscountData?): String? {
            return discountData?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }

        internal fun getDiscountItem(data: Map<String, Any?>?): DiscountItem? {
            if (data.isNullOrEmpty()) return null
            return try {
                jsonWithIgnoredUnknownKeys.decodeFromJsonElement<DiscountItem>(data.toJsonObject())
            } catch (_: Throwable) {
                null
            }
        }

        internal fun getEmbedStyle(data: Map<String, Any?>?): EmbedStyle? {
            if (data.isNullOrEmpty()) return null
            return try {
                jsonWithIgnoredUnknownKeys.decodeFromJsonElement<EmbedStyle>(data.toJsonObject())
            } catch (_: Throwable) {
                null
            }
        }


        internal fun getEmbedStyleJson(embedStyle: EmbedStyle): String {
            return jsonWithIgnoredUnknownKeys.encodeToString(embedStyle)
        }

        internal fun getFeesDataJson(feesData: FeesData?): String? {
            return feesData?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }

        /**
         * Elements go through toJsonElement rather than toJsonObject, so each one can be any
         * bridge value that FeeItem can decode from.
         */
        internal fun getFeesItems(fees: List<Any?>?): List<FeeItem> {
            if (fees.isNullOrEmpty()) return emptyList()
            // The try wraps the whole map, so a single undecodable element discards every fee and
            // the result is an empty list, not a partial one.
            return try {
                fees.map {
                    jsonWithIgnoredUnknownKeys.decodeFromJsonElement<FeeItem>(it.toJsonElement())
                }
            } catch (_: Throwable) {
                return emptyList()
            }
        }

        internal fun getFieldType(type: String?) : FieldType {
            // Matching is case-insensitive, so "CVV" maps to CVV. Null becomes the empty string
            // and falls through to else, so a null type throws just like an unknown one.
            return when (type?.lowercase() ?: "") {
                "card_number" -> FieldType.CARD_NUMBER
                "expiry_month" -> FieldType.EXPIRE_MONTH
                "expiry_year" -> FieldType.EXPIRE_YEAR
                "cvv" -> FieldType.CVV
                "card_holder_name" -> FieldType.CARD_HOLDER_NAME
                else -> throw IllegalArgumentException("Unknown type: $type")
            }
        }

        /**
         * Decodes the same way as getNativeGooglePayConfig, including returning null for empty
         * input and on any failure.
         */
        internal fun getGooglePayConfig(configuration: Map<String, Any?>?): NativeGooglePayConfig? {
            if (configuration.isNullOrEmpty()) return null
            return try {
                jsonWithIgnoredUnknownKeys.decodeFromJsonElement<NativeGooglePayConfig>(configuration.toJsonObject())
            } catch (_: Throwable) {
                null
            }
        }

        internal fun getInstallmentPlanData(installmentPlanData: Map<String, Any?>?): InstallmentPlanData? {
            if (installmentPlanData.isNullOrEmpty()) return null
            return try {
                // Unlike getInstallmentPlanJson below, which encodes a single InstallmentPlan,
                // this decodes the wider InstallmentPlanData.
                jsonWithIgnoredUnknownKeys.decodeFromJsonElement<InstallmentPlanData>(installmentPlanData.toJsonObject())
            } catch (_: Throwable) {
                null
            }
        }

        internal fun getInstallmentPlanJson(installmentPlan: InstallmentPlan?): String? {
            return installmentPlan?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }

        internal fun getIntentDetailsJson(intentDetails: IntentDetails?): String? {
            return intentDetails?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }

        internal fun getIntentMethodJson(intentMethods: IntentMethods?): String? {
            return intentMethods?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }

        /**
         * The parameter is non-null, so this always yields a string, unlike the nullable encoders
         * around it.
         */
        internal fun getIntentMethodResultJson(methodsResult: MethodsResult): String {
            return jsonWithIgnoredUnknownKeys.encodeToString(methodsResult)
        }
        internal fun getIntentOperation(operation: String?): IntentOperation? {
            // Null and empty both give null without calling IntentOperation.from; how from treats
            // an unrecognised non-empty string depends on that function.
            return if (operation.isNullOrEmpty()) null else IntentOperation.from(operation)
        }

        internal fun getIntentStateDetailsJson(intentStateDetails: IntentStateDetails?): String? {
            return intentStateDetails?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }
        internal fun getIntentType(type: String?): IntentType {
            // Only "Payout" in any letter case selects Payout; null, empty or any other text, such
            // as "refund", defaults to Payment.
            return if (type.equals("Payout", ignoreCase = true)) IntentType.Payout else IntentType.Payment
        }

        internal fun getLocale(locale: String): SDKLocale {
            // Matching is exact and case-sensitive, so "FR" or "fr-CA" fall back to ENGLISH, as
            // does any unlisted code.
            return when (locale) {
                "fr" -> SDKLocale.FRENCH
                "ar" -> SDKLocale.ARABIC
                else -> SDKLocale.ENGLISH
            }
        }

        internal fun getLookupDataJson(lookupData: LookupData?): String? {
            return lookupData?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }

        internal fun getMethodMetaData(data: Map<String, Any?>?): MethodMetaData? {
            // Built by hand instead of through the serializer: only the cvv key is read, a
            // non-string cvv becomes null, and a non-empty map without cvv still yields
            // MethodMetaData with a null cvv.
            if (data.isNullOrEmpty()) return null
            return MethodMetaData(
                cvv = data["cvv"] as? String
            )
        }

        internal fun getMethodType(type: String?) : MethodType {
            // Null or empty defaults to PAYMENT_METHOD; any other string is passed unchanged to
            // MethodType.from.
            return if (!type.isNullOrEmpty()) MethodType.from(type) else MethodType.PAYMENT_METHOD
        }

        internal fun getNativeGooglePayConfig(config: Map<String, Any?>?): NativeGooglePayConfig? {
            if (config.isNullOrEmpty()) return null
            return try {
                jsonWithIgnoredUnknownKeys.decodeFromJsonElement<NativeGooglePayConfig>(config.toJsonObject())
            } catch (_: Throwable) {
                null
            }
        }

        internal fun getNativePayReceipt(receiptData: Map<String, Any?>?): NativePayReceipt? {
            if (receiptData.isNullOrEmpty()) return null
            // A receipt that fails to decode is reported to the caller only as null, the same as
            // an empty or missing map.
            return try {
                jsonWithIgnoredUnknownKeys.decodeFromJsonElement<NativePayReceipt>(receiptData.toJsonObject())
            } catch (_: Throwable) {
                null
            }

        }

        internal fun getNativePayReceiptJson(receipt: NativePayReceipt?): String? {
            return receipt?.let {
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }

        internal fun getVaultData(data: Map<String, Any?>?): VaultData? {
            if (data.isNullOrEmpty()) return null
            // Follows the same empty-check then decode-or-null sequence as the other map decoders,
            // with VaultData as the target type.
            return try {
                jsonWithIgnoredUnknownKeys.decodeFromJsonElement<VaultData>(data.toJsonObject())
            } catch (_: Throwable) {
                null
            }
        }

        internal fun getVaultDataJson(vaultData: VaultData?): String? {
            return vaultData?.let {
                // Pairs with getVaultData above; both go through the same Json instance in
                // opposite directions.
                jsonWithIgnoredUnknownKeys.encodeToString(it)
            }
        }
}
