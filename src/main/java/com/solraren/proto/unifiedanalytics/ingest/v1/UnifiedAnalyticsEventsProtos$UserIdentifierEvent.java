package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$UserIdentifierEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$UserIdentifierEvent, UnifiedAnalyticsEventsProtos$UserIdentifierEvent.UserIdentifierEventBuilder> implements MessageLiteOrBuilder {
    public static final int CUSTOM_HASHED_IDENTIFIER_FIELD_NUMBER = 1;
    private static final UnifiedAnalyticsEventsProtos$UserIdentifierEvent DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String customHashedIdentifier_;

    public static final class UserIdentifierEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$UserIdentifierEvent, UnifiedAnalyticsEventsProtos$UserIdentifierEvent.UserIdentifierEventBuilder> implements MessageLiteOrBuilder {
        private UserIdentifierEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$UserIdentifierEvent.defaultInstanceForBuilder());
        }

        public UserIdentifierEventBuilder setCustomHashedIdentifier(String str) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$UserIdentifierEvent.setCustomHashedIdentifierOf(instance, str);
            return this;
        }
    }

    static {
        UnifiedAnalyticsEventsProtos$UserIdentifierEvent defaultInstance = new UnifiedAnalyticsEventsProtos$UserIdentifierEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$UserIdentifierEvent.class, defaultInstance);
    }

    private UnifiedAnalyticsEventsProtos$UserIdentifierEvent() {
        customHashedIdentifier_ = "";
    }

    static void setCustomHashedIdentifierOf(UnifiedAnalyticsEventsProtos$UserIdentifierEvent event, String str) {
        event.setCustomHashedIdentifier(str);
    }

    static UnifiedAnalyticsEventsProtos$UserIdentifierEvent defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$UserIdentifierEvent();
            case NEW_BUILDER:
                return new UserIdentifierEventBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"customHashedIdentifier_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEventsProtos$UserIdentifierEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$UserIdentifierEvent.class) {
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

    public static UnifiedAnalyticsEventsProtos$UserIdentifierEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserIdentifierEventBuilder newBuilder() {
        return (UserIdentifierEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setCustomHashedIdentifier(String str) {
        str.getClass();
        this.customHashedIdentifier_ = str;
    }

    public String getCustomHashedIdentifier() {
        return this.customHashedIdentifier_;
    }
}
