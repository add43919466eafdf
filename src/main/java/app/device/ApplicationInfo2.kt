/*
 * Holds identifying and build data for an application as immutable values, with equality, hashing
 * and a text form that all use the same nine properties, so two instances match only when every
 * field matches.
 */
package app.device

class ApplicationInfo(
    val appName: String,
    val packageName: String,
    val versionString: String,
    val versionCode: Long,
    val applicationId: String,

    val minSdkVersion: Int,
    val targetSdkVersion: Int,
    val compileSdkVersion: Int,

    val kotlinVersion: String,
) {
    /**
     * A reference check comes first, then a type check, then each field in declaration order, and
     * it returns false at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationInfo) return false
        if (appName != other.appName) return false
        if (packageName != other.packageName) return false
        if (versionString != other.versionString) return false
        if (versionCode != other.versionCode) return false
        if (applicationId != other.applicationId) return false
        if (minSdkVersion != other.minSdkVersion) return false
        if (targetSdkVersion != other.targetSdkVersion) return false
        if (compileSdkVersion != other.compileSdkVersion) return false
        if (kotlinVersion != other.kotlinVersion) return false
        return true
    }

    /**
     * Folds each field's hash in with the multiplier 31, in the same order equals compares them,
     * so equal objects always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + versionString.hashCode()
        result = 31 * result + versionCode.hashCode()
        result = 31 * result + applicationId.hashCode()
        result = 31 * result + minSdkVersion.hashCode()
        result = 31 * result + targetSdkVersion.hashCode()
        result = 31 * result + compileSdkVersion.hashCode()
        result = 31 * result + kotlinVersion.hashCode()
        return result
    }

    /**
     * Lists every property by name, in declaration order.
     */
    override fun toString(): String {
        return "ApplicationInfo(appName=$appName, packageName=$packageName, versionString=$versionString, versionCode=$versionCode, applicationId=$applicationId, minSdkVersion=$minSdkVersion, targetSdkVersion=$targetSdkVersion, compileSdkVersion=$compileSdkVersion, kotlinVersion=$kotlinVersion)"
    }

}
