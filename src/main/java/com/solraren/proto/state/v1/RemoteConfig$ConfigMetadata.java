package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.newrelic.agent.android.instrumentation.Instrumented;
import remoteconfig.MessageOrBuilder;

@Instrumented
public final class RemoteConfig$ConfigMetadata extends GeneratedMessageLite<RemoteConfig$ConfigMetadata, RemoteConfig$ConfigMetadata.ConfigMetadataBuilder> implements MessageOrBuilder {
    public static final int ETAG_FIELD_NUMBER = 2;
    public static final int EXPIRATION_TIMESTAMP_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private static final RemoteConfig$ConfigMetadata DEFAULT_INSTANCE = new RemoteConfig$ConfigMetadata();
    private int bitField0_;
    private Timestamp expirationTimestamp_;
    private Timestamp timestamp_;
    private String etag_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$ConfigMetadata.class, DEFAULT_INSTANCE);
    }

    private RemoteConfig$ConfigMetadata() {
    }

    // Lets the builder reach the private setters.
    static void applyEtag(RemoteConfig$ConfigMetadata configMetadata, String str) {
        configMetadata.setEtag(str);
    }

    static void applyExpirationTimestamp(RemoteConfig$ConfigMetadata configMetadata, Timestamp timestamp) {
        configMetadata.setExpirationTimestamp(timestamp);
    }

    static void applyTimestamp(RemoteConfig$ConfigMetadata configMetadata, Timestamp timestamp) {
        configMetadata.setTimestamp(timestamp);
    }

    static RemoteConfig$ConfigMetadata getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static RemoteConfig$ConfigMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMetadataBuilder newBuilder() {
        return (ConfigMetadataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setEtag(String str) {
        str.getClass();
        this.etag_ = str;
    }

    private void setExpirationTimestamp(Timestamp timestamp) {
        timestamp.getClass();
        this.expirationTimestamp_ = timestamp;
        this.bitField0_ |= 2;
    }

    private void setTimestamp(Timestamp timestamp) {
        timestamp.getClass();
        this.timestamp_ = timestamp;
        this.bitField0_ |= 1;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$ConfigMetadata();
            case NEW_BUILDER:
                return new ConfigMetadataBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0002\u0004\u0003\u0000\u0000\u0000\u0002\u0208\u0003\u1009\u0000\u0004\u1009\u0001", new Object[]{"bitField0_", "etag_", "timestamp_", "expirationTimestamp_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$ConfigMetadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    @Override
    public Timestamp getExpirationTimestamp() {
        Timestamp timestamp = this.expirationTimestamp_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    @Override
    public boolean hasExpirationTimestamp() {
        return (this.bitField0_ & 2) != 0;
    }

    public static final class ConfigMetadataBuilder extends GeneratedMessageLite.Builder<RemoteConfig$ConfigMetadata, ConfigMetadataBuilder> implements MessageOrBuilder {
        public ConfigMetadataBuilder setEtag(String str) {
            copyOnWrite();
            RemoteConfig$ConfigMetadata.applyEtag((RemoteConfig$ConfigMetadata) this.instance, str);
            return this;
        }

        public ConfigMetadataBuilder setExpirationTimestamp(Timestamp timestamp) {
            copyOnWrite();
            RemoteConfig$ConfigMetadata.applyExpirationTimestamp((RemoteConfig$ConfigMetadata) this.instance, timestamp);
            return this;
        }

        public ConfigMetadataBuilder setTimestamp(Timestamp timestamp) {
            copyOnWrite();
            RemoteConfig$ConfigMetadata.applyTimestamp((RemoteConfig$ConfigMetadata) this.instance, timestamp);
            return this;
        }

        @Override
        public Timestamp getExpirationTimestamp() {
            return ((RemoteConfig$ConfigMetadata) this.instance).getExpirationTimestamp();
        }

        @Override
        public boolean hasExpirationTimestamp() {
            return ((RemoteConfig$ConfigMetadata) this.instance).hasExpirationTimestamp();
        }

        private ConfigMetadataBuilder() {
            super(RemoteConfig$ConfigMetadata.getDefaultInstanceForBuilder());
        }
    }
}
