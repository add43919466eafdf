package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@Instrumented
public final class UnifiedAnalyticsContextProtos$ContextInfo extends GeneratedMessageLite<UnifiedAnalyticsContextProtos$ContextInfo, UnifiedAnalyticsContextProtos$ContextInfo.Builder> implements MessageLiteOrBuilder {
    public static final int ACTIVE_CONTEXTS_FIELD_NUMBER = 7;
    public static final int APP_VISIBILITY_STATE_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsContextProtos$ContextInfo DEFAULT_INSTANCE;
    public static final int LANGUAGE_CODE_FIELD_NUMBER = 3;
    public static final int NETWORK_CONNECTION_TYPE_FIELD_NUMBER = 6;
    private static volatile Parser PARSER = null;
    public static final int PROPERTIES_FIELD_NUMBER = 2;
    public static final int SCREEN_DIMENSIONS_FIELD_NUMBER = 5;
    public static final int TIMEZONE_ID_FIELD_NUMBER = 4;
    private int appVisibilityState_;
    private int bitField0_;
    private int networkConnectionType_;
    private UnifiedAnalyticsContextProtos$ScreenDimensions screenDimensions_;
    private com.google.protobuf.MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> properties_ = com.google.protobuf.MapFieldLite.emptyMapField();
    private String languageCode_ = "";
    private String timezoneId_ = "";
    private com.google.protobuf.Internal.ProtobufList<UnifiedAnalyticsCommonProtos$ElementNode> activeContexts_ = GeneratedMessageLite.emptyProtobufList();

    // Default entry describing the properties map in the message info.
    private abstract static class PropertiesDefaults {
        static final MapEntryLite<String, UnifiedAnalyticsCommonProtos$Value> DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, UnifiedAnalyticsCommonProtos$Value.getDefaultInstance());
    }

    private UnifiedAnalyticsContextProtos$ContextInfo() {
    }

    private void addAllActiveContexts(Iterable<? extends UnifiedAnalyticsCommonProtos$ElementNode> iterable) {
        ensureActiveContextsIsMutable();
        AbstractMessageLite.addAll(iterable, this.activeContexts_);
    }

    private void ensureActiveContextsIsMutable() {
        if (!this.activeContexts_.isModifiable()) {
            this.activeContexts_ = GeneratedMessageLite.mutableCopy(this.activeContexts_);
        }
    }

    public static UnifiedAnalyticsContextProtos$ContextInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, UnifiedAnalyticsCommonProtos$Value> getMutableProperties() {
        return internalGetMutableProperties();
    }

    private com.google.protobuf.MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> internalGetMutableProperties() {
        if (!this.properties_.isMutable()) {
            this.properties_ = this.properties_.mutableCopy();
        }
        return this.properties_;
    }

    private com.google.protobuf.MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> internalGetProperties() {
        return this.properties_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedAnalyticsContextProtos$ContextInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private void setAppVisibilityState(analyticsenums.AppVisibility appVisibility) {
        this.appVisibilityState_ = appVisibility.getNumber();
    }

    private void setLanguageCode(String str) {
        str.getClass();
        this.languageCode_ = str;
    }

    private void setNetworkConnectionType(analyticsenums.NetworkConnectionType networkConnectionType) {
        this.networkConnectionType_ = networkConnectionType.getNumber();
    }

    private void setScreenDimensions(UnifiedAnalyticsContextProtos$ScreenDimensions screenDimensions) {
        screenDimensions.getClass();
        this.screenDimensions_ = screenDimensions;
        this.bitField0_ |= 1;
    }

    private void setTimezoneId(String str) {
        str.getClass();
        this.timezoneId_ = str;
    }

    public analyticsenums.AppVisibility getAppVisibilityState() {
        analyticsenums.AppVisibility appVisibilityForNumber = analyticsenums.AppVisibility.forNumber(this.appVisibilityState_);
        return appVisibilityForNumber == null ? analyticsenums.AppVisibility.UNRECOGNIZED : appVisibilityForNumber;
    }

    public List<UnifiedAnalyticsCommonProtos$ElementNode> getActiveContextsList() {
        return this.activeContexts_;
    }

    public analyticsenums.NetworkConnectionType getNetworkConnectionType() {
        analyticsenums.NetworkConnectionType networkConnectionTypeForNumber = analyticsenums.NetworkConnectionType.forNumber(this.networkConnectionType_);
        return networkConnectionTypeForNumber == null ? analyticsenums.NetworkConnectionType.UNRECOGNIZED : networkConnectionTypeForNumber;
    }

    public Map<String, UnifiedAnalyticsCommonProtos$Value> getPropertiesMap() {
        return Collections.unmodifiableMap(internalGetProperties());
    }

    public UnifiedAnalyticsContextProtos$ScreenDimensions getScreenDimensions() {
        return this.screenDimensions_ == null ? UnifiedAnalyticsContextProtos$ScreenDimensions.getDefaultInstance() : this.screenDimensions_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsContextProtos$ContextInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[10];
                objects[0] = "bitField0_";
                objects[1] = "appVisibilityState_";
                objects[2] = "properties_";
                objects[3] = PropertiesDefaults.DEFAULT_ENTRY;
                objects[4] = "languageCode_";
                objects[5] = "timezoneId_";
                objects[6] = "screenDimensions_";
                objects[7] = "networkConnectionType_";
                objects[8] = "activeContexts_";
                objects[9] = UnifiedAnalyticsCommonProtos$ElementNode.class;
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\u0001\u0001\u0007\u0007\u0001\u0001\0\u0001\f\u00022\u0003\u0208\u0004\u0208\u0005\u1009\0\u0006\f\u0007\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsContextProtos$ContextInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        UnifiedAnalyticsContextProtos$ContextInfo instance = new UnifiedAnalyticsContextProtos$ContextInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsContextProtos$ContextInfo.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedAnalyticsContextProtos$ContextInfo, Builder> implements MessageLiteOrBuilder {
        public Builder addAllActiveContexts(Iterable<? extends UnifiedAnalyticsCommonProtos$ElementNode> iterable) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ContextInfo) this.instance).addAllActiveContexts(iterable);
            return this;
        }

        public Builder clearProperties() {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ContextInfo) this.instance).getMutableProperties().clear();
            return this;
        }

        public Map<String, UnifiedAnalyticsCommonProtos$Value> getPropertiesMap() {
            return Collections.unmodifiableMap(((UnifiedAnalyticsContextProtos$ContextInfo) this.instance).getPropertiesMap());
        }

        public Builder putAllProperties(Map<String, UnifiedAnalyticsCommonProtos$Value> map) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ContextInfo) this.instance).getMutableProperties().putAll(map);
            return this;
        }

        public Builder setAppVisibilityState(analyticsenums.AppVisibility appVisibility) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ContextInfo) this.instance).setAppVisibilityState(appVisibility);
            return this;
        }

        public Builder setLanguageCode(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ContextInfo) this.instance).setLanguageCode(str);
            return this;
        }

        public Builder setNetworkConnectionType(analyticsenums.NetworkConnectionType networkConnectionType) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ContextInfo) this.instance).setNetworkConnectionType(networkConnectionType);
            return this;
        }

        public Builder setScreenDimensions(UnifiedAnalyticsContextProtos$ScreenDimensions screenDimensions) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ContextInfo) this.instance).setScreenDimensions(screenDimensions);
            return this;
        }

        public Builder setTimezoneId(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ContextInfo) this.instance).setTimezoneId(str);
            return this;
        }

        private Builder() {
            super(UnifiedAnalyticsContextProtos$ContextInfo.DEFAULT_INSTANCE);
        }
    }
}
