package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly extends
        GeneratedMessageLite<UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly, UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly.Builder> implements
        MessageLiteOrBuilder {
    private int bitField0_;
    public static final int HEADER_FIELD_NUMBER = 1;
    private UnifiedAnalyticsEnvelopeProtos$BatchHeader header_;

    private UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "fallthrough"
    })
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "header_",
                };
                // Field layout read by the lite runtime
                String info =
                        "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly DEFAULT_INSTANCE;

    static {
        UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly defaultInstance = new UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly();
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly> PARSER;

    static void applyHeader(
            UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly target, UnifiedAnalyticsEnvelopeProtos$BatchHeader header
    ) {
        target.setHeader(header);
    }

    private void setHeader(UnifiedAnalyticsEnvelopeProtos$BatchHeader value) {
        value.getClass();
        this.header_ = value;
        this.bitField0_ |= 0x00000001;
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly, UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly.Builder> implements
            MessageLiteOrBuilder {
        public Builder setHeader(
                UnifiedAnalyticsEnvelopeProtos$BatchHeader value
        ) {
            copyOnWrite();
            applyHeader(instance, value);
            return this;
        }

        private Builder() {
            super(defaultInstance());
        }

    }

    static UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
