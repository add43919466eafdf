/*
 * Builds partner-facing identity values from the Smartech user identity and the device guid.
 * buildIdentityPair yields an external identity, either "$I::" plus an encrypted identity or
 * "$A::" plus the guid, together with a mode code; the encrypted form and its mode are cached in
 * app preferences so later calls reuse them instead of encrypting again. getExternalIdentity and
 * getPartnerParams both go through that pair, and getPartnerParamsJson serializes the map.
 * getUnbxdIdentity hashes the identity, or the guid when none is set, and stores the hash.
 * clearEncryptedIdentity empties the cache so the next build encrypts afresh.
 */
package com.pritanor.android.helper

import android.content.Context
import com.pritanor.android.Smartech
import com.pritanor.android.crypto.CryptoHelper
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.preference.SMTPreferenceHelper
import com.pritanor.android.utility.SMTCommonUtility
import java.lang.ref.WeakReference
import org.json.JSONObject

object PartnerIdentityHelper {

    private val TAG = PartnerIdentityHelper::class.java.simpleName

    // Builds the $I:: (encrypted identity) or $A:: (guid) external identity together with its encryption mode
    private fun buildIdentityPair(context: WeakReference<Context>): Pair<String, String> {
        val smartechInstance = Smartech.getInstance(context)
        val guid = smartechInstance.deviceUniqueId
        val identity = smartechInstance.userIdentity
        // These are the defaults for every fallback path, the guid form with mode "0"; they are
        // replaced only once an encrypted identity is read or produced.
        var ncExternalIdentity = "\$A::$guid"
        var xec = "0"

        try {
            // A blank identity, meaning empty or whitespace only, skips encryption and keeps the
            // guid form.
            if (identity.isNotBlank()) {

                // If the weak reference has been cleared, only the elvis branch below runs, which
                // just logs and leaves the defaults.
                context.get()?.let { contextObj ->
                    val preference = SMTPreferenceHelper.getAppPreferenceInstance(contextObj, null)

                    // Check if we already stored this identity
                    val storedEncryptedIdentity = preference.getString("smt_partner_encrypted_identity_v2", "")
                    // The cached value is read without comparing it to the current identity, and
                    // its stored mode is used with it even if this device would now pick the other
                    // branch; clearEncryptedIdentity is what forces a fresh encryption.
                    if (storedEncryptedIdentity.isNotEmpty()) {
                        SMTLogger.internal(TAG, "storedEncryptedIdentity $storedEncryptedIdentity")
                        xec = preference.getString("smt_partner_encrypted_identity_mode_v2", "0")
                        ncExternalIdentity = "\$I::$storedEncryptedIdentity"
                    } else {
                        // An empty padded client id blocks both branches, including the Lollipop
                        // one, which keys from the raw client id instead.
                        val clientId = getPaddedClientId(context)
                        // The first 16 characters of CryptoHelper.sha256 of a fixed seed string;
                        // only the legacy branch uses this key.
                        val encryptionKey = CryptoHelper.sha256("<KEY_SEED>").substring(0, 16)

                        if (clientId.isNotEmpty()) {
                            var encryptedIdentityNewAlgorithm: String? = null
                            try {
                                // On Lollipop and above, encrypt takes a hash of the unpadded
                                // client id, a value from deriveIv(identity) and a fresh
                                // generateSalt() value on each call; older devices use
                                // encryptLegacy with the padded client id and the seed key. Each
                                // branch sets its own mode code, later sent as x-e-code.
                                if (SMTCommonUtility.isApiLevelGreaterThanOrEqualToLollipop()) {
                                    val macKey = CryptoHelper.hashString(
                                        SMTCommonUtility.getClientId(
                                            contextObj
                                        )
                                    )
                                    val ad = CryptoHelper.deriveIv(identity)
                                    val pt = CryptoHelper.generateSalt()
                                    encryptedIdentityNewAlgorithm = CryptoHelper.encrypt(
                                        identity,
                                        macKey,
                                        ad,
                                        pt
                                    )
                                    xec = "11258"
                                } else {
                                    encryptedIdentityNewAlgorithm =
                                        CryptoHelper.encryptLegacy(
                                            identity,
                                            clientId,
                                            encryptionKey
                                        )
                                    xec = "11257"
                                }
                            } catch (e: Throwable) {
                                SMTLogger.printStackTrace(e)
                                SMTLogger.internal(
                                    TAG,
                                    "Exception occurred while encrypting identity."
                                )
                            }

                            // Only a non-empty result is cached along with its mode, so a failed
                            // attempt is tried again on the next call.
                            if (!encryptedIdentityNewAlgorithm.isNullOrEmpty()) {
                                SMTLogger.internal(
                                    TAG,
                                    "encryptedIdentity $encryptedIdentityNewAlgorithm"
                                )
                                preference.setString(
                                    "smt_partner_encrypted_identity_v2",
                                    encryptedIdentityNewAlgorithm
                                )
                                preference.setString(
                                    "smt_partner_encrypted_identity_mode_v2",
                                    xec
                                )
                                ncExternalIdentity =
                                    "\$I::$encryptedIdentityNewAlgorithm"
                            } else {
                                SMTLogger.internal(
                                    TAG,
                                    "encryptedIdentity is empty, encryption not done and passing guid as external identity."
                                )
                            }
                        } else {
                            SMTLogger.internal(
                                TAG,
                                "key is empty, encryption not done and passing guid as external identity."
                            )
                        }
                    }
                } ?: SMTLogger.internal(
                    TAG,
                    "context is null, encryption not done and passing guid as external identity."
                )
            } else {
                SMTLogger.internal(
                    TAG,
                    "identity is null, encryption not done and passing guid as external identity."
                )
            }
        } catch (e: Throwable) {
            SMTLogger.internal(
                TAG,
                "Exception occurred, encryption not done and passing guid as external identity."
            )
            SMTLogger.printStackTrace(e)
        }

        return Pair(ncExternalIdentity, xec)
    }

    /**
     * Right-pads the client id with '0' up to 32 characters, so "12345" gets 27 zeros appended. A
     * client id of "0", one already 32 or more characters long, or a cleared context gives "",
     * which callers treat as no key.
     */
    private fun getPaddedClientId(context: WeakReference<Context>): String {
        context.get()?.let {
            val clientId = SMTCommonUtility.getClientId(
                it
            ).toString()
            SMTLogger.d(TAG, "clientId $clientId")
            if (clientId != "0" && clientId.length < 32) {
                return clientId + "0".repeat(32 - clientId.length)
            }
        }
        return ""
    }

    fun getExternalIdentity(context: WeakReference<Context>): String =
        buildIdentityPair(context).first

    /**
     * Uses the guid when the identity is empty, takes sha256 of it, wraps that digest in double
     * quotes and hashes the quoted string with hashString, then stores the result. It returns ""
     * for an empty source or digest, but a hash computed before a failed preference write is still
     * returned.
     */
    fun getUnbxdIdentity(context: WeakReference<Context>): String {
        var hashedIdentity = ""
        try {
            var netcoreIdentity = Smartech.getInstance(context).userIdentity
            val guid = Smartech.getInstance(context).deviceUniqueId
            if (netcoreIdentity.isEmpty()) {
                netcoreIdentity = guid
            }

            if (netcoreIdentity.isNotEmpty()) {
                val sha256 = CryptoHelper.sha256(netcoreIdentity)
                if (sha256.isNotEmpty()) {
                    val wrappedIdentity = "\"$sha256\""
                    hashedIdentity = CryptoHelper.hashString(wrappedIdentity)

                    context.get()?.let { ctx ->
                        val preferenceInstance =
                            SMTPreferenceHelper.getAppPreferenceInstance(ctx, null)
                        preferenceInstance.setString("smt_unbxd_netcore_hashed_identity", hashedIdentity)
                    }
                }
            }
        } catch (e: Exception) {
            SMTLogger.printStackTrace(e)
            SMTLogger.e(TAG, "Exception occurred while getting Unbxd Netcore Identity: ${e.message}")
        }

        return hashedIdentity
    }


    /**
     * A null appID becomes ""; buildIdentityPair reads the identity and guid again, and its mode
     * code goes out under x-e-code.
     */
    fun getPartnerParams(context: WeakReference<Context>): Map<String, Any> {
        val appId = Smartech.getInstance(context).appID ?: ""
        val guid = Smartech.getInstance(context).deviceUniqueId
        val identityPair = buildIdentityPair(context)

        return hashMapOf(
            "appId" to appId,
            "guid" to guid,
            "ncExternalIdentity" to identityPair.first,
            "x-e-code" to identityPair.second
        )
    }

    /**
     * The map comes from hashMapOf, so the order of the JSON fields is not fixed.
     */
    fun getPartnerParamsJson(context: WeakReference<Context>): String {
        val json = JSONObject(getPartnerParams(context))
        return json.toString()
    }

    /**
     * Does nothing when the context is cleared; the stored mode is left as is and is overwritten
     * on the next successful encryption.
     */
    fun clearEncryptedIdentity(context: WeakReference<Context>) {
        context.get()?.let {
            val preferenceInstance = SMTPreferenceHelper.getAppPreferenceInstance(it, null)
            preferenceInstance.setString("smt_partner_encrypted_identity_v2", "")
        }
    }
}
