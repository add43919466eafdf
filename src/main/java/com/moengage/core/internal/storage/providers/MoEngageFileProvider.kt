package com.moengage.core.internal.storage.providers

import androidx.annotation.Keep
import androidx.core.content.FileProvider
import resources.ProviderResources

/**
 * Subclass of Androidx's FileProvider that is set up with the SDK's own file paths resource.
 */
@Keep class MoEngageFileProvider : FileProvider(ProviderResources.filePaths)
