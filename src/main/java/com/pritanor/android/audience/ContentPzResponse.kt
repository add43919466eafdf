/*
 * Extends SMTResponse with two lists of ContentPzRule that start empty and are exposed only
 * through read-only properties, so callers add to or read them in place rather than swapping them
 * out.
 */
package com.pritanor.android.audience

import com.pritanor.android.network.models.SMTResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ContentPzResponse : SMTResponse() {

    /*Content pz related*/

    private val _cpzRulesTest = arrayListOf<ContentPzRule>()
    private val _cpzRules = arrayListOf<ContentPzRule>()


    val cpzRulesTest: ArrayList<ContentPzRule>
        get() = _cpzRules

    val cpzRules: ArrayList<ContentPzRule>
        get() = _cpzRulesTest

    /**
     * Starts false and nothing in this class sets it, so whoever builds the response has to assign
     * it.
     */
    var isListAndSegmentPresent = false

    override fun toString(): String {
        return "SMTContentPzResponse(cpzRulesTest=$_cpzRulesTest, cpzRules=$_cpzRules)"
    }

}
