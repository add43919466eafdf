package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsContextProtos$UserInfo extends GeneratedMessageLite<UnifiedAnalyticsContextProtos$UserInfo, UnifiedAnalyticsContextProtos$UserInfo.Builder> implements MessageLiteOrBuilder {
    private static final UnifiedAnalyticsContextProtos$UserInfo DEFAULT_INSTANCE;
    public static final int IDENTITY_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int bitField0_;
    private UnifiedAnalyticsCommonProtos$UserIdentifier id_;
    private String identity_ = "";

    private UnifiedAnalyticsContextProtos$UserInfo() {
    }

    public static UnifiedAnalyticsContextProtos$UserInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private void setId(UnifiedAnalyticsCommonProtos$UserIdentifier identifier) {
        identifier.getClass();
        this.id_ = identifier;
        this.bitField0_ |= 1;
    }

    private void setIdentity(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.identity_ = str;
    }

    public UnifiedAnalyticsCommonProtos$UserIdentifier getId() {
        return this.id_ == null ? UnifiedAnalyticsCommonProtos$UserIdentifier.getDefaultInstance() : this.id_;
    }

    public String getIdentity() {
        return this.identity_;
    }

    public boolean hasIdentity() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsContextProtos$UserInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1009\0\u0002\u1208\u0001", new Object[]{"bitField0_", "id_", "identity_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsContextProtos$UserInfo.class) {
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
        UnifiedAnalyticsContextProtos$UserInfo instance = new UnifiedAnalyticsContextProtos$UserInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsContextProtos$UserInfo.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedAnalyticsContextProtos$UserInfo, Builder> implements MessageLiteOrBuilder {
        public Builder setId(UnifiedAnalyticsCommonProtos$UserIdentifier identifier) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$UserInfo) this.instance).setId(identifier);
            return this;
        }

        public Builder setIdentity(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$UserInfo) this.instance).setIdentity(str);
            return this;
        }

        private Builder() {
            super(UnifiedAnalyticsContextProtos$UserInfo.DEFAULT_INSTANCE);
        }
    }
}
