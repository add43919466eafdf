package resources

import ae.elnetia.android.R

/**
 * Resources of the SDK's content providers.
 */
object ProviderResources {
    const val filePaths = R.xml.moengage_file_paths
}
