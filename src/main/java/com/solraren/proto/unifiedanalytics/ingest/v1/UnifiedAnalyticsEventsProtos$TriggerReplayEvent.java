package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$TriggerReplayEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$TriggerReplayEvent, UnifiedAnalyticsEventsProtos$TriggerReplayEvent.TriggerReplayEventBuilder> implements MessageLiteOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsEventsProtos$TriggerReplayEvent DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String name_;

    public static final class TriggerReplayEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$TriggerReplayEvent, UnifiedAnalyticsEventsProtos$TriggerReplayEvent.TriggerReplayEventBuilder> implements MessageLiteOrBuilder {
        private TriggerReplayEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$TriggerReplayEvent.defaultInstanceForBuilder());
        }
    }

    static {
        UnifiedAnalyticsEventsProtos$TriggerReplayEvent defaultInstance = new UnifiedAnalyticsEventsProtos$TriggerReplayEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$TriggerReplayEvent.class, defaultInstance);
    }

    private UnifiedAnalyticsEventsProtos$TriggerReplayEvent() {
        name_ = "";
    }

    static UnifiedAnalyticsEventsProtos$TriggerReplayEvent defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static UnifiedAnalyticsEventsProtos$TriggerReplayEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$TriggerReplayEvent();
            case NEW_BUILDER:
                return new TriggerReplayEventBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"name_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEventsProtos$TriggerReplayEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$TriggerReplayEvent.class) {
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

    public String getName() {
        return this.name_;
    }
}
