package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$TransactionEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$TransactionEvent, UnifiedAnalyticsEventsProtos$TransactionEvent.TransactionEventBuilder> implements MessageLiteOrBuilder {
    public static final int CURRENCY_CODE_FIELD_NUMBER = 2;
    public static final int ITEMS_FIELD_NUMBER = 4;
    public static final int PRODUCT_ID_FIELD_NUMBER = 3;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsEventsProtos$TransactionEvent DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private long currencyCode_;
    private Internal.ProtobufList<UnifiedAnalyticsEventsProtos$TransactionItem> items_;
    private String productId_;
    private double value_;

    public static final class TransactionEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$TransactionEvent, UnifiedAnalyticsEventsProtos$TransactionEvent.TransactionEventBuilder> implements MessageLiteOrBuilder {
        private TransactionEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$TransactionEvent.defaultInstanceForBuilder());
        }

        public TransactionEventBuilder setValue(double value) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$TransactionEvent.setValueOf(instance, value);
            return this;
        }

        public TransactionEventBuilder setCurrencyCode(long currencyCode) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$TransactionEvent.setCurrencyCodeOf(instance, currencyCode);
            return this;
        }

        public TransactionEventBuilder setProductId(String str) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$TransactionEvent.setProductIdOf(instance, str);
            return this;
        }
    }

    static {
        UnifiedAnalyticsEventsProtos$TransactionEvent defaultInstance = new UnifiedAnalyticsEventsProtos$TransactionEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$TransactionEvent.class, defaultInstance);
    }

    private UnifiedAnalyticsEventsProtos$TransactionEvent() {
        productId_ = "";
        items_ = emptyProtobufList();
    }

    static void setCurrencyCodeOf(UnifiedAnalyticsEventsProtos$TransactionEvent event, long currencyCode) {
        event.setCurrencyCode(currencyCode);
    }

    static void setProductIdOf(UnifiedAnalyticsEventsProtos$TransactionEvent event, String str) {
        event.setProductId(str);
    }

    static void setValueOf(UnifiedAnalyticsEventsProtos$TransactionEvent event, double value) {
        event.setValue(value);
    }

    static UnifiedAnalyticsEventsProtos$TransactionEvent defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$TransactionEvent();
            case NEW_BUILDER:
                return new TransactionEventBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\u0001\0\u0001\0\u0002\u0002\u0003\u1208\0\u0004\u001b", new Object[]{"bitField0_", "value_", "currencyCode_", "productId_", "items_", UnifiedAnalyticsEventsProtos$TransactionItem.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEventsProtos$TransactionEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$TransactionEvent.class) {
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

    public static UnifiedAnalyticsEventsProtos$TransactionEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransactionEventBuilder newBuilder() {
        return (TransactionEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setCurrencyCode(long currencyCode) {
        this.currencyCode_ = currencyCode;
    }

    private void setProductId(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.productId_ = str;
    }

    private void setValue(double value) {
        this.value_ = value;
    }

    public long getCurrencyCode() {
        return this.currencyCode_;
    }

    public String getProductId() {
        return this.productId_;
    }

    public boolean hasProductId() {
        return (this.bitField0_ & 1) != 0;
    }

    public double getValue() {
        return this.value_;
    }
}
