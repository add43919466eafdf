package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$StaticResourceManager extends com.google.protobuf.GeneratedMessageLite<RemoteConfig$StaticResourceManager, RemoteConfig$StaticResourceManager.Builder> implements MessageLiteOrBuilder {
    private static final RemoteConfig$StaticResourceManager DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int ENABLED_FIELD_NUMBER = 1;
    private boolean enabled_;
    public static final int ENDPOINT_FIELD_NUMBER = 2;
    private String endpoint_ = "";

    private RemoteConfig$StaticResourceManager() {
    }

    static void assignEnabled(RemoteConfig$StaticResourceManager message, boolean value) {
        message.setEnabled(value);
    }

    static void assignEndpoint(RemoteConfig$StaticResourceManager message, String value) {
        message.setEndpoint(value);
    }

    static RemoteConfig$StaticResourceManager defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RemoteConfig$StaticResourceManager getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setEnabled(boolean value) {
        this.enabled_ = value;
    }

    private void setEndpoint(String value) {
        value.getClass();
        this.endpoint_ = value;
    }

    @Override
    protected final java.lang.Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
        Object[] objects;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$StaticResourceManager();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                objects = new Object[]{"enabled_", "endpoint_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0007\u0002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$StaticResourceManager.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public boolean isEnabled() {
        return this.enabled_;
    }

    public String getEndpoint() {
        return this.endpoint_;
    }

    static {
        RemoteConfig$StaticResourceManager defaultMessage = new RemoteConfig$StaticResourceManager();
        DEFAULT_INSTANCE = defaultMessage;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(RemoteConfig$StaticResourceManager.class, defaultMessage);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RemoteConfig$StaticResourceManager, Builder> implements MessageLiteOrBuilder {
        public Builder setEnabled(boolean value) {
            copyOnWrite();
            RemoteConfig$StaticResourceManager.assignEnabled((RemoteConfig$StaticResourceManager) instance, value);
            return this;
        }

        public Builder setEndpoint(String value) {
            copyOnWrite();
            RemoteConfig$StaticResourceManager.assignEndpoint((RemoteConfig$StaticResourceManager) instance, value);
            return this;
        }

        private Builder() {
            super(RemoteConfig$StaticResourceManager.defaultInstance());
        }
    }
}
