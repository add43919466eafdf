package compose.bridge

import android.view.View
import bitmap.ViewBitmapProviderResult
import provider.ComposeInterfaceProvider
import screengraph.ScreenGraphParameters

/**
 * Fits anywhere a three-argument callback taking a view, its bitmap result and screen graph
 * parameters is expected.
 */
internal class ComposeScreenCapture(
    private val composeInterfaceProvider: ComposeInterfaceProvider
) : Function3<View, ViewBitmapProviderResult, ScreenGraphParameters, Unit>
{

    override fun invoke(
        group: View,
        viewBitmapProviderResult: ViewBitmapProviderResult,
        screenGraphParameters: ScreenGraphParameters,
    ) {
        // Only queries the compose interface; nothing else is done with the arguments.
        composeInterfaceProvider.get()
    }
}
