package app.animation

import ca.ModuleListener
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import db.PlatformBitmapFactory
import eb.CacheSettings
import gb.ExecutorSupplier
import java.util.concurrent.ExecutorService

/**
 * Creates an animated-image factory once and hands back the cached instance afterwards.
 * createFactory builds AnimatedFactoryV2Impl reflectively from the given bitmap factory,
 * executors, cache settings and flags. The loaded flag is set only after a non-null result, so a
 * failed attempt leaves both fields unchanged and the next call tries again.
 */
object AnimatedFactoryHolder {

    private var factory: AnimatedFactory? = null
    /**
     * Becomes true only once factory is non-null, and never goes back to false.
     */
    private var factoryLoaded = false

    @JvmStatic
    fun createFactory(
        platformBitmapFactory: PlatformBitmapFactory,
        executorSupplier: ExecutorSupplier,
        cacheSettings: CacheSettings,
        useBackgroundExecutor: Boolean,
        downscaleFrameToDrawableDimensions: Boolean,
        firstIntSetting: Int,
        secondIntSetting: Int,
        executorService: ExecutorService
    ): AnimatedFactory? {
        // After the first success, later calls skip this block, so their arguments are ignored and
        // the first factory is returned.
        if (!factoryLoaded) {
            try {
                val constructor = AnimatedFactoryV2Impl::class.java.getConstructor(
                    PlatformBitmapFactory::class.java,
                    ExecutorSupplier::class.java,
                    CacheSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ModuleListener::class.java
                )
                factory = constructor.newInstance(
                    platformBitmapFactory,
                    executorSupplier,
                    cacheSettings,
                    useBackgroundExecutor,
                    downscaleFrameToDrawableDimensions,
                    firstIntSetting,
                    secondIntSetting,
                    executorService
                ) as AnimatedFactory
            } catch (e: Throwable) {
                // The factory stays null if it can't be constructed.
            }
            if (factory != null) {
                factoryLoaded = true
            }
        }
        return factory
    }
}
