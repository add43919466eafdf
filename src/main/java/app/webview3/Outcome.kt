/*
 * Sealed root of outcome types, such as ImmediateOutcome.
 */
package app.webview3

internal sealed class Outcome
