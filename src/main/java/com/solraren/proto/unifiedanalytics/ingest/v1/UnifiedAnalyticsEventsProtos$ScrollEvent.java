package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$ScrollEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$ScrollEvent, UnifiedAnalyticsEventsProtos$ScrollEvent.ScrollEventBuilder> implements MessageLiteOrBuilder {
    public static final int FINAL_SCROLL_X_FIELD_NUMBER = 2;
    public static final int FINAL_SCROLL_Y_FIELD_NUMBER = 3;
    public static final int SCROLL_DURATION_MS_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsEventsProtos$ScrollEvent DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$ScrollEvent();
    private static volatile Parser<UnifiedAnalyticsEventsProtos$ScrollEvent> PARSER = null;
    private int finalScrollX_;
    private int finalScrollY_;
    private long scrollDurationMs_;

    private UnifiedAnalyticsEventsProtos$ScrollEvent() {
    }

    private void setScrollDurationMs(long scrollDurationMs) {
        this.scrollDurationMs_ = scrollDurationMs;
    }

    static void setEventFinalScrollX(UnifiedAnalyticsEventsProtos$ScrollEvent event, int finalScrollX) {
        event.setFinalScrollX(finalScrollX);
    }

    static void setEventFinalScrollY(UnifiedAnalyticsEventsProtos$ScrollEvent event, int finalScrollY) {
        event.setFinalScrollY(finalScrollY);
    }

    static void setEventScrollDurationMs(UnifiedAnalyticsEventsProtos$ScrollEvent event, long scrollDurationMs) {
        event.setScrollDurationMs(scrollDurationMs);
    }

    static UnifiedAnalyticsEventsProtos$ScrollEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setFinalScrollX(int finalScrollX) {
        this.finalScrollX_ = finalScrollX;
    }

    private void setFinalScrollY(int finalScrollY) {
        this.finalScrollY_ = finalScrollY;
    }

    public static final class ScrollEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$ScrollEvent, ScrollEventBuilder> implements MessageLiteOrBuilder {
        public ScrollEventBuilder setFinalScrollX(int finalScrollX) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$ScrollEvent.setEventFinalScrollX((UnifiedAnalyticsEventsProtos$ScrollEvent) this.instance, finalScrollX);
            return this;
        }

        public ScrollEventBuilder setFinalScrollY(int finalScrollY) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$ScrollEvent.setEventFinalScrollY((UnifiedAnalyticsEventsProtos$ScrollEvent) this.instance, finalScrollY);
            return this;
        }

        public ScrollEventBuilder setScrollDurationMs(long scrollDurationMs) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$ScrollEvent.setEventScrollDurationMs((UnifiedAnalyticsEventsProtos$ScrollEvent) this.instance, scrollDurationMs);
            return this;
        }

        private ScrollEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$ScrollEvent.defaultInstance());
        }
    }

    public static ScrollEventBuilder newBuilder() {
        return (ScrollEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public int getFinalScrollX() {
        return this.finalScrollX_;
    }

    public int getFinalScrollY() {
        return this.finalScrollY_;
    }

    public long getScrollDurationMs() {
        return this.scrollDurationMs_;
    }

    public static UnifiedAnalyticsEventsProtos$ScrollEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$ScrollEvent();
            case NEW_BUILDER:
                return new ScrollEventBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names and the encoded schema used by the lite runtime
                Object[] objects = {"scrollDurationMs_", "finalScrollX_", "finalScrollY_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0004\u0003\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEventsProtos$ScrollEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$ScrollEvent.class) {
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
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$ScrollEvent.class, DEFAULT_INSTANCE);
    }
}
