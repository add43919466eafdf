package callbacks

/** A callback run once, when what it waits for is ready. */
typealias Supplier = () -> Unit
