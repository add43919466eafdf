/*
 * Declares ActionCallback, a subtype of Callback that adds no members of its own.
 */
package app.action;

import Of.Callback;

public interface ActionCallback extends Callback {
}
