package resources

import ae.elnetia.android.R

/**
 * XML resources of the analytics SDK.
 */
object XmlResources {
    const val debugLogPaths = R.xml.debug_log_paths
}
