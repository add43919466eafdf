package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$CsInAppConfig extends GeneratedMessageLite<RemoteConfig$CsInAppConfig, RemoteConfig$CsInAppConfig.CsInAppConfigBuilder> implements MessageLiteOrBuilder {
    public static final int ACTIVATION_KEY_FIELD_NUMBER = 2;
    public static final int ENABLED_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final RemoteConfig$CsInAppConfig DEFAULT_INSTANCE = new RemoteConfig$CsInAppConfig();
    private boolean enabled_;
    private String activationKey_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$CsInAppConfig.class, DEFAULT_INSTANCE);
    }

    private RemoteConfig$CsInAppConfig() {
    }

    // Lets the builder reach the private setters.
    static void applyActivationKey(RemoteConfig$CsInAppConfig config, String str) {
        config.setActivationKey(str);
    }

    static void applyEnabled(RemoteConfig$CsInAppConfig config, boolean enabled) {
        config.setEnabled(enabled);
    }

    static RemoteConfig$CsInAppConfig getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static RemoteConfig$CsInAppConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CsInAppConfigBuilder newBuilder() {
        return (CsInAppConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setActivationKey(String str) {
        str.getClass();
        this.activationKey_ = str;
    }

    private void setEnabled(boolean enabled) {
        this.enabled_ = enabled;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$CsInAppConfig();
            case NEW_BUILDER:
                return new CsInAppConfigBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0208", new Object[]{"enabled_", "activationKey_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$CsInAppConfig.class) {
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

    public String getActivationKey() {
        return this.activationKey_;
    }

    public boolean isEnabled() {
        return this.enabled_;
    }

    public static final class CsInAppConfigBuilder extends GeneratedMessageLite.Builder<RemoteConfig$CsInAppConfig, CsInAppConfigBuilder> implements MessageLiteOrBuilder {
        public CsInAppConfigBuilder setActivationKey(String str) {
            copyOnWrite();
            RemoteConfig$CsInAppConfig.applyActivationKey((RemoteConfig$CsInAppConfig) this.instance, str);
            return this;
        }

        public CsInAppConfigBuilder setEnabled(boolean enabled) {
            copyOnWrite();
            RemoteConfig$CsInAppConfig.applyEnabled((RemoteConfig$CsInAppConfig) this.instance, enabled);
            return this;
        }

        private CsInAppConfigBuilder() {
            super(RemoteConfig$CsInAppConfig.getDefaultInstanceForBuilder());
        }
    }
}
