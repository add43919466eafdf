/*
 * Checks that the React host's native modules map returns an instance of exactly ObraNorModule,
 * not a subclass, under the name ObraNor.
 */
package com.obranor

import ae.elnetia.android.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import host.HostRunner
import org.robolectric.RuntimeEnvironment

@RunWith(HostRunner::class)
class ObraNorTest {
  @Test
  fun moduleIsFoundUnderItsName() {
    val module = (RuntimeEnvironment.getApplication() as MainApplication).reactHost.nativeModules["ObraNor"]
    assertEquals(ObraNorModule::class.java, module!!.javaClass)
  }
}
