package bridge

/** Which product started, as the core tells it: whether session replay (engagement) starts with it. */
data class ProductEvent(val engagementEnabled: Boolean)
