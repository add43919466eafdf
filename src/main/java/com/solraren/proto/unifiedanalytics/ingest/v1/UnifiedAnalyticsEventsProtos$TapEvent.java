package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$TapEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$TapEvent, UnifiedAnalyticsEventsProtos$TapEvent.TapEventBuilder> implements MessageLiteOrBuilder {
    public static final int HEATMAP_POSITION_FIELD_NUMBER = 4;
    public static final int IS_UNRESPONSIVE_FIELD_NUMBER = 3;
    public static final int NODES_FIELD_NUMBER = 2;
    public static final int TARGET_VIEW_PATH_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsEventsProtos$TapEvent DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private UnifiedAnalyticsEventsProtos$HeatmapPositionData heatmapPosition_;
    private boolean isUnresponsive_;
    private Internal.ProtobufList<UnifiedAnalyticsCommonProtos$ElementNode> nodes_;
    private String targetViewPath_;

    public static final class TapEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$TapEvent, UnifiedAnalyticsEventsProtos$TapEvent.TapEventBuilder> implements MessageLiteOrBuilder {
        private TapEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$TapEvent.defaultInstanceForBuilder());
        }

        public TapEventBuilder setTargetViewPath(String str) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$TapEvent.setTargetViewPathOf(instance, str);
            return this;
        }

        public TapEventBuilder setHeatmapPosition(UnifiedAnalyticsEventsProtos$HeatmapPositionData heatmapPosition) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$TapEvent.setHeatmapPositionOf(instance, heatmapPosition);
            return this;
        }

        public TapEventBuilder setIsUnresponsive(boolean isUnresponsive) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$TapEvent.setIsUnresponsiveOf(instance, isUnresponsive);
            return this;
        }
    }

    static {
        UnifiedAnalyticsEventsProtos$TapEvent defaultInstance = new UnifiedAnalyticsEventsProtos$TapEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$TapEvent.class, defaultInstance);
    }

    private UnifiedAnalyticsEventsProtos$TapEvent() {
        targetViewPath_ = "";
        nodes_ = emptyProtobufList();
    }

    static void setHeatmapPositionOf(UnifiedAnalyticsEventsProtos$TapEvent event, UnifiedAnalyticsEventsProtos$HeatmapPositionData heatmapPosition) {
        event.setHeatmapPosition(heatmapPosition);
    }

    static void setIsUnresponsiveOf(UnifiedAnalyticsEventsProtos$TapEvent event, boolean isUnresponsive) {
        event.setIsUnresponsive(isUnresponsive);
    }

    static void setTargetViewPathOf(UnifiedAnalyticsEventsProtos$TapEvent event, String str) {
        event.setTargetViewPath(str);
    }

    static UnifiedAnalyticsEventsProtos$TapEvent defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$TapEvent();
            case NEW_BUILDER:
                return new TapEventBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\u0001\0\u0001\u1208\0\u0002\u001b\u0003\u0007\u0004\u1009\u0001", new Object[]{"bitField0_", "targetViewPath_", "nodes_", UnifiedAnalyticsCommonProtos$ElementNode.class, "isUnresponsive_", "heatmapPosition_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEventsProtos$TapEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$TapEvent.class) {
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

    public static UnifiedAnalyticsEventsProtos$TapEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapEventBuilder newBuilder() {
        return (TapEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setHeatmapPosition(UnifiedAnalyticsEventsProtos$HeatmapPositionData heatmapPosition) {
        heatmapPosition.getClass();
        this.heatmapPosition_ = heatmapPosition;
        this.bitField0_ |= 2;
    }

    private void setIsUnresponsive(boolean isUnresponsive) {
        this.isUnresponsive_ = isUnresponsive;
    }

    private void setTargetViewPath(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.targetViewPath_ = str;
    }

    public String getTargetViewPath() {
        return this.targetViewPath_;
    }

    public UnifiedAnalyticsEventsProtos$HeatmapPositionData getHeatmapPosition() {
        UnifiedAnalyticsEventsProtos$HeatmapPositionData heatmapPosition = this.heatmapPosition_;
        return heatmapPosition == null ? UnifiedAnalyticsEventsProtos$HeatmapPositionData.getDefaultInstance() : heatmapPosition;
    }

    public boolean isUnresponsive() {
        return this.isUnresponsive_;
    }
}
