package app.collections

/**
 * Base of the mutable sets here; subclasses give the elements, membership and removal.
 */
abstract class AbstractSetBase<E> : AbstractMutableSet<E>()
