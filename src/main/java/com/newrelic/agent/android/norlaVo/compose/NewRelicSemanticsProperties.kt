package com.newrelic.agent.android.norlaVo.compose

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Custom semantic property key for New Relic privacy. */
val NewRelicPrivacyKey =
    SemanticsPropertyKey<String>("NewRelicPrivacy")

/**
 * Extension property to access [NewRelicPrivacyKey] within the semantics tree.
 */
var SemanticsPropertyReceiver.newRelicPrivacy by NewRelicPrivacyKey
