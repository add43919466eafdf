package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsContextProtos$SessionInfo extends GeneratedMessageLite<UnifiedAnalyticsContextProtos$SessionInfo, UnifiedAnalyticsContextProtos$SessionInfo.Builder> implements MessageLiteOrBuilder {
    private static final UnifiedAnalyticsContextProtos$SessionInfo DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int SESSION_NUMBER_FIELD_NUMBER = 2;
    public static final int SESSION_START_TIME_FIELD_NUMBER = 3;
    private int bitField0_;
    private UnifiedAnalyticsCommonProtos$EventIdentifier id_;
    private int sessionNumber_;
    private Timestamp sessionStartTime_;

    private UnifiedAnalyticsContextProtos$SessionInfo() {
    }

    private void setSessionStartTime(Timestamp timestamp) {
        timestamp.getClass();
        this.sessionStartTime_ = timestamp;
        this.bitField0_ |= 2;
    }

    public static UnifiedAnalyticsContextProtos$SessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private void setId(UnifiedAnalyticsCommonProtos$EventIdentifier identifier) {
        identifier.getClass();
        this.id_ = identifier;
        this.bitField0_ |= 1;
    }

    private void setSessionNumber(int i) {
        this.sessionNumber_ = i;
    }

    public UnifiedAnalyticsCommonProtos$EventIdentifier getId() {
        return this.id_ == null ? UnifiedAnalyticsCommonProtos$EventIdentifier.getDefaultInstance() : this.id_;
    }

    public int getSessionNumber() {
        return this.sessionNumber_;
    }

    public Timestamp getSessionStartTime() {
        Timestamp timestamp = this.sessionStartTime_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsContextProtos$SessionInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1009\0\u0002\u0004\u0003\u1009\u0001", new Object[]{"bitField0_", "id_", "sessionNumber_", "sessionStartTime_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsContextProtos$SessionInfo.class) {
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
        UnifiedAnalyticsContextProtos$SessionInfo instance = new UnifiedAnalyticsContextProtos$SessionInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsContextProtos$SessionInfo.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedAnalyticsContextProtos$SessionInfo, Builder> implements MessageLiteOrBuilder {
        public Builder setId(UnifiedAnalyticsCommonProtos$EventIdentifier identifier) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$SessionInfo) this.instance).setId(identifier);
            return this;
        }

        public Builder setSessionNumber(int i) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$SessionInfo) this.instance).setSessionNumber(i);
            return this;
        }

        public Builder setSessionStartTime(Timestamp timestamp) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$SessionInfo) this.instance).setSessionStartTime(timestamp);
            return this;
        }

        private Builder() {
            super(UnifiedAnalyticsContextProtos$SessionInfo.DEFAULT_INSTANCE);
        }
    }
}
