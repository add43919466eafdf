/*
 * Keeps the given view masking registry in a private field.
 */
package app.replay.masking

import app.masking.rules.ViewMaskingRegistry

class MaskingStateHolder(norlaVoMaskingStateManager: ViewMaskingRegistry) {
    private val maskingStateManager: ViewMaskingRegistry = norlaVoMaskingStateManager
}
