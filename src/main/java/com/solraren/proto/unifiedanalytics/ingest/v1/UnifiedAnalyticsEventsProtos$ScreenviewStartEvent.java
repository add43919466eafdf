package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$ScreenviewStartEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$ScreenviewStartEvent, UnifiedAnalyticsEventsProtos$ScreenviewStartEvent.ScreenviewStartEventBuilder> implements MessageLiteOrBuilder {
    public static final int LOAD_TIME_MS_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsEventsProtos$ScreenviewStartEvent DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$ScreenviewStartEvent();
    private static volatile Parser<UnifiedAnalyticsEventsProtos$ScreenviewStartEvent> PARSER = null;
    private long loadTimeMs_;

    private UnifiedAnalyticsEventsProtos$ScreenviewStartEvent() {
    }

    static void setEventLoadTimeMs(UnifiedAnalyticsEventsProtos$ScreenviewStartEvent event, long loadTimeMs) {
        event.setLoadTimeMs(loadTimeMs);
    }

    static UnifiedAnalyticsEventsProtos$ScreenviewStartEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setLoadTimeMs(long loadTimeMs) {
        this.loadTimeMs_ = loadTimeMs;
    }

    public static final class ScreenviewStartEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$ScreenviewStartEvent, ScreenviewStartEventBuilder> implements MessageLiteOrBuilder {
        public ScreenviewStartEventBuilder setLoadTimeMs(long loadTimeMs) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$ScreenviewStartEvent.setEventLoadTimeMs((UnifiedAnalyticsEventsProtos$ScreenviewStartEvent) this.instance, loadTimeMs);
            return this;
        }

        private ScreenviewStartEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$ScreenviewStartEvent.defaultInstance());
        }
    }

    public static ScreenviewStartEventBuilder newBuilder() {
        return (ScreenviewStartEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public long getLoadTimeMs() {
        return this.loadTimeMs_;
    }

    public static UnifiedAnalyticsEventsProtos$ScreenviewStartEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$ScreenviewStartEvent();
            case NEW_BUILDER:
                return new ScreenviewStartEventBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names and the encoded schema used by the lite runtime
                Object[] objects = {"loadTimeMs_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEventsProtos$ScreenviewStartEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$ScreenviewStartEvent.class) {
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
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$ScreenviewStartEvent.class, DEFAULT_INSTANCE);
    }
}
