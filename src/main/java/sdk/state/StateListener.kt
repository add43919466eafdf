/*
 * Declares callbacks for state changes, each passed the SdkStateManager and a StateChange. Every
 * method has an empty default body, so an implementer overrides only the events it needs and
 * ignores the rest.
 */
package sdk.state

import analytics.model.SdkState.StateChange

interface StateListener {

    /**
     * The service list is typed List<*>, so implementers must check element types before using
     * them.
     */
    fun onServicesCreated(stateManager: SdkStateManager, service: List<*>, change: StateChange) {

    }

    fun onSaved(stateManager: SdkStateManager, change: StateChange) {

    }

    fun onRestored(stateManager: SdkStateManager, change: StateChange) {

    }

    fun onDeleted(stateManager: SdkStateManager, change: StateChange) {

    }

    fun onDeactivated(stateManager: SdkStateManager, change: StateChange) {

    }

    fun onActivated(stateManager: SdkStateManager, change: StateChange) {

    }

    fun onDestroyed(stateManager: SdkStateManager, change: StateChange) {

    }

    fun onServicesAttached(stateManager: SdkStateManager, service: List<*>, change: StateChange) {

    }

    fun onServicesRemoved(stateManager: SdkStateManager, service: List<*>, change: StateChange) {

    }

    fun onDetached(stateManager: SdkStateManager, change: StateChange) {

    }

    fun onServicesDetached(stateManager: SdkStateManager, service: List<*>, change: StateChange) {

    }
}
