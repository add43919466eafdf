/*
 * Holds one SDK instance's in-app state in memory: campaign lists, payloads and settings loaded
 * from an InAppRepository, plus visible nudges, pending nudge positions and test events that
 * callers add and clear. updateCache is the bulk refresh and replaces every repository-derived
 * field in one pass, while the add and remove helpers change single entries. The shared
 * collections are wrapped by Collections.synchronized*, so each single add, remove or clear call
 * is atomic on its own.
 */
package app.galvetec

import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings
import com.moengage.inapp.internal.model.testinapp.TestInAppEvent
import com.moengage.inapp.internal.model.testinapp.TestInAppMeta
import inapp.frequency.JsonUtils
import inapp.frequency.ScreenData
import inapp.model.CampaignSet
import inapp.model.LastShownNudge
import inapp.model.NudgeCache
import inapp.position.NudgePosition
import inapp.state.CampaignState
import java.util.Collections
import sdk.model.SdkInstance

class GalveTec(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_9.9.1_GalveTec"

    var nudgeCache: NudgeCache? = null

    /**
     * Campaign ids are added and removed one at a time through addNudgeCampaign and
     * removeNudgeCampaign; because this is a set, adding an id twice keeps one copy.
     */
    val nudgeCampaignIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    var primaryCampaigns: CampaignSet? = null

    var secondaryCampaigns: CampaignSet? = null

    /**
     * The setter is private and only updateCache assigns it, swapping in the whole map built by
     * JsonUtils.toPayloadMap rather than editing entries.
     */
    var campaignPayloads: Map<Any, Any> = Collections.synchronizedMap(emptyMap<Any, Any>())
        private set

    var shownCampaignIds: Set<String> = emptySet()

    // key --> activityName, value --> set of campaignId
    val visibleNonIntrusiveNudges: MutableMap<String, MutableSet<String>> =
        Collections.synchronizedMap(mutableMapOf())

    val visibleNudgeCampaigns: MutableMap<Any, Any> =
        Collections.synchronizedMap(mutableMapOf())

    var nudgeFilter: ((Any?) -> Any?)? = null
        private set

    var lastShownNudge: LastShownNudge? = null

    /**
     * These four lists are read-only from outside and are replaced together on each updateCache
     * call, each from its own repository query passed through RepositoryMapper.toCampaigns.
     */
    var campaigns: List<Any> = emptyList()
        private set
    var globalCampaigns: List<Any> = emptyList()
        private set
    var eligibleCampaigns: List<Any> = emptyList()
        private set
    var orderedCampaigns: List<Any> = emptyList()
        private set

    val nudgeList: MutableList<Any> = mutableListOf()

    /**
     * addPendingNudgeCall queues positions in insertion order, and clearPendingNudgeCalls drops
     * them all at once.
     */
    val pendingNudgeCalls = Collections.synchronizedList(mutableListOf<NudgePosition>())

    /**
     * addNortaVanEvent appends test events in arrival order, and clearNortaVanEvents empties the
     * list.
     */
    val nortaVanEvents = Collections.synchronizedList(mutableListOf<TestInAppEvent>())
    var frequencyCapSettings: FrequencyCapSettings? = null
        private set
    var campaignState: CampaignState? = null

    var screenData: ScreenData? = null
        private set

    var nudgeBlocked: Boolean = false

    var nortaVanMeta: TestInAppMeta? = null

    /**
     * campaignState reads nortaVanMeta before updateNortaVanMeta refreshes it below, so it sees
     * the value held before this call.
     */
    fun updateCache(repository: InAppRepository) {
        sdkInstance.logger.log { "$tag updateCache(): " }
        // A fresh mapper is made on every refresh, so no mapping state carries over between calls.
        val mapper = RepositoryMapper()
        campaigns = mapper.toCampaigns(repository.getCampaigns())
        globalCampaigns = mapper.toCampaigns(repository.getGlobalCampaigns())
        campaignPayloads = JsonUtils.toPayloadMap(mapper.toCampaigns(repository.getPayloadCampaigns()))
        campaignState = JsonUtils.getCampaignState(repository, nortaVanMeta, mapper)
        eligibleCampaigns = mapper.toCampaigns(repository.getEligibleCampaigns())
        orderedCampaigns = mapper.toCampaigns(repository.getOrderedCampaigns())
        updateNortaVanMeta(repository)
        // Frequency-cap settings are stored as the repository returns them, without going through
        // the mapper.
        frequencyCapSettings = repository.getFrequencyCapSettings()
    }

    fun updateScreenData(screenData: ScreenData) {
        this.screenData = screenData
    }

    fun updateNortaVanMeta(inAppRepository: InAppRepository) {
        nortaVanMeta = JsonUtils.getNortaVanMeta(inAppRepository)
    }

    fun addNortaVanEvent(nortaVanEvent: TestInAppEvent) {
        nortaVanEvents.add(nortaVanEvent)
    }

    fun addVisibleNonIntrusiveNudge(campaignId: String, currentActivityName: String) {
        // The first campaign for an activity creates its set and later ones join it; a repeated
        // campaignId for the same activity is kept only once.
        if (visibleNonIntrusiveNudges.containsKey(currentActivityName)) {
            visibleNonIntrusiveNudges[currentActivityName]?.add(campaignId)
        } else {
            visibleNonIntrusiveNudges[currentActivityName] = mutableSetOf(campaignId)
        }
    }

    fun removeNudgeCampaign(campaignId: String) {
        nudgeCampaignIds.remove(campaignId)
    }

    fun addNudgeCampaign(campaignId: String) {
        nudgeCampaignIds.add(campaignId)
    }

    fun removeVisibleNonIntrusiveNudge(campaignId: String, activityName: String) {
        sdkInstance.logger.log {
            "$tag removeVisibleNonIntrusiveNudge() : currentActivity: $activityName, campaignId: $campaignId"
        }
        // Nothing happens when the activity has no entry, and removing its last campaign leaves an
        // empty set under that activity key.
        visibleNonIntrusiveNudges[activityName]?.remove(campaignId)
    }

    fun clearPendingNudgeCalls() {
        pendingNudgeCalls.clear()
    }

    fun clearNortaVanEvents() {
        nortaVanEvents.clear()
    }

    fun addPendingNudgeCall(position: NudgePosition) {
        pendingNudgeCalls.add(position)
    }
}
