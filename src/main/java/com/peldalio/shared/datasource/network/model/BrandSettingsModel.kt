/*
 * Models optional brand styling and legal-link settings decoded from JSON through
 * kotlinx.serialization. Each snake_case key maps to a nullable property that stays null when the
 * key is absent. The class is also Parcelable so it can be passed between Android components.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, or
 * every later field reads shifted data.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
public data class BrandSettingsModel(
    @SerialName("brand_primary_color")
    val brandPrimaryColor: String? = null,
    @SerialName("brand_accent_color")
    val brandAccentColor: String? = null,
    @SerialName("icon")
    val icon: String? = null,
    @SerialName("privacy_policy")
    val privacyPolicy: String? = null,
    @SerialName("terms_of_service")
    val termsOfService: String? = null,
    @SerialName("hide_header")
    val hideHeader: Boolean? = null,
    @SerialName("hide_amount_sidebar")
    val hideAmountSidebar: Boolean? = null
) : Parcelable {

    /**
     * Parcel.writeString accepts null and readString gives it back, so the five string fields need
     * no presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandPrimaryColor)
        parcel.writeString(brandAccentColor)
        parcel.writeString(icon)
        parcel.writeString(privacyPolicy)
        parcel.writeString(termsOfService)
        // Each nullable Boolean is preceded by a presence flag (0 = null, 1 = value follows).
        hideHeader?.let {
            parcel.writeInt(1)
            // For example, hideHeader = false writes 1 then 0, while null writes a single 0, so
            // each Boolean takes one or two ints.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        hideAmountSidebar?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BrandSettingsModel> =
            object : Parcelable.Creator<BrandSettingsModel> {
                // Named arguments are evaluated in the order written, which matches the write
                // order. The second readInt for each Boolean runs only when its presence flag is
                // non-zero, which keeps the read position aligned.
                override fun createFromParcel(parcel: Parcel): BrandSettingsModel {
                    return BrandSettingsModel(
                        brandPrimaryColor = parcel.readString(),
                        brandAccentColor = parcel.readString(),
                        icon = parcel.readString(),
                        privacyPolicy = parcel.readString(),
                        termsOfService = parcel.readString(),
                        hideHeader = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        hideAmountSidebar = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<BrandSettingsModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
