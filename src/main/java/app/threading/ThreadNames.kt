/*
 * Builds and parses thread and tag names that share one fixed prefix, so a thread's name alone
 * shows whether it carries that prefix and, for instance threads, which instance name it holds.
 */
package app.threading

object ThreadNames {
    fun buildTagName(baseTag: String?, instanceName: String?): String {
        // There are four shapes: with neither value, the bare prefix; with baseTag only,
        // prefix-baseTag; with both, prefix-Instance-instanceName-baseTag; with instanceName only,
        // prefix-Instance-instanceName.
        return if (instanceName == null) {
            baseTag?.let { "MoEngage-$it" } ?: "MoEngage"
        } else if (baseTag != null) {
            "MoEngage-Instance-$instanceName-$baseTag"
        } else {
            "MoEngage-Instance-$instanceName"
        }
    }

    fun buildThreadName(tag: String, threadNumber: Int): String {
        return "$tag-$threadNumber"
    }

    fun isMoEngageThread(threadName: String): Boolean {
        return threadName.startsWith("MoEngage")
    }

    fun extractInstanceName(threadName: String): String? {
        return if (isInstanceThread(threadName)) {
            // For a name built as prefix-Instance-main-Core, the split yields prefix, Instance,
            // main and Core, so index 2 is "main".
            threadName.split("-")[2]
        } else {
            null
        }
    }

    fun isInstanceThread(threadName: String): Boolean {
        // This is a substring test, so any name containing "Instance" anywhere counts, not only
        // names built by buildTagName.
        return threadName.contains("Instance")
    }
}
