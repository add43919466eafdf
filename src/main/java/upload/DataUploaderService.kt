package upload

import sdk.state.SdkStateManager

/** One upload cycle of product analytics' data. */
interface DataUploaderService {
    fun upload(dataStore: EventStore, stateManager: SdkStateManager, maxBatchSize: Int, batchCount: Int): Boolean

    interface UploaderFactory {
        fun create(infoBuilder: InfoBuilder): DataUploaderService
    }
}
