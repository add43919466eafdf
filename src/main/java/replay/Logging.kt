package replay

public interface Logging {
    /**
     * A single process-wide handler shared by every caller.
     */
    public companion object {
        // Receives every logged throwable; does nothing until replaced.
        public var errorHandler: (String, Throwable?, Map<String, String>?) -> Unit = { _, _, _ -> }
    }
}
