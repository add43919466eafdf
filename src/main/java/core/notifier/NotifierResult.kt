/*
 * Pairs an enabled flag with `NotifierData` for concrete subclasses to carry.
 */
package core.notifier

import data.NotifierData

abstract class NotifierResult(val isEnabled: Boolean, val data: NotifierData)
