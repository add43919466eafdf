/*
 * Holds optional branding values (two colors, an icon, policy and terms strings, and two
 * visibility flags). The values can be serialized with kotlinx.serialization and passed between
 * Android components as a Parcelable. writeToParcel writes the five strings and then the two
 * booleans in a fixed order. Creator.createFromParcel reads them back in that same order, so
 * adding or reordering a field means changing both methods together.
 */
package com.peldalio.sdk.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public data class BrandSettings(
    public val brandPrimaryColor: String? = null,
    public val brandAccentColor: String? = null,
    public val icon: String? = null,
    public val privacyPolicy: String? = null,
    public val termsOfService: String? = null,
    public val hideHeader: Boolean? = null,
    public val hideAmountSidebar: Boolean? = null,
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(brandPrimaryColor)
        dest.writeString(brandAccentColor)
        dest.writeString(icon)
        dest.writeString(privacyPolicy)
        dest.writeString(termsOfService)
        // Nullable booleans are written as a presence flag followed by the value.
        hideHeader?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        hideAmountSidebar?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BrandSettings> = Creator()
    }

    public class Creator : Parcelable.Creator<BrandSettings> {

        override fun createFromParcel(parcel: Parcel): BrandSettings {
            return BrandSettings(
                brandPrimaryColor = parcel.readString(),
                brandAccentColor = parcel.readString(),
                icon = parcel.readString(),
                privacyPolicy = parcel.readString(),
                termsOfService = parcel.readString(),
                hideHeader = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                hideAmountSidebar = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            )
        }

        override fun newArray(size: Int): Array<BrandSettings?> {
            return arrayOfNulls(size)
        }
    }
}
