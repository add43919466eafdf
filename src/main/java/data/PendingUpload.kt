package data

/**
 * What a user of an environment has waiting: its sessions with events, whether the user itself is
 * still to be sent (a new user), its identity and the user properties set since the last upload.
 */
class PendingUpload(
    val environmentId: String,
    val userId: String,
    val sessionKeys: List<String>,
    private val newUser: Boolean,
    val identity: String,
    val userProperties: Map<String, String>,
) {
    fun hasUserProperties(): Boolean = newUser

    fun hasIdentity(): Boolean = identity.isNotEmpty()
}
