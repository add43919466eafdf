package state

/**
 * Holds one value that any thread may read or replace; the last write wins.
 */
interface StateHolder<T> {
    var value: T
}
