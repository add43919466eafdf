/*
 * Converts installment plans from either a plans response or payment information into
 * InstallmentPlan lists. Each plan's monthly amount and a currency become an AmountData, and the
 * issuer code is copied from shared provider fields.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import com.peldalio.shared.datasource.network.model.payment.PaymentInformation

/**
 * A null currency becomes an empty string. For example, amountPerMonth "250.5" with "USD" gives
 * displayValue "250.5 USD" and formatted 250.5, while a non-numeric amount gives a null formatted
 * value.
 */
fun InstallmentPlansResponse.getInstallmentPlans(currency: String?): List<InstallmentPlan> {
    // Null data or plans yields an empty list, and every plan gets the same response-level issuer
    // code.
    return data?.plans?.map {
        InstallmentPlan(
            id = it.id,
            installmentPeriod = it.installmentPeriod,
            interestRate = it.interestRate,
            amount = AmountData(
                displayValue = "${it.amountPerMonth} ${currency.orEmpty()}",
                formatted = it.amountPerMonth?.let { amountPerMonth -> amountPerMonth.toDoubleOrNull() },
                currency = currency.orEmpty(),
                value = null
            ),
            upfrontFees = it.upfrontFees,
            issuerCode = data.providerRelatedFields?.issuerCode
        )
    } ?: emptyList()
}

/**
 * Uses the same mapping as the response version, reading plans from actionData.
 */
fun PaymentInformation.getInstallmentPlans(): List<InstallmentPlan> {
    return actionData?.plans?.map {
        // Currency comes from the payment intent and is empty when the intent or its currency is
        // null.
        val currency = intent?.amountCurrency.orEmpty()
        InstallmentPlan(
            id = it.id,
            installmentPeriod = it.installmentPeriod,
            interestRate = it.interestRate,
            amount = AmountData(
                displayValue = "${it.amountPerMonth} $currency",
                formatted = it.amountPerMonth?.let { amountPerMonth -> amountPerMonth.toDoubleOrNull() },
                currency = currency,
                value = null
            ),
            upfrontFees = it.upfrontFees,
            issuerCode = actionData.providerRelatedFields?.issuerCode
        )
    } ?: emptyList()
}
