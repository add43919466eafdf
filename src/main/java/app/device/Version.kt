/*
 * Parses dotted version strings with an optional part after a hyphen into pooled Version objects
 * and compares two of them component by component. parse gets an instance from a shared pool and
 * fills it through setComponents. release hands each component, and then the Version itself, back
 * to their pools. equals and hashCode both depend only on the two mutable fields.
 */
package app.device

/**
 * Instances are only built through create, which may return a pooled object, so callers set their
 * state with setComponents before using one.
 */
class Version private constructor() {

    private var _components: List<SemanticVersion> = emptyList()
    private var _prerelease: SemanticVersion? = null


    override fun equals(other: Any?): Boolean {
        if (other is Version) {
            return _components == other._components && _prerelease == other._prerelease
        }
        return super.equals(other)
    }

    /**
     * Walks indexes up to the longer list and pads the shorter one with the parsed "0". For "1.2"
     * against "1.2.0", index 2 compares that zero part with "0". The first pair that differs
     * decides the result, and the part after the hyphen is compared only when every component pair
     * is equal.
     */
    fun compareVersions(version: Version, operator: VersionOperator): Int {
        val components = _components
        val thatComponents = version._components

        for (i in 0 until maxOf(components.size, thatComponents.size)) {
            val component = components.getOrNull(i) ?: zeroPart
            val thatComponent = thatComponents.getOrNull(i) ?: zeroPart
            if (component != thatComponent) {
                return component.compareWith(thatComponent, operator)
            }
        }

        // A missing part after the hyphen is treated as the same zero part, so both sides always
        // have something to compare.
        val prerelease = _prerelease ?: zeroPart
        val thatPrerelease = version._prerelease ?: zeroPart

        return prerelease.compareWith(thatPrerelease, operator)
    }

    fun setComponents(components: List<SemanticVersion>, prerelease: SemanticVersion?) {
        _components = components
        _prerelease = prerelease
    }

    override fun hashCode(): Int {
        var result = _components.hashCode()
        result = 31 * result + (_prerelease?.hashCode() ?: 0)
        return result
    }

    companion object {
        fun parse(version: String): Version {
            // The limit keeps every hyphen after the first in the prerelease text. "1.0-rc-1"
            // gives components "1.0" and prerelease "rc-1".
            val prereleaseSplit = version.trim().split("-", limit = 2)
            val parsedPrerelease = prereleaseSplit.getOrNull(1)?.let { SemanticVersion.parse(it) }

            val versionComponents = prereleaseSplit[0].split(".").map {
                SemanticVersion.parse(it)
            }
            return create().apply {
                setComponents(versionComponents, parsedPrerelease)
            }
        }

        private val zeroPart = SemanticVersion.parse("0")
        private val pool = Recycler<Version>()
        private val versionSupplier = VersionSupplier { Version() }

        fun create(): Version {
            return pool.acquire(versionSupplier)
        }

        /**
         * Components go back to their pool before the Version that holds them is returned to its
         * own pool.
         */
        fun release(version: Version) {
            version._components.forEach { SemanticVersion.release(it) }
            version._prerelease?.let { SemanticVersion.release(it) }
            pool.release(version)
        }
    }

}
