package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$FeatureFlag extends GeneratedMessageLite<RemoteConfig$FeatureFlag, RemoteConfig$FeatureFlag.FeatureFlagBuilder> implements MessageLiteOrBuilder {
    public static final int ENABLED_FIELD_NUMBER = 3;
    public static final int MIN_VERSION_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final RemoteConfig$FeatureFlag DEFAULT_INSTANCE = new RemoteConfig$FeatureFlag();
    private boolean enabled_;
    private String name_ = "";
    private String minVersion_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$FeatureFlag.class, DEFAULT_INSTANCE);
    }

    private RemoteConfig$FeatureFlag() {
    }

    // Lets the builder reach the private setters.
    static void applyEnabled(RemoteConfig$FeatureFlag flag, boolean enabled) {
        flag.setEnabled(enabled);
    }

    static void applyMinVersion(RemoteConfig$FeatureFlag flag, String str) {
        flag.setMinVersion(str);
    }

    static void applyName(RemoteConfig$FeatureFlag flag, String str) {
        flag.setName(str);
    }

    static RemoteConfig$FeatureFlag getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static FeatureFlagBuilder newBuilder() {
        return (FeatureFlagBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setEnabled(boolean enabled) {
        this.enabled_ = enabled;
    }

    private void setMinVersion(String str) {
        str.getClass();
        this.minVersion_ = str;
    }

    private void setName(String str) {
        str.getClass();
        this.name_ = str;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$FeatureFlag();
            case NEW_BUILDER:
                return new FeatureFlagBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0007", new Object[]{"name_", "minVersion_", "enabled_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$FeatureFlag.class) {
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

    public boolean isEnabled() {
        return this.enabled_;
    }

    public String getMinVersion() {
        return this.minVersion_;
    }

    public String getName() {
        return this.name_;
    }

    public static final class FeatureFlagBuilder extends GeneratedMessageLite.Builder<RemoteConfig$FeatureFlag, FeatureFlagBuilder> implements MessageLiteOrBuilder {
        public FeatureFlagBuilder setEnabled(boolean enabled) {
            copyOnWrite();
            RemoteConfig$FeatureFlag.applyEnabled((RemoteConfig$FeatureFlag) this.instance, enabled);
            return this;
        }

        public FeatureFlagBuilder setMinVersion(String str) {
            copyOnWrite();
            RemoteConfig$FeatureFlag.applyMinVersion((RemoteConfig$FeatureFlag) this.instance, str);
            return this;
        }

        public FeatureFlagBuilder setName(String str) {
            copyOnWrite();
            RemoteConfig$FeatureFlag.applyName((RemoteConfig$FeatureFlag) this.instance, str);
            return this;
        }

        private FeatureFlagBuilder() {
            super(RemoteConfig$FeatureFlag.getDefaultInstanceForBuilder());
        }
    }
}
