package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import protos.HeatmapPositionOptional;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$HeatmapPositionData extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$HeatmapPositionData, UnifiedAnalyticsEventsProtos$HeatmapPositionData.HeatmapPositionDataBuilder> implements HeatmapPositionOptional {
    public static final int ID_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsEventsProtos$HeatmapPositionData DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int TAG_FIELD_NUMBER = 2;
    private int bitField0_;
    private UnifiedAnalyticsEventsProtos$HeatmapPosition id_;
    private UnifiedAnalyticsEventsProtos$HeatmapPosition tag_;

    private void setId(UnifiedAnalyticsEventsProtos$HeatmapPosition position) {
        position.getClass();
        this.id_ = position;
        this.bitField0_ |= 1;
    }

    static {
        UnifiedAnalyticsEventsProtos$HeatmapPositionData defaultInstance = new UnifiedAnalyticsEventsProtos$HeatmapPositionData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$HeatmapPositionData.class, defaultInstance);
    }

    private UnifiedAnalyticsEventsProtos$HeatmapPositionData() {
    }

    @Override
    public UnifiedAnalyticsEventsProtos$HeatmapPosition getId() {
        UnifiedAnalyticsEventsProtos$HeatmapPosition position = this.id_;
        return position == null ? UnifiedAnalyticsEventsProtos$HeatmapPosition.getDefaultInstance() : position;
    }

    @Override
    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public static UnifiedAnalyticsEventsProtos$HeatmapPositionData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HeatmapPositionDataBuilder newBuilder() {
        return (HeatmapPositionDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$HeatmapPositionData();
            case NEW_BUILDER:
                return new HeatmapPositionDataBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001", new Object[]{"bitField0_", "id_", "tag_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$HeatmapPositionData.class) {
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

    public static final class HeatmapPositionDataBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$HeatmapPositionData, HeatmapPositionDataBuilder> implements HeatmapPositionOptional {
        private HeatmapPositionDataBuilder() {
            super(UnifiedAnalyticsEventsProtos$HeatmapPositionData.DEFAULT_INSTANCE);
        }

        public HeatmapPositionDataBuilder setId(UnifiedAnalyticsEventsProtos$HeatmapPosition position) {
            copyOnWrite();
            ((UnifiedAnalyticsEventsProtos$HeatmapPositionData) this.instance).setId(position);
            return this;
        }

        @Override
        public UnifiedAnalyticsEventsProtos$HeatmapPosition getId() {
            return ((UnifiedAnalyticsEventsProtos$HeatmapPositionData) this.instance).getId();
        }

        @Override
        public boolean hasId() {
            return ((UnifiedAnalyticsEventsProtos$HeatmapPositionData) this.instance).hasId();
        }
    }
}
