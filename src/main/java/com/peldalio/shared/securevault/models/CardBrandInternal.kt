/*
 * Maps a card brand to its serial key, display name, number pattern, network CardBrand and image
 * path, and picks field validators and formatters. The companion's fromCardNumber tests each
 * entry's defaultRegex in declaration order and returns the first match, falling back to UNKNOWN.
 * That makes the entry order part of the detection rules. getCardBrand then turns the detected
 * entry into the network model.
 */
package com.peldalio.shared.securevault.models

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.vault.Brand
import com.peldalio.shared.datasource.network.model.vault.CardBrand
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.formatters.CVVFormatter
import com.peldalio.shared.securevault.formatters.CardHolderNameFormatter
import com.peldalio.shared.securevault.formatters.CardNumberFormatter
import com.peldalio.shared.securevault.formatters.ExpireMonthFormatter
import com.peldalio.shared.securevault.formatters.ExpireYearFormatter
import com.peldalio.shared.securevault.formatters.TextFormatter
import com.peldalio.shared.securevault.validators.CVVValidator
import com.peldalio.shared.securevault.validators.CardHolderNameValidator
import com.peldalio.shared.securevault.validators.CreditCardValidator
import com.peldalio.shared.securevault.validators.ExpireMonthValidator
import com.peldalio.shared.securevault.validators.ExpireYearValidator
import com.peldalio.shared.securevault.validators.Validator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON uses the lowercase SerialName keys, while brandName is only the display text that
 * defaultName returns.
 */
@Serializable
@Parcelize
enum class CardBrandInternal(
    private val brandName: String
) : Parcelable {
    @SerialName("mada")
    MADA("Mada"),

    @SerialName("visa")
    VISA("Visa"),

    @SerialName("mastercard")
    MASTERCARD("Mastercard"),

    @SerialName("amex")
    AMEX("Amex"),

    @SerialName("unknown")
    UNKNOWN("Unknown");

    /**
     * The choice depends only on fieldType, not on the brand, and a new validator is built on
     * every call. Because the when is used as an expression it must be exhaustive, so a new
     * FieldType value needs a branch here.
     */
    internal fun validator(fieldType: FieldType): Validator {
        return when (fieldType) {
            FieldType.CARD_NUMBER -> {
                CreditCardValidator()
            }
            FieldType.EXPIRE_MONTH -> {
                ExpireMonthValidator()
            }
            FieldType.EXPIRE_YEAR -> {
                ExpireYearValidator()
            }
            FieldType.CVV -> {
                CVVValidator()
            }
            FieldType.CARD_HOLDER_NAME -> {
                CardHolderNameValidator()
            }
        }
    }

    /**
     * As with validator, the result depends only on fieldType, and each call builds a fresh
     * formatter.
     */
    internal fun formatter(fieldType: FieldType): TextFormatter {
        return when (fieldType) {
            FieldType.CARD_NUMBER -> {
                CardNumberFormatter()
            }
            FieldType.EXPIRE_MONTH -> {
                ExpireMonthFormatter()
            }
            FieldType.EXPIRE_YEAR -> {
                ExpireYearFormatter()
            }
            FieldType.CVV -> {
                CVVFormatter()
            }
            FieldType.CARD_HOLDER_NAME -> {
                CardHolderNameFormatter()
            }
        }
    }

    internal fun defaultName(): String {
        return brandName
    }

    /**
     * fromCardNumber matches these patterns with find. MASTERCARD accepts the prefixes 51–55,
     * 222–229, 23–26 and 270–271; for example "2710" matches and "2730" does not.
     */
    internal fun defaultRegex(): String {
        return when (this) {
            // Any listed prefix that begins with 4 also matches VISA, so MADA must stay ahead of
            // VISA in declaration order to be detected.
            MADA -> "^(446404|440795|440647|421141|474491|588845|968208|457997|457865|468540|468541|468542|468543|417633|446393|636120|968201|410621|409201|403024|458456|462220|968205|455708|484783|588848|455036|968203|486094|486095|486096|504300|440533|489318|489319|445564|968211|410685|406996|432328|428671|428672|428673|968206|446672|543357|434107|407197|407395|42689700|412565|604906|521076|588850|968202|529415|535825|543085|524130|554180|549760|968209|524514|529741|537767|535989|536023|513213|520058|558563|605141|968204|422817|422818|422819|410834|428331|483010|483011|483012|589206|968207|406136|419593|439954|407520|530060|531196|420132|242030|22402030|442463)\\d*$"
            MASTERCARD -> "^(5[1-5]|2(2[2-9]|[3-6][0-9]|7[0-1]))\\d*"
            VISA -> "^4\\d*$"
            AMEX -> "^(34|37)\\d*$"
            // Matches any all-digit string, including an empty one, so "" resolves to UNKNOWN
            // here. Input containing non-digits reaches the final fallback instead.
            UNKNOWN -> "^\\d*$"
        }
    }

    /**
     * A null first6Digits is passed on as an empty string; the Brand and the image path follow
     * this entry.
     */
    fun getCardBrand(first6Digits: String?): CardBrand {
        return when (this) {
            MADA -> CardBrand(Brand.MADA, first6Digits.orEmpty(), getCarBrandUrl())
            MASTERCARD -> CardBrand(Brand.MASTERCARD, first6Digits.orEmpty(), getCarBrandUrl())
            VISA -> CardBrand(Brand.VISA, first6Digits.orEmpty(), getCarBrandUrl())
            AMEX -> CardBrand(Brand.AMEX, first6Digits.orEmpty(), getCarBrandUrl())
            else -> CardBrand(Brand.UNKNOWN, first6Digits.orEmpty(), getCarBrandUrl())
        }
    }

    internal companion object {
        // First brand (in declaration order) whose pattern matches wins; otherwise UNKNOWN.
        fun fromCardNumber(cardNumber: String): CardBrandInternal {
            // Example: "4111" fails every MADA prefix and MASTERCARD, then matches VISA. "34"
            // skips the first three entries and matches AMEX.
            entries.forEach { entry ->
                if (Regex(entry.defaultRegex()).find(cardNumber) != null) {
                    return entry
                }
            }
            return UNKNOWN
        }
    }

    /**
     * Each named brand has its own image path, and UNKNOWN takes the else branch.
     */
    private fun getCarBrandUrl() = when (this) {
        MADA -> "https://assets.example/images/Mada.svg"
        MASTERCARD -> "https://assets.example/images/MasterCard.svg"
        VISA -> "https://assets.example/images/Visa.svg"
        AMEX -> "https://assets.example/images/Amex.svg"
        else -> "https://assets.example/images/UnknownCard.svg"
    }
}
