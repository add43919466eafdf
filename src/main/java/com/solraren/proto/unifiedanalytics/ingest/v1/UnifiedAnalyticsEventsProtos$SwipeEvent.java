package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.Objects;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$SwipeEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$SwipeEvent, UnifiedAnalyticsEventsProtos$SwipeEvent.SwipeEventBuilder> implements MessageLiteOrBuilder {
    public static final int DIRECTION_FIELD_NUMBER = 3;
    public static final int DISTANCE_TRAVELLED_FIELD_NUMBER = 4;
    public static final int NODES_FIELD_NUMBER = 2;
    public static final int TARGET_VIEW_PATH_FIELD_NUMBER = 1;
    public static final int VELOCITY_FIELD_NUMBER = 5;
    private static final UnifiedAnalyticsEventsProtos$SwipeEvent DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$SwipeEvent();
    private static volatile Parser<UnifiedAnalyticsEventsProtos$SwipeEvent> PARSER = null;
    private int bitField0_;
    private int direction_;
    private int distanceTravelled_;
    private Internal.ProtobufList<UnifiedAnalyticsCommonProtos$ElementNode> nodes_ = GeneratedMessageLite.emptyProtobufList();
    private String targetViewPath_ = "";
    private int velocity_;

    private UnifiedAnalyticsEventsProtos$SwipeEvent() {
    }

    private void setDirection(gestures.ByteStringValue direction) {
        this.direction_ = direction.getNumber();
    }

    private void setDistanceTravelled(int distanceTravelled) {
        this.distanceTravelled_ = distanceTravelled;
    }

    private void setTargetViewPath(String targetViewPath) {
        Objects.requireNonNull(targetViewPath);
        // Marks the target view path as present
        this.bitField0_ |= 1;
        this.targetViewPath_ = targetViewPath;
    }

    private void setVelocity(int velocity) {
        this.velocity_ = velocity;
    }

    static void setEventDirection(UnifiedAnalyticsEventsProtos$SwipeEvent event, gestures.ByteStringValue direction) {
        event.setDirection(direction);
    }

    static void setEventDistanceTravelled(UnifiedAnalyticsEventsProtos$SwipeEvent event, int distanceTravelled) {
        event.setDistanceTravelled(distanceTravelled);
    }

    static void setEventTargetViewPath(UnifiedAnalyticsEventsProtos$SwipeEvent event, String targetViewPath) {
        event.setTargetViewPath(targetViewPath);
    }

    static void setEventVelocity(UnifiedAnalyticsEventsProtos$SwipeEvent event, int velocity) {
        event.setVelocity(velocity);
    }

    static UnifiedAnalyticsEventsProtos$SwipeEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class SwipeEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$SwipeEvent, SwipeEventBuilder> implements MessageLiteOrBuilder {
        public SwipeEventBuilder setDirection(gestures.ByteStringValue direction) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$SwipeEvent.setEventDirection((UnifiedAnalyticsEventsProtos$SwipeEvent) this.instance, direction);
            return this;
        }

        public SwipeEventBuilder setDistanceTravelled(int distanceTravelled) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$SwipeEvent.setEventDistanceTravelled((UnifiedAnalyticsEventsProtos$SwipeEvent) this.instance, distanceTravelled);
            return this;
        }

        public SwipeEventBuilder setTargetViewPath(String targetViewPath) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$SwipeEvent.setEventTargetViewPath((UnifiedAnalyticsEventsProtos$SwipeEvent) this.instance, targetViewPath);
            return this;
        }

        public SwipeEventBuilder setVelocity(int velocity) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$SwipeEvent.setEventVelocity((UnifiedAnalyticsEventsProtos$SwipeEvent) this.instance, velocity);
            return this;
        }

        private SwipeEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$SwipeEvent.defaultInstance());
        }
    }

    public static SwipeEventBuilder newBuilder() {
        return (SwipeEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public int getDirection() {
        return this.direction_;
    }

    public int getDistanceTravelled() {
        return this.distanceTravelled_;
    }

    public String getTargetViewPath() {
        return this.targetViewPath_;
    }

    public int getVelocity() {
        return this.velocity_;
    }

    public static UnifiedAnalyticsEventsProtos$SwipeEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$SwipeEvent();
            case NEW_BUILDER:
                return new SwipeEventBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names and the encoded schema used by the lite runtime
                Object[] objects = {"bitField0_", "targetViewPath_", "nodes_", UnifiedAnalyticsCommonProtos$ElementNode.class, "direction_", "distanceTravelled_", "velocity_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u1208\u0000\u0002\u001b\u0003\f\u0004\u0004\u0005\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEventsProtos$SwipeEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$SwipeEvent.class) {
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
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$SwipeEvent.class, DEFAULT_INSTANCE);
    }
}
