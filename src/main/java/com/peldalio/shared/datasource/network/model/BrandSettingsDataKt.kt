/*
 * Copies the five brand fields unchanged into BrandSettingsModel and adds the two display flags,
 * which BrandSettingsData does not carry, from the caller.
 */
package com.peldalio.shared.datasource.network.model

/**
 * Extension function to convert BrandSettingsData to BrandSettingsModel
 */
fun BrandSettingsData.toModel(
    hideHeader: Boolean?,
    hideAmountSidebar: Boolean?
): BrandSettingsModel {
    return BrandSettingsModel(
        brandPrimaryColor = this.brandPrimaryColor,
        brandAccentColor = this.brandAccentColor,
        icon = this.icon,
        privacyPolicy = this.privacyPolicy,
        termsOfService = this.termsOfService,
        hideHeader = hideHeader,
        hideAmountSidebar = hideAmountSidebar,
    )
}
