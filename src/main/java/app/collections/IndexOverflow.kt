/*
 * Throws ArithmeticException on index overflow; its Nothing type ends the caller's expression.
 */
package app.collections

internal fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
