// Robolectric as Android's host: like Android, it creates the manifest's content providers (the
// androidx.startup provider among them) before Application.onCreate; Robolectric's own runner
// leaves them out unless its environment is told to install them.
package host

import javax.inject.Inject
import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass, injector) {
  companion object {
    private val injector = defaultInjector()
      .bind(TestEnvironmentSpec::class.java, TestEnvironmentSpec(HostEnvironment::class.java)).build()
  }
}

class HostEnvironment @Inject constructor(
  @Named("runtimeSdk") runtimeSdk: Sdk,
  @Named("compileSdk") compileSdk: Sdk,
  shadowProviders: Array<ShadowProvider>,
  lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
  init {
    setInstallContentProviders(true)
  }
}
