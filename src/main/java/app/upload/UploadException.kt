package app.upload

/** Why an upload cycle stopped. */
internal sealed class UploadException : Exception() {
    /** A batch's request failed or the server erred: it stays stored for the next cycle. */
    class NetworkRequestException : UploadException()
}
