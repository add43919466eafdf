/*
 * Holds brand colours, icon and policy links, read from JSON through kotlinx serialization under
 * snake_case keys. It is also passed between Android components as a Parcelable written by hand.
 * writeToParcel and Creator.createFromParcel must handle the same five strings in the same order.
 * Any field added or reordered has to change in both places, or values will be read into the wrong
 * properties.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing brand settings information
 * 
 * @property brandPrimaryColor The primary brand color
 * @property brandAccentColor The accent color
 * @property icon The brand icon
 * @property privacyPolicy The privacy policy
 * @property termsOfService The terms of service
 */
@Serializable
data class BrandSettingsData(
    @SerialName("brand_primary_color")
    val brandPrimaryColor: String? = null,
    @SerialName("brand_accent_color")
    val brandAccentColor: String? = null,
    val icon: String? = null,
    @SerialName("privacy_policy")
    val privacyPolicy: String? = null,
    @SerialName("terms_of_service")
    val termsOfService: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandSettingsData> = Creator()
    }

    class Creator : Parcelable.Creator<BrandSettingsData> {
        /**
         * Reads in exactly the order writeToParcel writes; nulls survive because writeString and
         * readString keep them.
         */
        override fun createFromParcel(parcel: Parcel): BrandSettingsData {
            return BrandSettingsData(
                brandPrimaryColor = parcel.readString(),
                brandAccentColor = parcel.readString(),
                icon = parcel.readString(),
                privacyPolicy = parcel.readString(),
                termsOfService = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BrandSettingsData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandPrimaryColor)
        dest.writeString(brandAccentColor)
        dest.writeString(icon)
        dest.writeString(privacyPolicy)
        dest.writeString(termsOfService)
    }
}
