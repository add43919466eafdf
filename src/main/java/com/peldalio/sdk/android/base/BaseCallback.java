/*
 * A marker interface with no methods, so implementing it places no obligations on a class.
 */
package com.peldalio.sdk.android.base;

public interface BaseCallback {
}
