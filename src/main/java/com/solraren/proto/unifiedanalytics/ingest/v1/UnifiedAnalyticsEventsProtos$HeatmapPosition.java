package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$HeatmapPosition extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$HeatmapPosition, UnifiedAnalyticsEventsProtos$HeatmapPosition.HeatmapPositionBuilder> implements MessageLiteOrBuilder {
    public static final int REFERENCE_FIELD_NUMBER = 1;
    public static final int X_FIELD_NUMBER = 2;
    public static final int Y_FIELD_NUMBER = 3;
    private static final UnifiedAnalyticsEventsProtos$HeatmapPosition DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int x_;
    private int y_;
    private String reference_ = "";

    private void setY(int i) {
        this.y_ = i;
    }

    static {
        UnifiedAnalyticsEventsProtos$HeatmapPosition defaultInstance = new UnifiedAnalyticsEventsProtos$HeatmapPosition();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$HeatmapPosition.class, defaultInstance);
    }

    private UnifiedAnalyticsEventsProtos$HeatmapPosition() {
    }

    private void setReference(String str) {
        str.getClass();
        this.reference_ = str;
    }

    private void setX(int i) {
        this.x_ = i;
    }

    public String getReference() {
        return this.reference_;
    }

    public int getX() {
        return this.x_;
    }

    public int getY() {
        return this.y_;
    }

    public static UnifiedAnalyticsEventsProtos$HeatmapPosition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HeatmapPositionBuilder newBuilder() {
        return (HeatmapPositionBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$HeatmapPosition();
            case NEW_BUILDER:
                return new HeatmapPositionBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0004", new Object[]{"reference_", "x_", "y_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$HeatmapPosition.class) {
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

    public static final class HeatmapPositionBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$HeatmapPosition, HeatmapPositionBuilder> implements MessageLiteOrBuilder {
        private HeatmapPositionBuilder() {
            super(UnifiedAnalyticsEventsProtos$HeatmapPosition.DEFAULT_INSTANCE);
        }

        public HeatmapPositionBuilder setReference(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsEventsProtos$HeatmapPosition) this.instance).setReference(str);
            return this;
        }

        public HeatmapPositionBuilder setX(int i) {
            copyOnWrite();
            ((UnifiedAnalyticsEventsProtos$HeatmapPosition) this.instance).setX(i);
            return this;
        }

        public HeatmapPositionBuilder setY(int i) {
            copyOnWrite();
            ((UnifiedAnalyticsEventsProtos$HeatmapPosition) this.instance).setY(i);
            return this;
        }
    }
}
