package com.peldalio.shared.datasource.network.model.payment.installment

import On.t
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation

/**
 * A null data or plans list yields an empty list, and a null currency becomes an empty string.
 */
fun InstallmentPlansResponse.getInstallmentPlans(currency: String?): List<InstallmentPlan> {
    return data?.plans?.map {
        // Every plan gets the same issuer code, taken from the response-level provider fields
        // rather than from the plan itself.
        InstallmentPlan(
            id = it.id,
            installmentPeriod = it.installmentPeriod,
            interestRate = it.interestRate,
            amount = AmountData(
                text = "${it.amountPerMonth} ${currency.orEmpty()}",
                value = it.amountPerMonth?.let { amountPerMonth -> t.o(amountPerMonth) },
                currency = currency.orEmpty(),
                originalValue = null
            ),
            upfrontFees = it.upfrontFees,
            issuerCode = data.providerRelatedFields?.issuerCode
        )
    } ?: emptyList()
}

fun PaymentInformation.getInstallmentPlans(): List<InstallmentPlan> {
    // Currency comes from the intent here; missing action data or plans yields an empty list.
    return actionData?.plans?.map {
        val currency = intent?.amountCurrency.orEmpty()
        InstallmentPlan(
            id = it.id,
            installmentPeriod = it.installmentPeriod,
            interestRate = it.interestRate,
            amount = AmountData(
                text = "${it.amountPerMonth} $currency",
                value = it.amountPerMonth?.let { amountPerMonth -> t.o(amountPerMonth) },
                currency = currency,
                originalValue = null
            ),
            upfrontFees = it.upfrontFees,
            issuerCode = actionData.providerRelatedFields?.issuerCode
        )
    } ?: emptyList()
}
