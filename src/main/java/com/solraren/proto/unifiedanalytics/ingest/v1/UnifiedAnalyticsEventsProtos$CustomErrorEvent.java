package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.Map;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$CustomErrorEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$CustomErrorEvent, UnifiedAnalyticsEventsProtos$CustomErrorEvent.CustomErrorEventBuilder> implements MessageLiteOrBuilder {
    public static final int CUSTOM_ATTRIBUTES_FIELD_NUMBER = 3;
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsEventsProtos$CustomErrorEvent DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$CustomErrorEvent();
    private static volatile Parser PARSER = null;
    public static final int SOURCE_FIELD_NUMBER = 4;
    public static final int TIME_SINCE_LAST_SCREENVIEW_MS_FIELD_NUMBER = 2;
    private long timeSinceLastScreenviewMs_;
    private com.google.protobuf.MapFieldLite customAttributes_ = com.google.protobuf.MapFieldLite.emptyMapField();
    private String errorMessage_ = "";
    private String source_ = "";

    // Default entry describing the string-to-string custom attributes map.
    private abstract static class AttributesEntryHolder {
        static final com.google.protobuf.MapEntryLite attributesDefaultEntry = com.google.protobuf.MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    public static final class CustomErrorEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$CustomErrorEvent, CustomErrorEventBuilder> implements MessageLiteOrBuilder {
        public Map<String, String> getCustomAttributes() {
            return Collections.unmodifiableMap(((UnifiedAnalyticsEventsProtos$CustomErrorEvent) this.instance).getCustomAttributes());
        }

        public CustomErrorEventBuilder putAllCustomAttributes(Map<String, String> values) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$CustomErrorEvent.mutableCustomAttributesOf((UnifiedAnalyticsEventsProtos$CustomErrorEvent) this.instance).putAll(values);
            return this;
        }

        public CustomErrorEventBuilder setErrorMessage(String value) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$CustomErrorEvent.setErrorMessageOn((UnifiedAnalyticsEventsProtos$CustomErrorEvent) this.instance, value);
            return this;
        }

        public CustomErrorEventBuilder setSource(String value) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$CustomErrorEvent.setSourceOn((UnifiedAnalyticsEventsProtos$CustomErrorEvent) this.instance, value);
            return this;
        }

        public CustomErrorEventBuilder setTimeSinceLastScreenviewMs(long value) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$CustomErrorEvent.setTimeSinceLastScreenviewMsOn((UnifiedAnalyticsEventsProtos$CustomErrorEvent) this.instance, value);
            return this;
        }

        private CustomErrorEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$CustomErrorEvent.defaultInstance());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$CustomErrorEvent.class, DEFAULT_INSTANCE);
    }

    private UnifiedAnalyticsEventsProtos$CustomErrorEvent() {
    }

    // Accessors used by the builder to change the wrapped instance.
    static Map mutableCustomAttributesOf(UnifiedAnalyticsEventsProtos$CustomErrorEvent event) {
        return event.getMutableCustomAttributesMap();
    }

    static void setErrorMessageOn(UnifiedAnalyticsEventsProtos$CustomErrorEvent event, String value) {
        event.setErrorMessage(value);
    }

    static void setSourceOn(UnifiedAnalyticsEventsProtos$CustomErrorEvent event, String value) {
        event.setSource(value);
    }

    static void setTimeSinceLastScreenviewMsOn(UnifiedAnalyticsEventsProtos$CustomErrorEvent event, long value) {
        event.setTimeSinceLastScreenviewMs(value);
    }

    static UnifiedAnalyticsEventsProtos$CustomErrorEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private com.google.protobuf.MapFieldLite internalGetCustomAttributes() {
        return this.customAttributes_;
    }

    private com.google.protobuf.MapFieldLite internalGetMutableCustomAttributes() {
        if (!this.customAttributes_.isMutable()) {
            this.customAttributes_ = this.customAttributes_.mutableCopy();
        }
        return this.customAttributes_;
    }

    private Map getMutableCustomAttributesMap() {
        return internalGetMutableCustomAttributes();
    }

    public static UnifiedAnalyticsEventsProtos$CustomErrorEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CustomErrorEventBuilder newBuilder() {
        return (CustomErrorEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setErrorMessage(String value) {
        value.getClass();
        this.errorMessage_ = value;
    }

    private void setSource(String value) {
        value.getClass();
        this.source_ = value;
    }

    private void setTimeSinceLastScreenviewMs(long value) {
        this.timeSinceLastScreenviewMs_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object newMessageInfo;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$CustomErrorEvent();
            case NEW_BUILDER:
                return new CustomErrorEventBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[5];
                objects[0] = "errorMessage_";
                objects[1] = "timeSinceLastScreenviewMs_";
                objects[2] = "customAttributes_";
                objects[3] = AttributesEntryHolder.attributesDefaultEntry;
                objects[4] = "source_";
                newMessageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0001\u0000\u0000\u0001Ȉ\u0002\u0003\u00032\u0004Ȉ", objects);
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$CustomErrorEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        return newMessageInfo;
    }

    public Map<String, String> getCustomAttributes() {
        return Collections.unmodifiableMap(internalGetCustomAttributes());
    }

    public String getErrorMessage() {
        return this.errorMessage_;
    }

    public String getSource() {
        return this.source_;
    }

    public long getTimeSinceLastScreenviewMs() {
        return this.timeSinceLastScreenviewMs_;
    }
}
