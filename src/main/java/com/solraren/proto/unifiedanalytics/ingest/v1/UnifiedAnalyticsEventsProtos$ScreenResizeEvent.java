package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$ScreenResizeEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$ScreenResizeEvent, UnifiedAnalyticsEventsProtos$ScreenResizeEvent.ScreenResizeEventBuilder> implements MessageLiteOrBuilder {
    public static final int DURATION_MS_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsEventsProtos$ScreenResizeEvent DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$ScreenResizeEvent();
    private static volatile Parser<UnifiedAnalyticsEventsProtos$ScreenResizeEvent> PARSER = null;
    private long durationMs_;

    private UnifiedAnalyticsEventsProtos$ScreenResizeEvent() {
    }

    static void setEventDurationMs(UnifiedAnalyticsEventsProtos$ScreenResizeEvent event, long durationMs) {
        event.setDurationMs(durationMs);
    }

    private void setDurationMs(long durationMs) {
        this.durationMs_ = durationMs;
    }

    public static final class ScreenResizeEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$ScreenResizeEvent, ScreenResizeEventBuilder> implements MessageLiteOrBuilder {
        public ScreenResizeEventBuilder setDurationMs(long durationMs) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$ScreenResizeEvent.setEventDurationMs((UnifiedAnalyticsEventsProtos$ScreenResizeEvent) this.instance, durationMs);
            return this;
        }

        private ScreenResizeEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$ScreenResizeEvent.getDefaultInstance());
        }
    }

    public static ScreenResizeEventBuilder newBuilder() {
        return (ScreenResizeEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static UnifiedAnalyticsEventsProtos$ScreenResizeEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$ScreenResizeEvent();
            case NEW_BUILDER:
                return new ScreenResizeEventBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names and the encoded schema used by the lite runtime
                Object[] objects = {"durationMs_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEventsProtos$ScreenResizeEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$ScreenResizeEvent.class) {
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
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$ScreenResizeEvent.class, DEFAULT_INSTANCE);
    }
}
