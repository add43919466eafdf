/*
 * Converts protobuf remote config messages for feature flags and masking rules into the matching
 * JsonConfig model objects. The two internal functions are the entry points, and each hands off to
 * a private extension. Those extensions call one another down the nested messages: masking rules
 * lead to full masking, to each text rule and its mask-only block and patterns, and to each image
 * rule. Repeated fields are mapped element by element, so order and duplicates carry over.
 */
package app.masking.mapper

import com.solraren.core.config.model.JsonConfig
import com.solraren.proto.state.v1.RemoteConfig

@Suppress("TooManyFunctions")
internal fun convertFeatureFlag(flag: RemoteConfig.FeatureFlag): JsonConfig.FeatureFlag = flag.toFeatureFlag()

internal fun convertMaskingRules(rules: RemoteConfig.MaskingRules): JsonConfig.MaskingRules = rules.toMaskingRules()

private fun RemoteConfig.FeatureFlag.toFeatureFlag(): JsonConfig.FeatureFlag =
    JsonConfig.FeatureFlag(
        name = name,
        minVersion = minVersion,
        isEnabled = isEnabled,
    )

/**
 * An empty repeated list becomes an empty list here, not null.
 */
private fun RemoteConfig.MaskingRules.toMaskingRules(): JsonConfig.MaskingRules =
    JsonConfig.MaskingRules(
        fullMasking = fullMasking.toFullMasking(),
        textMaskingRules = textMaskingList.map { it.toTextMasking() },
        imageMaskingRules = imageMaskingList.map { it.toImageMasking() },
    )

private fun RemoteConfig.MaskingRulesFullMasking.toFullMasking(): JsonConfig.MaskingRulesFullMasking =
    JsonConfig.MaskingRulesFullMasking(
        appList = appList,
        sdkList = sdkList,
        flutterPluginList = flutterPluginList,
    )

private fun RemoteConfig.MaskingRulesImageMasking.toImageMasking(): JsonConfig.MaskingRulesImageMasking =
    JsonConfig.MaskingRulesImageMasking(
        appList = appList,
        maskAllImages = maskAllImages,
    )

/**
 * Only label and fastLookupRegex are checked for presence, so an unset one becomes null rather
 * than the proto default. The regex field is copied even when unset.
 */
private fun RemoteConfig.MaskingRulesTextMaskedPatterns.toMaskedPattern(): JsonConfig.MaskingRulesTextMaskedPatterns =
    JsonConfig.MaskingRulesTextMaskedPatterns(
        label = if (hasLabel()) label else null,
        regex = regex,
        fastLookupRegex = if (hasFastLookupRegex()) fastLookupRegex else null,
    )

private fun RemoteConfig.MaskingRulesTextMasking.toTextMasking(): JsonConfig.MaskingRulesTextMasking =
    JsonConfig.MaskingRulesTextMasking(
        isEnabled = isEnabled,
        appList = appList,
        maskAllText = maskAllText,
        maskOnly = maskOnly.toMaskOnly(),
    )

private fun RemoteConfig.MaskingRulesTextMaskingMaskOnly.toMaskOnly(): JsonConfig.MaskingRulesTextMaskingMaskOnly =
    JsonConfig.MaskingRulesTextMaskingMaskOnly(
        maskInputFields = maskInputFields,
        maskedPatterns = maskedPatternsList.map { it.toMaskedPattern() },
    )
