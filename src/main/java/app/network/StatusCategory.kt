package app.network

/** The class of an HTTP status; -1 (no answer) and anything else unknown is UNKNOWN. */
enum class StatusCategory { INFORMATIONAL, SUCCESS, REDIRECTION, CLIENT_ERROR, SERVER_ERROR, UNKNOWN }

fun Int.toStatus(): StatusCategory = when (this) {
    in 100..199 -> StatusCategory.INFORMATIONAL
    in 200..299 -> StatusCategory.SUCCESS
    in 300..399 -> StatusCategory.REDIRECTION
    in 400..499 -> StatusCategory.CLIENT_ERROR
    in 500..599 -> StatusCategory.SERVER_ERROR
    else -> StatusCategory.UNKNOWN
}
