package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$TransactionItem extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$TransactionItem, UnifiedAnalyticsEventsProtos$TransactionItem.TransactionItemBuilder> implements MessageLiteOrBuilder {
    public static final int CATEGORY_FIELD_NUMBER = 6;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MERCHANT_FIELD_NUMBER = 7;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int PRICE_FIELD_NUMBER = 3;
    public static final int QUANTITY_FIELD_NUMBER = 4;
    public static final int SKU_FIELD_NUMBER = 5;
    private static final UnifiedAnalyticsEventsProtos$TransactionItem DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private String category_;
    private String id_;
    private String merchant_;
    private String name_;
    private double price_;
    private long quantity_;
    private String sku_;

    public static final class TransactionItemBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$TransactionItem, UnifiedAnalyticsEventsProtos$TransactionItem.TransactionItemBuilder> implements MessageLiteOrBuilder {
        private TransactionItemBuilder() {
            super(UnifiedAnalyticsEventsProtos$TransactionItem.defaultInstanceForBuilder());
        }
    }

    static {
        UnifiedAnalyticsEventsProtos$TransactionItem defaultInstance = new UnifiedAnalyticsEventsProtos$TransactionItem();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$TransactionItem.class, defaultInstance);
    }

    private UnifiedAnalyticsEventsProtos$TransactionItem() {
        this.id_ = "";
        this.name_ = "";
        this.sku_ = "";
        this.category_ = "";
        this.merchant_ = "";
    }

    static UnifiedAnalyticsEventsProtos$TransactionItem defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$TransactionItem();
            case NEW_BUILDER:
                return new TransactionItemBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\u0001\u0001\u0007\u0007\0\0\0\u0001\u0208\u0002\u0208\u0003\0\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u1208\0", new Object[]{"bitField0_", "id_", "name_", "price_", "quantity_", "sku_", "category_", "merchant_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEventsProtos$TransactionItem> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$TransactionItem.class) {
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
}
