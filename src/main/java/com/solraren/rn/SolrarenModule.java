/*
 * Receives the analytics calls that JavaScript makes and forwards each one to the AnalyticsBridge
 * held in implementation, converting most numeric arguments from double on the way. The
 * constructor builds two bridges from the same dependencies: a NoOpBridgeModule used first, and a
 * TransitionBridgeModule that start(true, ...) or configureProductAnalytics installs. Nothing
 * switches back, so calls made before that switch reach the no-op bridge and calls made after it
 * reach the transition bridge. Several JavaScript method names forward to bridge methods with
 * different names, so the target of each call is the one written in its body.
 */
package com.solraren.rn;

import com.solraren.rn.eventEmitter.CSEventEmitterModuleImpl;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Map;

import analytics.AnalyticsBridge;
import analytics.NoOpBridgeModule;
import analytics.TransitionBridgeModule;

import util.ModuleListener;
import util.ReactNativeViewFinder;

import webview.WebViewInjector;

@Instrumented
public class SolrarenModule extends NativeSolrarenModuleSpec {
    /**
     * Not final because start and configureProductAnalytics replace it; each method uses whichever
     * bridge was installed last.
     */
    private AnalyticsBridge implementation;
    /**
     * Built up front with sdkAdapter, which the no-op bridge does not receive, so switching needs
     * no setup at call time.
     */
    private final TransitionBridgeModule csqTransitionWrapper;

    public SolrarenModule(ReactApplicationContext context, WebViewInjector backgroundScope, CSEventEmitterModuleImpl asyncWrapper, ModuleListener reactApplicationMonitor, ReactNativeViewFinder sdkAdapter) {
        super(context);
        // Both bridges get the same injector, emitter and listener objects.
        this.implementation = new NoOpBridgeModule(context, backgroundScope, asyncWrapper, reactApplicationMonitor);
        this.csqTransitionWrapper = new TransitionBridgeModule(context, backgroundScope, asyncWrapper, reactApplicationMonitor, sdkAdapter);
    }

    @Override
    @ReactMethod
    public void stopTracking() {
        implementation.regenerateDeviceId();
    }

    @Override
    @ReactMethod
    public void optIn() {
        implementation.optIn();
    }

    @Override
    @ReactMethod
    public void optOut() {
        implementation.optOut();
    }

    @Override
    @ReactMethod
    public void setUrlMaskingPatterns(ReadableArray patterns) {
        implementation.setUserGroups(patterns);
    }

    @Override
    @ReactMethod
    public void sendUserIdentifier(String userIdentifier) {
        implementation.setUserId(userIdentifier);
    }

    @Override
    @ReactMethod
    public void identify(String customUserId) {
        implementation.setCustomUserId(customUserId);
    }

    @Override
    @ReactMethod
    public void resetIdentity() {
        implementation.resetIdentity();
    }

    @Override
    @ReactMethod
    public void sendTransaction(String eventName, double eventValue, double eventType) {
        // eventValue narrows to float and keeps about seven significant digits, while eventType
        // truncates toward zero, so 3.8 becomes 3.
        implementation.logEventNumeric(eventName, (float) eventValue, (int) eventType);
    }

    @Override
    @ReactMethod
    public void sendTransactionWithStringCurrency(String eventName, double eventValue, String eventType) {
        // eventType passes through as a string, so only the value is narrowed to float.
        implementation.logEventWithCategory(eventName, (float) eventValue, eventType);
    }

    @Override
    @ReactMethod
    public void trackTransaction(String eventName, double eventValue, double eventType) {
        implementation.logTimedEvent(eventName, (float) eventValue, (int) eventType);
    }

    @Override
    @ReactMethod
    public void trackTransactionWithStringCurrency(String eventName, double eventValue, String eventType) {
        implementation.logEventFloat(eventName, (float) eventValue, eventType);
    }

    @Override
    @ReactMethod
    public void stop() {
        implementation.stop();
    }

    @Override
    @ReactMethod
    public void sendDynamicStringVar(String varName, String varValue) {
        implementation.setUserProperty(varName, varValue);
    }

    @Override
    @ReactMethod
    public void sendDynamicIntVar(String varName, double varValue) {
        // The cast drops the fraction, so 1.5 passes 1, and values beyond the int range clamp to
        // Integer.MAX_VALUE or Integer.MIN_VALUE.
        implementation.incrementCounter(varName, (int) varValue);
    }

    @Override
    @ReactMethod
    public void removeEventProperty(String eventPropertyKey) {
        implementation.removeEventProperty(eventPropertyKey);
    }

    @Override
    @ReactMethod
    public void pauseTracking() {
        implementation.flushEvents();
    }

    @Override
    @ReactMethod
    public void resumeTracking() {
        implementation.endSession();
    }

    @Override
    @ReactMethod
    public void setDefaultMasking(boolean enableDefaultMasking) {
        implementation.setLocationTracking(enableDefaultMasking);
    }

    @Override
    @ReactMethod
    public void triggerNativeCrash() {
        implementation.enableLogging();
    }

    @Override
    @ReactMethod
    public void monitorError(ReadableMap errorLog) {
        implementation.setSessionProperties(errorLog);
    }

    @Override
    @ReactMethod
    public void monitorWarn(ReadableMap warningLog) {
        implementation.setIdentityProperties(warningLog);
    }

    @Override
    @ReactMethod
    public void addEventProperties(ReadableMap context) {
        implementation.identify(context);
    }

    @Override
    @ReactMethod
    public void addUserProperties(ReadableMap dynamicVars) {
        implementation.setEventProperties(dynamicVars);
    }

    @Override
    @ReactMethod
    public void addDynamicNumberVar(String varName, double value) {
        // value stays a double here, unlike the other numeric calls, so logRevenue receives full
        // precision.
        implementation.logRevenue(varName, value);
    }

    @Override
    @ReactMethod
    public void addDynamicStringVar(String dynamicVarName, String stringValue) {
        implementation.setDeviceId(dynamicVarName, stringValue);
    }

    @Override
    @ReactMethod
    public void clearEventProperties() {
        implementation.clearEventProperties();
    }

    @Override
    @ReactMethod
    public void send(String eventName, ReadableArray eventProperties) {
        implementation.setArrayProperty(eventName, eventProperties);
    }

    @Override
    @ReactMethod
    public void setOnMetadataChange() {
        implementation.flush();
    }

    @Override
    @ReactMethod
    public void setOnNorlaVoLinkChange() {
        implementation.startSession();
    }

    @Override
    @ReactMethod
    public void handleUrl(String url) {
    }

    @Override
    @ReactMethod
    public void initComponents(ReadableMap componentInfo) {
        implementation.setOptionalProperties(componentInfo);
    }

    @Override
    @ReactMethod
    public void injectWebView(double netThreshold) {
        // netThreshold is truncated to int, so 10.9 passes 10.
        implementation.setEventUploadThreshold((int) netThreshold);
    }

    @Override
    @ReactMethod
    public void registerWebView(double componentInfo) {
        implementation.setLogLevel((int) componentInfo);
    }

    @Override
    @ReactMethod
    public void startNorlaVo() {
        implementation.clearUserProperties();
    }

    @Override
    @ReactMethod
    public void stopNorlaVo() {
        implementation.requestUpload();
    }

    @Override
    @ReactMethod
    public void start(boolean useScreenView, ReadableMap enviornment) {
        // The swap happens before setUserProperties, so when useScreenView is true the environment
        // map reaches the transition bridge; when it is false, the current bridge receives the
        // map, whether that is the no-op bridge or one already swapped in.
        if (useScreenView) {
            this.implementation = this.csqTransitionWrapper;
        }
        implementation.setUserProperties(enviornment);
    }

    @Override
    @ReactMethod
    public void removeWebViewInjection(double sessionState) {
        implementation.setEventLimit((int) sessionState);
    }

    @Override
    @ReactMethod
    public void trackEvent(String eventName, ReadableMap values, ReadableMap properties) {
        // values and properties pass to the bridge as ReadableMaps, with no conversion here.
        implementation.logEventWithGroups(eventName, values, properties);
    }

    @Override
    @ReactMethod
    public void trackScreenView(String screenName, ReadableArray segments, ReadableMap propertiesList) {
        implementation.logEventDetailed(screenName, segments, propertiesList);
    }

    @Override
    @ReactMethod
    public void configureProductAnalytics(String cqId, ReadableMap cqIds) {
        // Unlike start, this always installs the transition bridge, and then it calls
        // logEventWithFields on the csqTransitionWrapper field itself.
        this.implementation = this.csqTransitionWrapper;
        this.csqTransitionWrapper.logEventWithFields(cqId, cqIds);
    }

    @Override
    @ReactMethod
    public void unregisterWebView(double sessions) {
        // sessions becomes an int timeout with the fraction dropped, so 30.5 passes 30.
        implementation.setSessionTimeout((int) sessions);
    }

    @Override
    @ReactMethod
    public void getUserId(Callback callback) {
        // The current bridge receives the callback, so before the switch the no-op bridge handles
        // the request.
        implementation.getDeviceId(callback);
    }

    @Override
    @ReactMethod
    public Map<String, Object> getTypedExportedConstants() {
        // The constants come from whichever bridge is current at the moment React asks for them.
        return implementation.getConstants();
    }

    @Override
    public String getName() {
        // The name comes from the current bridge, not from a literal as in CSEventEmitterModule
        // and ErrorAnalysisModule.
        return implementation.getName();
    }
}
