/*
 * A marker interface with no methods, so implementing it requires no code.
 */
package com.peldalio.sdk.android.base;

public interface BaseState {
}
