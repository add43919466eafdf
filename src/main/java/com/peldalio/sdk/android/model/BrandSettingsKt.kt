/*
 * Converts the network-layer brand settings model into the Parcelable BrandSettings by copying
 * seven fields unchanged, and a null receiver yields null; the JvmName fixes the class name Java
 * callers use.
 */
@file:JvmName("BrandSettingsKt")

package com.peldalio.sdk.android.model

import com.peldalio.shared.datasource.network.model.BrandSettingsModel

public fun BrandSettingsModel?.toBrandSettings(): BrandSettings? {
    return if (this == null) {
        null
    } else {
        BrandSettings(
            brandPrimaryColor = this.brandPrimaryColor,
            brandAccentColor = this.brandAccentColor,
            icon = this.icon,
            privacyPolicy = this.privacyPolicy,
            termsOfService = this.termsOfService,
            hideHeader = this.hideHeader,
            hideAmountSidebar = this.hideAmountSidebar,
        )
    }
}
