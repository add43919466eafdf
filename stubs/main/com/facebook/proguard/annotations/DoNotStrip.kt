// Stand-in for React Native's DoNotStrip: marks members that the minifier keeps.
package com.facebook.proguard.annotations

@Retention(AnnotationRetention.BINARY)
annotation class DoNotStrip
