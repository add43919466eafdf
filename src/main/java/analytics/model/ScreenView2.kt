/*
 * Models a screen view as one of two variants, autocaptured or manual, each wrapping its own
 * properties object. Each variant passes that object's source library info and URI up to the
 * shared base. Callers read a display name through screenName, duplicate a view with deepCopy, and
 * compare views by their properties alone.
 */
package analytics.model

import android.net.Uri
import app.device.SdkLibraryInfo

internal sealed class ScreenView2(
    val screenInfo: SdkLibraryInfo,
    val uri: Uri?,
) {
    abstract fun deepCopy(): ScreenView2

    /**
     * Autocaptured views prefer the component or class name and manual views prefer the screen
     * name. Both fall back to the URI string, then to "UNKNOWN SCREENVIEW" when both are null.
     */
    val screenName: String
        get() {
            return when (this) {
                is AutocapturedScreenView -> {
                    this.properties.componentOrClassName ?: properties.screenviewUri?.toString()
                }
                is ManualScreenView -> {
                    this.properties.screenName ?: properties.screenviewUri?.toString()
                }
            } ?: "UNKNOWN SCREENVIEW"
        }

    class AutocapturedScreenView(val properties: AutocapturedScreenViewProperties) :
        ScreenView2(properties.sourceLibraryInfo, properties.screenviewUri) {
        /**
         * The wrapper is rebuilt from the copied properties, so the base fields also come from the
         * copy.
         */
        override fun deepCopy(): ScreenView2 = AutocapturedScreenView(properties.deepCopy())

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Because of the type check, an autocaptured view never equals a manual one, even with
            // matching data.
            if (other !is AutocapturedScreenView) return false
            return properties == other.properties
        }

        override fun hashCode(): Int {
            return properties.hashCode()
        }

        override fun toString(): String {
            return "Autocaptured(properties=$properties)"
        }
    }

    class ManualScreenView(val properties: ManualScreenViewProperties) :
        ScreenView2(properties.sourceLibraryInfo, properties.screenviewUri) {
        override fun deepCopy(): ScreenView2 = ManualScreenView(properties.deepCopy())

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ManualScreenView) return false
            return properties == other.properties
        }

        override fun hashCode(): Int {
            return properties.hashCode()
        }

        override fun toString(): String {
            return "Manual(properties=$properties)"
        }
    }
}
