/*
 * Maps unified analytics protos back to stored state values and screen custom variables, and
 * builds the reverse forms from plain strings and CustomVariable objects. The list and map helpers
 * apply the single-item converter to every element, and event identifiers pair a default numeric
 * ID with a random UUID.
 */
package app.unified.mapping

import analytics.model.ManualScreenViewProperties.CustomVariable
import app.device.defaultId
import com.solraren.proto.state.v1.State
import com.solraren.proto.unifiedanalytics.ingest.v1.ScreenCustomVariableDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.ValueDsl
import java.util.UUID

internal fun UnifiedAnalyticsCommonProtos.Value.toStateValue(): State.Value {
    // Every value is carried as a string.
    return State.Value.newBuilder().setString(string).build()
}

internal fun Map<String, UnifiedAnalyticsCommonProtos.Value>.toStateValueMap(): Map<String, State.Value> {
    return mapValues { (_, value) -> value.toStateValue() }
}

private fun UnifiedAnalyticsCommonProtos.ScreenCustomVariable.fromScreenCustomVariable(): CustomVariable? {
    return if (index < 0) {
        // Variables with a negative index are skipped.
        null
    } else {
        // Only the string form of the value is read into the variable.
        CustomVariable(index, name, value.string)
    }
}

internal fun List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable>.fromScreenCustomVariables(): List<CustomVariable> {
    // mapNotNull drops skipped entries, so the result can be shorter than the input; for example,
    // indexes 2 and -1 yield one variable.
    return mapNotNull { it.fromScreenCustomVariable() }
}

internal fun CustomVariable.toScreenCustomVariable(): UnifiedAnalyticsCommonProtos.ScreenCustomVariable {
    return ScreenCustomVariableDsl.create(UnifiedAnalyticsCommonProtos.ScreenCustomVariable.newBuilder()).apply {
        // Index, name and string value all carry over, so fromScreenCustomVariables restores this
        // variable whenever its index is not negative.
        index = this@toScreenCustomVariable.index
        name = this@toScreenCustomVariable.name
        value = ValueDsl.create(UnifiedAnalyticsCommonProtos.Value.newBuilder()).apply {
            stringValue = this@toScreenCustomVariable.value
        }.build()
    }.build()
}

internal fun List<CustomVariable>.toScreenCustomVariables(): List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable> {
    return map { it.toScreenCustomVariable() }
}

/**
 * Keys stay as they are, and each string is wrapped in its own Value.
 */
internal fun Map<String, String>.toStringValueMap(): Map<String, UnifiedAnalyticsCommonProtos.Value> {
    return mapValues { (_, value) ->
        ValueDsl.create(UnifiedAnalyticsCommonProtos.Value.newBuilder()).apply {
            stringValue = value
        }.build()
    }
}

internal fun UnifiedAnalyticsCommonProtos.EventIdentifier.Builder.createEventIdentifier(): UnifiedAnalyticsCommonProtos.EventIdentifier {
    // Each call sets a newly drawn random UUID alongside the numeric ID.
    return this
        .setJavascriptCompatibleId(Long.defaultId())
        .setUuid(UUID.randomUUID().toString())
        .build()
}
