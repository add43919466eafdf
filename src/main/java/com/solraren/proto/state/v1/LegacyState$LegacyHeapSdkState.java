package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

@Instrumented
public final class LegacyState$LegacyHeapSdkState extends GeneratedMessageLite<LegacyState$LegacyHeapSdkState, LegacyState$LegacyHeapSdkState.Builder> implements MessageLiteOrBuilder {
    public static final int ENV_ID_FIELD_NUMBER = 1;
    public static final int IDENTITY_FIELD_NUMBER = 3;
    public static final int LAST_OBSERVED_VERSION_FIELD_NUMBER = 7;
    private static volatile Parser PARSER = null;
    public static final int PROPERTIES_FIELD_NUMBER = 4;
    public static final int SESSION_EXPIRATION_DATE_FIELD_NUMBER = 10;
    public static final int SESSION_INFO_FIELD_NUMBER = 8;
    public static final int UNATTRIBUTED_PAGEVIEW_INFO_FIELD_NUMBER = 9;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private int bitField0_;
    private ApplicationInfo lastObservedVersion_;
    private Timestamp sessionExpirationDate_;
    private SessionOrPageviewInfo sessionInfo_;
    private SessionOrPageviewInfo unattributedPageviewInfo_;
    private MapFieldLite properties_ = MapFieldLite.emptyMapField();
    private String envId_ = "";
    private String userId_ = "";
    private String identity_ = "";
    private static final LegacyState$LegacyHeapSdkState DEFAULT_INSTANCE = new LegacyState$LegacyHeapSdkState();

    static {
        GeneratedMessageLite.registerDefaultInstance(LegacyState$LegacyHeapSdkState.class, DEFAULT_INSTANCE);
    }

    private static abstract class MapEntryHolder {
        static final MapEntryLite defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Value.getDefaultInstance());
    }

    @Instrumented
    public static final class ApplicationInfo extends GeneratedMessageLite<ApplicationInfo, ApplicationInfo.Builder> implements MessageLiteOrBuilder {
        public static final int IDENTIFIER_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 1;
        private static volatile Parser PARSER = null;
        public static final int VERSION_STRING_FIELD_NUMBER = 3;
        private int bitField0_;
        private String name_ = "";
        private String identifier_ = "";
        private String versionString_ = "";
        private static final ApplicationInfo DEFAULT_INSTANCE = new ApplicationInfo();

        static {
            GeneratedMessageLite.registerDefaultInstance(ApplicationInfo.class, DEFAULT_INSTANCE);
        }

        private ApplicationInfo() {
        }

        static ApplicationInfo defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ApplicationInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ApplicationInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1208\u0001\u0003\u1208\u0002", new Object[]{"bitField0_", "name_", "identifier_", "versionString_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser protoParser = PARSER;
                    if (protoParser == null) {
                        synchronized (ApplicationInfo.class) {
                            protoParser = PARSER;
                            if (protoParser == null) {
                                protoParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = protoParser;
                            }
                        }
                    }
                    return protoParser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public String getVersionString() {
            return this.versionString_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ApplicationInfo, ApplicationInfo.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(ApplicationInfo.defaultInstance());
            }
        }
    }

    private LegacyState$LegacyHeapSdkState() {
    }

    private MapFieldLite getPropertiesInternal() {
        return this.properties_;
    }

    static LegacyState$LegacyHeapSdkState defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LegacyState$LegacyHeapSdkState parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LegacyState$LegacyHeapSdkState();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0001\u0001\n\b\u0001\u0000\u0000\u0001\u0208\u0002\u1208\u0000\u0003\u1208\u0001\u00042\u0007\u1009\u0005\b\u1009\u0002\t\u1009\u0003\n\u1009\u0004", new Object[]{"bitField0_", "envId_", "userId_", "identity_", "properties_", MapEntryHolder.defaultEntry, "lastObservedVersion_", "sessionInfo_", "unattributedPageviewInfo_", "sessionExpirationDate_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LegacyState$LegacyHeapSdkState.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getEnvId() {
        return this.envId_;
    }

    public String getIdentity() {
        return this.identity_;
    }

    public ApplicationInfo getLastObservedVersion() {
        ApplicationInfo applicationInfo = this.lastObservedVersion_;
        return applicationInfo == null ? ApplicationInfo.getDefaultInstance() : applicationInfo;
    }

    public Map<String, Value> getPropertiesMap() {
        return Collections.unmodifiableMap(getPropertiesInternal());
    }

    public SessionOrPageviewInfo getSessionInfo() {
        SessionOrPageviewInfo sessionOrPageviewInfo = this.sessionInfo_;
        return sessionOrPageviewInfo == null ? SessionOrPageviewInfo.getDefaultInstance() : sessionOrPageviewInfo;
    }

    public String getUserId() {
        return this.userId_;
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasSessionInfo() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasLastObservedVersion() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasIdentity() {
        return (this.bitField0_ & 2) != 0;
    }

    @Instrumented
    public static final class SessionOrPageviewInfo extends GeneratedMessageLite<SessionOrPageviewInfo, SessionOrPageviewInfo.Builder> implements MessageLiteOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser PARSER = null;
        public static final int TIME_FIELD_NUMBER = 2;
        private int bitField0_;
        private String id_ = "";
        private Timestamp time_;
        private static final SessionOrPageviewInfo DEFAULT_INSTANCE = new SessionOrPageviewInfo();

        static {
            GeneratedMessageLite.registerDefaultInstance(SessionOrPageviewInfo.class, DEFAULT_INSTANCE);
        }

        private SessionOrPageviewInfo() {
        }

        static SessionOrPageviewInfo defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static SessionOrPageviewInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SessionOrPageviewInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u1009\u0000", new Object[]{"bitField0_", "id_", "time_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser protoParser = PARSER;
                    if (protoParser == null) {
                        synchronized (SessionOrPageviewInfo.class) {
                            protoParser = PARSER;
                            if (protoParser == null) {
                                protoParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = protoParser;
                            }
                        }
                    }
                    return protoParser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public Timestamp getTime() {
            Timestamp timestamp = this.time_;
            return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SessionOrPageviewInfo, SessionOrPageviewInfo.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(SessionOrPageviewInfo.defaultInstance());
            }
        }
    }

    @Instrumented
    public static final class Value extends GeneratedMessageLite<Value, Value.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser PARSER = null;
        public static final int STRING_FIELD_NUMBER = 1;
        private String string_ = "";
        private static final Value DEFAULT_INSTANCE = new Value();

        static {
            GeneratedMessageLite.registerDefaultInstance(Value.class, DEFAULT_INSTANCE);
        }

        private Value() {
        }

        static Value defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Value getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Value();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"string_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser protoParser = PARSER;
                    if (protoParser == null) {
                        synchronized (Value.class) {
                            protoParser = PARSER;
                            if (protoParser == null) {
                                protoParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = protoParser;
                            }
                        }
                    }
                    return protoParser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public String getString() {
            return this.string_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Value, Value.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Value.defaultInstance());
            }
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LegacyState$LegacyHeapSdkState, LegacyState$LegacyHeapSdkState.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(LegacyState$LegacyHeapSdkState.defaultInstance());
        }
    }
}
