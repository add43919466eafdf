/*
 * An empty abstract type: it declares nothing and is usable only through subclasses.
 */
package com.peldalio.sdk.android.bank;

public abstract class BankBase {
}
