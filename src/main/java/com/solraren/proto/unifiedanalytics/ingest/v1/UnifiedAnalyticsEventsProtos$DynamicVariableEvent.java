package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$DynamicVariableEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$DynamicVariableEvent, UnifiedAnalyticsEventsProtos$DynamicVariableEvent.DynamicVariableEventBuilder> implements MessageLiteOrBuilder {
    private static final UnifiedAnalyticsEventsProtos$DynamicVariableEvent DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$DynamicVariableEvent();
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 2;
    private int bitField0_;
    private String key_ = "";
    private UnifiedAnalyticsEventsProtos$DynamicVariableValue value_;

    public static final class DynamicVariableEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$DynamicVariableEvent, DynamicVariableEventBuilder> implements MessageLiteOrBuilder {
        public DynamicVariableEventBuilder setKey(String value) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$DynamicVariableEvent.setKeyOn((UnifiedAnalyticsEventsProtos$DynamicVariableEvent) this.instance, value);
            return this;
        }

        public DynamicVariableEventBuilder setValue(UnifiedAnalyticsEventsProtos$DynamicVariableValue value) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$DynamicVariableEvent.setValueOn((UnifiedAnalyticsEventsProtos$DynamicVariableEvent) this.instance, value);
            return this;
        }

        private DynamicVariableEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$DynamicVariableEvent.defaultInstance());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$DynamicVariableEvent.class, DEFAULT_INSTANCE);
    }

    private UnifiedAnalyticsEventsProtos$DynamicVariableEvent() {
    }

    // Accessors used by the builder to change the wrapped instance.
    static void setKeyOn(UnifiedAnalyticsEventsProtos$DynamicVariableEvent event, String value) {
        event.setKey(value);
    }

    static void setValueOn(UnifiedAnalyticsEventsProtos$DynamicVariableEvent event, UnifiedAnalyticsEventsProtos$DynamicVariableValue value) {
        event.setValue(value);
    }

    static UnifiedAnalyticsEventsProtos$DynamicVariableEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnifiedAnalyticsEventsProtos$DynamicVariableEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DynamicVariableEventBuilder newBuilder() {
        return (DynamicVariableEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setKey(String value) {
        value.getClass();
        this.key_ = value;
    }

    private void setValue(UnifiedAnalyticsEventsProtos$DynamicVariableValue value) {
        value.getClass();
        this.value_ = value;
        this.bitField0_ |= 1;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object newMessageInfo;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$DynamicVariableEvent();
            case NEW_BUILDER:
                return new DynamicVariableEventBuilder();
            case BUILD_MESSAGE_INFO:
                newMessageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002ဉ\u0000", new Object[]{"bitField0_", "key_", "value_"});
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$DynamicVariableEvent.class) {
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

    public String getKey() {
        return this.key_;
    }

    public UnifiedAnalyticsEventsProtos$DynamicVariableValue getValue() {
        UnifiedAnalyticsEventsProtos$DynamicVariableValue value = this.value_;
        return value == null ? UnifiedAnalyticsEventsProtos$DynamicVariableValue.getDefaultInstance() : value;
    }
}
