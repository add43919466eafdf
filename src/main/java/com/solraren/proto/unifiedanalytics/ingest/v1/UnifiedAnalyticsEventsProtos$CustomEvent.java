package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.Map;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$CustomEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$CustomEvent, UnifiedAnalyticsEventsProtos$CustomEvent.CustomEventBuilder> implements MessageLiteOrBuilder {
    private static final UnifiedAnalyticsEventsProtos$CustomEvent DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$CustomEvent();
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int PROPERTIES_FIELD_NUMBER = 2;
    private com.google.protobuf.MapFieldLite properties_ = com.google.protobuf.MapFieldLite.emptyMapField();
    private String name_ = "";

    // Default entry describing the string-to-Value properties map.
    private abstract static class PropertiesEntryHolder {
        static final com.google.protobuf.MapEntryLite defaultEntry = com.google.protobuf.MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, UnifiedAnalyticsCommonProtos$Value.getDefaultInstance());
    }

    public static final class CustomEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$CustomEvent, CustomEventBuilder> implements MessageLiteOrBuilder {
        public CustomEventBuilder putAllProperties(Map<String, UnifiedAnalyticsCommonProtos$Value> values) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$CustomEvent.mutablePropertiesOf((UnifiedAnalyticsEventsProtos$CustomEvent) this.instance).putAll(values);
            return this;
        }

        public CustomEventBuilder setName(String value) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$CustomEvent.setNameOn((UnifiedAnalyticsEventsProtos$CustomEvent) this.instance, value);
            return this;
        }

        private CustomEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$CustomEvent.defaultInstance());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$CustomEvent.class, DEFAULT_INSTANCE);
    }

    private UnifiedAnalyticsEventsProtos$CustomEvent() {
    }

    // Accessors used by the builder to change the wrapped instance.
    static Map mutablePropertiesOf(UnifiedAnalyticsEventsProtos$CustomEvent event) {
        return event.getMutablePropertiesMap();
    }

    static void setNameOn(UnifiedAnalyticsEventsProtos$CustomEvent event, String value) {
        event.setName(value);
    }

    static UnifiedAnalyticsEventsProtos$CustomEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map getMutablePropertiesMap() {
        return internalGetMutableProperties();
    }

    private com.google.protobuf.MapFieldLite internalGetProperties() {
        return this.properties_;
    }

    private com.google.protobuf.MapFieldLite internalGetMutableProperties() {
        if (!this.properties_.isMutable()) {
            this.properties_ = this.properties_.mutableCopy();
        }
        return this.properties_;
    }

    public static UnifiedAnalyticsEventsProtos$CustomEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CustomEventBuilder newBuilder() {
        return (CustomEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object newMessageInfo;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$CustomEvent();
            case NEW_BUILDER:
                return new CustomEventBuilder();
            case BUILD_MESSAGE_INFO:
                newMessageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0001Ȉ\u00022", new Object[]{"name_", "properties_", PropertiesEntryHolder.defaultEntry});
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$CustomEvent.class) {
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

    public String getName() {
        return this.name_;
    }

    public Map<String, UnifiedAnalyticsCommonProtos$Value> getProperties() {
        return Collections.unmodifiableMap(internalGetProperties());
    }
}
