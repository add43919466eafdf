package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$DynamicVariableValue extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$DynamicVariableValue, UnifiedAnalyticsEventsProtos$DynamicVariableValue.DynamicVariableValueBuilder> implements MessageLiteOrBuilder {
    private static final UnifiedAnalyticsEventsProtos$DynamicVariableValue DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$DynamicVariableValue();
    public static final int INTEGER_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int STRING_FIELD_NUMBER = 1;
    private Object kind_;
    // 1 when kind_ holds a String, 2 when it holds a Long, 0 when unset.
    private int kindCase_ = 0;

    public static final class DynamicVariableValueBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$DynamicVariableValue, DynamicVariableValueBuilder> implements MessageLiteOrBuilder {
        public DynamicVariableValueBuilder setInteger(long value) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$DynamicVariableValue.setIntegerOn((UnifiedAnalyticsEventsProtos$DynamicVariableValue) this.instance, value);
            return this;
        }

        public DynamicVariableValueBuilder setString(String value) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$DynamicVariableValue.setStringOn((UnifiedAnalyticsEventsProtos$DynamicVariableValue) this.instance, value);
            return this;
        }

        private DynamicVariableValueBuilder() {
            super(UnifiedAnalyticsEventsProtos$DynamicVariableValue.defaultInstance());
        }
    }

    public enum KindCase {
        STRING(1),
        INTEGER(2),
        KIND_NOT_SET(0);
        
        private final int value;

        private KindCase(int value) {
            this.value = value;
        }

        public static KindCase forNumber(int value) {
            if (value == 0) {
                return KIND_NOT_SET;
            }
            if (value == 1) {
                return STRING;
            }
            if (value != 2) {
                return null;
            }
            return INTEGER;
        }
    }

    // Accessors used by the builder to change the wrapped instance.
    static void setIntegerOn(UnifiedAnalyticsEventsProtos$DynamicVariableValue value, long integer) {
        value.setInteger(integer);
    }

    static void setStringOn(UnifiedAnalyticsEventsProtos$DynamicVariableValue value, String string) {
        value.setString(string);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$DynamicVariableValue.class, DEFAULT_INSTANCE);
    }

    private UnifiedAnalyticsEventsProtos$DynamicVariableValue() {
    }

    static UnifiedAnalyticsEventsProtos$DynamicVariableValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnifiedAnalyticsEventsProtos$DynamicVariableValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DynamicVariableValueBuilder newBuilder() {
        return (DynamicVariableValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setInteger(long value) {
        this.kindCase_ = 2;
        this.kind_ = Long.valueOf(value);
    }

    private void setString(String value) {
        value.getClass();
        this.kindCase_ = 1;
        this.kind_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$DynamicVariableValue();
            case NEW_BUILDER:
                return new DynamicVariableValueBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\u0001\0\u0001\u0002\u0002\0\0\0\u0001\u023b\0\u00025\0", new Object[]{"kind_", "kindCase_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$DynamicVariableValue.class) {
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
    }

    public long getInteger() {
        if (this.kindCase_ == 2) {
            return ((Long) this.kind_).longValue();
        }
        return 0;
    }

    public KindCase getKindCase() {
        return KindCase.forNumber(this.kindCase_);
    }

    public String getString() {
        return this.kindCase_ == 1 ? (String) this.kind_ : "";
    }
}
