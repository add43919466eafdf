/*
 * Returns a new AndroidPlatform on each call, so its strings are built again every time.
 */
@file:JvmName("PlatformKt")

package com.peldalio.shared

fun getPlatform(): Platform = AndroidPlatform()
