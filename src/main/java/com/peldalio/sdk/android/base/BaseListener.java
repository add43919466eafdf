/*
 * A marker interface that declares no methods, so implementers need no extra code.
 */
package com.peldalio.sdk.android.base;

public interface BaseListener {
}
