package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$LongPressEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$LongPressEvent, UnifiedAnalyticsEventsProtos$LongPressEvent.LongPressEventBuilder> implements MessageLiteOrBuilder {
    private static final UnifiedAnalyticsEventsProtos$LongPressEvent DEFAULT_INSTANCE;
    public static final int NODES_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int TARGET_VIEW_PATH_FIELD_NUMBER = 1;
    private int bitField0_;
    private Internal.ProtobufList<UnifiedAnalyticsCommonProtos$ElementNode> nodes_ = GeneratedMessageLite.emptyProtobufList();
    private String targetViewPath_ = "";

    private void setTargetViewPath(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.targetViewPath_ = str;
    }

    static {
        UnifiedAnalyticsEventsProtos$LongPressEvent defaultInstance = new UnifiedAnalyticsEventsProtos$LongPressEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$LongPressEvent.class, defaultInstance);
    }

    private UnifiedAnalyticsEventsProtos$LongPressEvent() {
    }

    public String getTargetViewPath() {
        return this.targetViewPath_;
    }

    public static UnifiedAnalyticsEventsProtos$LongPressEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LongPressEventBuilder newBuilder() {
        return (LongPressEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$LongPressEvent();
            case NEW_BUILDER:
                return new LongPressEventBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1208\u0000\u0002\u001b", new Object[]{"bitField0_", "targetViewPath_", "nodes_", UnifiedAnalyticsCommonProtos$ElementNode.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$LongPressEvent.class) {
                        Parser current = PARSER;
                        if (current == null) {
                            current = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = current;
                        }
                        parser = current;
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

    public static final class LongPressEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$LongPressEvent, LongPressEventBuilder> implements MessageLiteOrBuilder {
        private LongPressEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$LongPressEvent.DEFAULT_INSTANCE);
        }

        public LongPressEventBuilder setTargetViewPath(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsEventsProtos$LongPressEvent) this.instance).setTargetViewPath(str);
            return this;
        }
    }
}
