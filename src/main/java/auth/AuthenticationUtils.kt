/*
 * Builds authentication failure objects from server error responses. createAuthFailure marks the
 * failure as a JWT failure for the account of the given SDK instance. It translates the response's
 * string error code through mapErrorCode and copies the payload, token content and message
 * unchanged. parseErrorCode works on its own and turns a code string into a number, or null when
 * that fails.
 */
package auth

import On.d1
import failure.AuthenticationError
import failure.AuthenticationErrorCode
import failure.AuthenticationFailure
import failure.TokenType
import model.SdkInstance
import network.AuthErrorResponse
import utils.CoreUtils

object AuthenticationUtils {

    @JvmStatic
    fun createAuthFailure(
        error: AuthErrorResponse,
        sdkInstance: SdkInstance
    ): AuthenticationFailure {
        return AuthenticationFailure(
            meta = CoreUtils.getAccountMeta(sdkInstance),
            tokenType = TokenType.JWT,
            error = AuthenticationError.Jwt(
                errorCode = mapErrorCode(error.errorCode),
                payload = error.payload,
                tokenContent = error.tokenContent,
                errorMessage = error.errorMessage
            )
        )
    }

    @JvmStatic
    fun parseErrorCode(error: String): Int? {
        // Any exception thrown while converting the string, including a NumberFormatException from
        // toInt, becomes a null result instead of a throw.
        return runCatching {
            error.d1("E_").toInt()
        }.getOrNull()
    }

    @JvmStatic
    fun mapErrorCode(error: String): AuthenticationErrorCode {
        // Codes must match exactly, including the E_ prefix, so an unlisted string such as
        // "E_4011" maps to UNKNOWN.
        return when (error) {
            "E_4000" -> AuthenticationErrorCode.DECRYPTION_FAILED
            "E_4001" -> AuthenticationErrorCode.HEADER_TYPE_INCOMPATIBLE
            "E_4002" -> AuthenticationErrorCode.PAYLOAD_CONTENT_MISSING
            "E_4010" -> AuthenticationErrorCode.TIME_CONSTRAINT_FAILURE
            "E_4030" -> AuthenticationErrorCode.INVALID_SIGNATURE
            "E_4031" -> AuthenticationErrorCode.IDENTIFIER_MISMATCH
            "1001", "1002" -> AuthenticationErrorCode.TOKEN_NOT_AVAILABLE
            else -> AuthenticationErrorCode.UNKNOWN
        }
    }
}
