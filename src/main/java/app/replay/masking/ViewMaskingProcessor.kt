/*
 * Walks a view tree and decides for each view whether it is masked by folding an ordered chain of
 * rules over an Unspecified decision. Which chain runs depends on whether the view has a parent
 * view, carries a foreground, background or image mask, and is maskable.
 */
package app.replay.masking

import app.masking.rules.MaskingRulesRepository
import views.ViewLight
import masking.ExcludedViewRule
import masking.ForceMaskSourceRule
import masking.ForceUnmaskRule
import masking.ChildrenRule
import masking.ViewLightRule
import masking.InputRule
import masking.RootFinalizeRule
import masking.MaskDecision
import masking.applyRule
import masking.ForceMaskFinalizeRule
import masking.InputFinalizeRule
import masking.ForceUnmaskFinalizeRule

class ViewMaskingProcessor(norlaVoConfiguration: MaskingRulesRepository) {
    private val configuration: MaskingRulesRepository = norlaVoConfiguration
    /**
     * Only its initializer sets this within the class, so every chain's first rule receives NONE.
     */
    private var maskingPolicy: MaskingSource = MaskingSource.NONE

    /**
     * The parent argument is the view this call recursed from and feeds ChildrenRule.
     * viewLight.parentView() only selects which chain runs.
     */
    fun applyMasking(viewLight: ViewLight, parent: ViewLight?) {
        // The rule chain depends on whether the view has a parent view and any explicit masks
        val decision =
            if (viewLight.parentView() != null && viewLight.foregroundMask() == null && viewLight.backgroundMask() == null && viewLight.imageMask() == null) {
                // This chain is for a view that has a parent view and no explicit masks. Its rules
                // run in this order: forced source, exclusion, force-unmask, the view's own state,
                // the parent, then root finalization.
                MaskDecision.Unspecified
                    .applyRule(ForceMaskSourceRule(maskingPolicy))
                    .applyRule(ExcludedViewRule(configuration))
                    .applyRule(ForceUnmaskRule(configuration, viewLight))
                    .applyRule(ViewLightRule(viewLight))
                    .applyRule(ChildrenRule(parent))
                    .applyRule(RootFinalizeRule(configuration))
            } else if (viewLight.foregroundMask() == null && viewLight.backgroundMask() == null && viewLight.imageMask() == null && viewLight.isMaskable()) {
                // Reached only by a parentless view that has no explicit masks and reports
                // isMaskable() as true.
                MaskDecision.Unspecified
                    .applyRule(ForceMaskSourceRule(maskingPolicy))
                    .applyRule(InputRule(configuration))
                    .applyRule(ViewLightRule(viewLight))
                    .applyRule(ChildrenRule(parent))
                    .applyRule(ForceMaskFinalizeRule(configuration))
                    .applyRule(InputFinalizeRule(configuration))
            } else if (viewLight.foregroundMask() == null && viewLight.backgroundMask() == null && viewLight.imageMask() == null) {
                // A parentless, unmaskable view without explicit masks gets the shortest chain.
                MaskDecision.Unspecified
                    .applyRule(ForceMaskSourceRule(maskingPolicy))
                    .applyRule(ViewLightRule(viewLight))
                    .applyRule(ChildrenRule(parent))
                    .applyRule(InputFinalizeRule(configuration))
            } else {
                // Any view with at least one explicit mask lands here, whether or not it has a
                // parent view.
                MaskDecision.Unspecified
                    .applyRule(ForceMaskSourceRule(maskingPolicy))
                    .applyRule(ExcludedViewRule(configuration))
                    .applyRule(ForceUnmaskFinalizeRule(configuration))
                    .applyRule(ViewLightRule(viewLight))
                    .applyRule(ChildrenRule(parent))
                    .applyRule(InputFinalizeRule(configuration))
            }


        // An Unspecified result leaves the view's masked flag and mask source untouched.
        if (decision != MaskDecision.Unspecified) {
            when (decision) {
                is MaskDecision.Mask -> {
                    viewLight.setMasked(true)
                    viewLight.setMaskSource(decision.value)
                }
                is MaskDecision.Unmask -> {
                    viewLight.setMasked(false)
                    viewLight.setMaskSource(decision.value)
                }
                else -> {}
            }
        }

        // Each child is evaluated after its parent's decision is written. Recursion depth equals
        // tree depth.
        viewLight.children().forEach {
            applyMasking(it, parent = viewLight)
        }
    }
}
