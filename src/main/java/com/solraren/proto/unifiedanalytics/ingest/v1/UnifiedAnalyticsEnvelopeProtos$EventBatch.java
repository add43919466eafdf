package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEnvelopeProtos$EventBatch
        extends GeneratedMessageLite<UnifiedAnalyticsEnvelopeProtos$EventBatch, UnifiedAnalyticsEnvelopeProtos$EventBatch.EventBatchBuilder>
        implements MessageLiteOrBuilder
{
    private int bitField0_;

    public static final int HEADER_FIELD_NUMBER = 1;
    private UnifiedAnalyticsEnvelopeProtos$BatchHeader header_;

    public static final int EVENTS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<UnifiedAnalyticsEnvelopeProtos$Event> events_ = emptyProtobufList();

    private UnifiedAnalyticsEnvelopeProtos$EventBatch() {
    }


    public static final class EventBatchBuilder extends
            GeneratedMessageLite.Builder<UnifiedAnalyticsEnvelopeProtos$EventBatch, EventBatchBuilder>
            implements MessageLiteOrBuilder {
        private EventBatchBuilder() {
            super(UnifiedAnalyticsEnvelopeProtos$EventBatch.getDefaultInstance());
        }

    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UnifiedAnalyticsEnvelopeProtos$EventBatch();
            }
            case NEW_BUILDER: {
                return new EventBatchBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "header_",
                        "events_",
                        UnifiedAnalyticsEnvelopeProtos$Event.class,
                };
                String info =
                        "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UnifiedAnalyticsEnvelopeProtos$EventBatch> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEnvelopeProtos$EventBatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    private static volatile Parser<UnifiedAnalyticsEnvelopeProtos$EventBatch> PARSER;

    private static final UnifiedAnalyticsEnvelopeProtos$EventBatch DEFAULT_INSTANCE;
    static {
        UnifiedAnalyticsEnvelopeProtos$EventBatch defaultInstance = new UnifiedAnalyticsEnvelopeProtos$EventBatch();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UnifiedAnalyticsEnvelopeProtos$EventBatch.class, defaultInstance);
    }
    static UnifiedAnalyticsEnvelopeProtos$EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
