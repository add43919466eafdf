// The generated messages of RemoteConfig.proto stand as top-level classes named RemoteConfig$Message;
// Kotlin names them RemoteConfig.Message, as protoc's outer class would hold them.
package com.solraren.proto.state.v1

/**
 * Holds nothing but type aliases, so it has no state and nothing to initialize. Each alias lets
 * Kotlin code write RemoteConfig.X for the top-level class RemoteConfig$X, and nothing is
 * converted at run time.
 */
object RemoteConfig {
    typealias ApiErrors = `RemoteConfig$ApiErrors`
    typealias BodyAttributePath = `RemoteConfig$BodyAttributePath`
    typealias ClientMode = `RemoteConfig$ClientMode`
    typealias CollectionRule = `RemoteConfig$CollectionRule`
    typealias ConfigMetadata = `RemoteConfig$ConfigMetadata`
    typealias CsInAppConfig = `RemoteConfig$CsInAppConfig`
    typealias CustomHeader = `RemoteConfig$CustomHeader`
    typealias FeatureFlag = `RemoteConfig$FeatureFlag`
    typealias MaskingRules = `RemoteConfig$MaskingRules`
    typealias MaskingRulesFullMasking = `RemoteConfig$MaskingRulesFullMasking`
    typealias MaskingRulesImageMasking = `RemoteConfig$MaskingRulesImageMasking`
    typealias MaskingRulesTextMaskedPatterns = `RemoteConfig$MaskingRulesTextMaskedPatterns`
    typealias MaskingRulesTextMasking = `RemoteConfig$MaskingRulesTextMasking`
    typealias MaskingRulesTextMaskingMaskOnly = `RemoteConfig$MaskingRulesTextMaskingMaskOnly`
    typealias NorlaVoConfig = `RemoteConfig$NorlaVoConfig`
    typealias ProjectConfig = `RemoteConfig$ProjectConfig`
    typealias RemoteConfiguration = `RemoteConfig$RemoteConfiguration`
    typealias StaticResourceManager = `RemoteConfig$StaticResourceManager`
    typealias Survey = `RemoteConfig$Survey`
    typealias SurveyTargeting = `RemoteConfig$SurveyTargeting`
    typealias VoiceOfCustomer = `RemoteConfig$VoiceOfCustomer`
    /**
     * OptionalWebviewSettings in the config package returns this same class from getWebview. Java
     * code there names it RemoteConfig$WebviewSettings directly, because the alias exists only for
     * Kotlin.
     */
    typealias WebviewSettings = `RemoteConfig$WebviewSettings`
}
