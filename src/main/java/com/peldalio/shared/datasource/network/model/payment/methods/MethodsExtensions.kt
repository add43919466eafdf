/*
 * Converts network payment and payout responses into the IntentMethods model the checkout uses.
 * Each item-level converter copies id, title, confirmation flag and icons, and marks an item
 * selected by comparing its method with a selected-method string. The list-level entry points
 * combine customer balances, regular and express methods, and saved cards, rebranding each saved
 * card from its BIN. Response wrappers fail fast when their data is absent and then delegate to
 * these entry points.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import com.peldalio.shared.datasource.network.model.payment.IntentMethodItem
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.toInputField
import com.peldalio.shared.datasource.network.model.payment.toNativePayData
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.models.CardBrandInternal

/**
 * Billing and shipping field lists stay null when the source is null. Otherwise each field is
 * converted with this item's provider name, provider API name and extra data.
 */
fun IntentMethodItem.toPaymentMethod(isSelected: Boolean): PaymentMethod {
    return PaymentMethod(
        id = this.method,
        title = this.methodName,
        isSelected = isSelected,
        confirmationRequired = this.confirmationRequired,
        icons = this.checkoutIcons,
        requiredBillingFields = this.requiredBillingFields?.map {
            it.toInputField(this.providerName, this.providerApiName, this.providerExtraData)
        },
        requiredShippingFields = this.requiredShippingFields?.map {
            it.toInputField(this.providerName, this.providerApiName, this.providerExtraData)
        }
    )
}
/**
 * Selection is decided per item by equality with selectedMethod, so any number of items may come
 * out selected.
 */
fun List<IntentMethodItem>.toPaymentMethods(selectedMethod: String?): List<PaymentMethod> {
    return this.map {
        it.toPaymentMethod(it.method == selectedMethod)
    }
}

fun Double?.toCustomerBalances(selectedMethod: String?): List<CustomerBalance>{
    // A null or exactly zero wallet yields no balance entry, while any other amount, including a
    // negative one, yields a single entry. For example, 12.5 gives one balance that is selected
    // only when selectedMethod equals the same SELFSERVE_WALLET tag used as its currency.
    return if(this != null && this != 0.0){
        listOf(
            CustomerBalance(
                amount = this,
                currencyISO3 = "SELFSERVE_WALLET",
                walletIconUrl = "https://embed.payments.example/assets/selfWalletIcon.767086fb.svg",
                selected = selectedMethod == "SELFSERVE_WALLET",
            )
        )
    }else{
        listOf()
    }
}
/**
 * Unlike toPaymentMethod, selection is computed here from selectedMethod. Native pay data is
 * included only when the item carries it.
 */
fun IntentMethodItem.toExpressMethod(selectedMethod: String? = null): ExpressMethod {
    return ExpressMethod(
        id = this.method,
        title = this.methodName,
        isSelected = selectedMethod == this.method,
        confirmationRequired = this.confirmationRequired,
        icons = this.checkoutIcons,
        requiredBillingFields = this.requiredBillingFields?.map {
            it.toInputField(this.providerName, this.providerApiName, this.providerExtraData)
        },
        requiredShippingFields = this.requiredShippingFields?.map {
            it.toInputField(this.providerName, this.providerApiName, this.providerExtraData)
        },
        nativePayData = this.nativePaymentData?.toNativePayData(this.method ?: "")
    )
}

fun List<IntentMethodItem>.toExpressMethods(selectedMethod: String?): List<ExpressMethod> {
    return this.map {
        it.toExpressMethod(selectedMethod)
    }
}

/**
 * Payout methods carry no billing or shipping fields, only the shared display and confirmation
 * values.
 */
fun IntentMethodItem.toPayoutMethod(isSelected: Boolean): PayoutMethod {
    return PayoutMethod(
        id = this.method,
        title = this.methodName,
        isSelected = isSelected,
        confirmationRequired = this.confirmationRequired,
        icons = this.checkoutIcons
    )
}

fun List<IntentMethodItem>.toPayoutMethods(selectedMethod: String?): List<PayoutMethod> {
    return this.map {
        it.toPayoutMethod(it.method == selectedMethod)
    }
}

fun PayoutData?.toPayoutMethods(): IntentMethods {

    // A null PayoutData, or one with no intent or payout list, gives an empty payout list instead
    // of failing.
    val payoutMethods = this?.intent?.payoutMethods ?: emptyList()

    val selectedMethod = this?.selectedMethod
    return IntentMethods(
        payoutMethods = payoutMethods.toPayoutMethods(selectedMethod),
    )

}

/// add extension functions for PaymentIntent
fun PaymentIntentData.toPaymentMethods(): IntentMethods {
    // requireNotNull throws IllegalArgumentException with the localized message when data is
    // missing. Otherwise it hands data to the toPaymentMethods extension for its type.
    return requireNotNull(this.data) {
        LocalizationManager.strings.payment_intent_data_null
    }.toPaymentMethods()
}

//add extension functions for PaymentMethodResponse

fun PaymentMethodResponse.toPaymentMethods(): IntentMethods {
    return requireNotNull(this.data) {
        LocalizationManager.strings.payment_intent_data_null
    }.toPaymentMethods()
}

/**
 * No selected method is passed here, so regular and express methods come out unselected unless an
 * item's method is itself null. Payout methods are always null in this result.
 */
fun PaymentMethodsData.toPaymentMethods(): IntentMethods {
    return IntentMethods(
        customerBalances = this.customerBalances ?: emptyList(),
        paymentMethods =  this.paymentMethods?.toPaymentMethods(null) ?: emptyList(),
        expressMethods = this.expressMethods?.toExpressMethods(null) ?: emptyList(),
        savedCards = this.savedCards?.map {
            // A card with no BIN skips detection and falls back to UNKNOWN. getCardBrand still
            // receives the possibly null BIN.
            val cardBrandInternal = it.bin?.let {
                CardBrandInternal.fromCardNumber(
                    it
                )
            }
            val cardBrand =
                (cardBrandInternal ?: CardBrandInternal.UNKNOWN).getCardBrand(it.bin)
            // copy keeps every other card field and overwrites only brand, logo and the
            // customer-owned flag.
            it.copy(
                brand = cardBrand.brand.brandName,
                logo = cardBrand.brandIconUrl,
                fromCustomer = true
            )
        } ?: emptyList(),
        payoutMethods = null,
        savedBankAccounts = this.savedBankAccounts
    )
}

/**
 * customerBalances is null here, rather than empty, when the wallet is null.
 */
fun PaymentInformation.toPaymentMethods(): IntentMethods {
        val selectedMethod = this.selectedMethod
        val customerBalances =  this.wallet?.toCustomerBalances(selectedMethod)
        val paymentMethods = this.intent?.paymentMethods ?: emptyList()
        // The intent's list is split on useForExpressCheckout. With flags true, false and null,
        // one item becomes express and two stay regular, because the regular filter keeps
        // everything that is not exactly true.
        val expressMethods = (this.intent?.paymentMethods ?: emptyList()).filter { it.useForExpressCheckout == true }
        return IntentMethods(
            customerBalances = customerBalances,
            paymentMethods =  paymentMethods.filter {it.useForExpressCheckout != true}.toPaymentMethods(selectedMethod),
            expressMethods = expressMethods.toExpressMethods(selectedMethod),
            savedCards = this.savedCards?.map {
                // The saved-card branding repeats the PaymentMethodsData path: detect the brand
                // from the BIN or use UNKNOWN, then mark the card as coming from the customer.
                val cardBrandInternal = it.bin?.let {
                    CardBrandInternal.fromCardNumber(
                        it
                    )
                }
                val cardBrand =
                    (cardBrandInternal ?: CardBrandInternal.UNKNOWN).getCardBrand(it.bin)
                it.copy(
                    brand = cardBrand.brand.brandName,
                    logo = cardBrand.brandIconUrl,
                    fromCustomer = true
                )
            } ?: emptyList(),
         payoutMethods = null,
         savedBankAccounts = this.savedBankAccounts
        )
}
