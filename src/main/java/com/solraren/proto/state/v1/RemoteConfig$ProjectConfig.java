package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ListValue;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

import config.OptionalWebviewSettings;

import java.util.Collections;
import java.util.List;

@Instrumented
public final class RemoteConfig$ProjectConfig extends GeneratedMessageLite<RemoteConfig$ProjectConfig, RemoteConfig$ProjectConfig.ProjectConfigBuilder> implements OptionalWebviewSettings {
    public static final int API_ERRORS_FIELD_NUMBER = 16;
    public static final int BUCKET_FIELD_NUMBER = 4;
    public static final int CLIENT_MODE_FIELD_NUMBER = 8;
    public static final int CRASH_HANDLER_FIELD_NUMBER = 5;
    public static final int CROP_SCREENSHOT_FOR_SNAPSHOT_FIELD_NUMBER = 12;
    private static final RemoteConfig$ProjectConfig DEFAULT_INSTANCE;
    public static final int ENABLED_FIELD_NUMBER = 1;
    public static final int ENCRYPTION_PUBLIC_KEY_FIELD_NUMBER = 14;
    public static final int ENCRYPTION_PUBLIC_KEY_ID_FIELD_NUMBER = 13;
    public static final int ENDPOINT_FIELD_NUMBER = 2;
    public static final int FEATURE_FLAGS_FIELD_NUMBER = 11;
    public static final int IN_APP_CONFIG_FIELD_NUMBER = 9;
    public static final int OPT_OUT_BY_DEFAULT_FIELD_NUMBER = 7;
    private static volatile Parser PARSER = null;
    public static final int SAMPLE_FIELD_NUMBER = 3;
    public static final int SESSION_REPLAY_FIELD_NUMBER = 10;
    public static final int SESSION_TIMEOUT_FIELD_NUMBER = 6;
    public static final int STATIC_RESOURCE_MANAGER_FIELD_NUMBER = 18;
    public static final int VOC_FIELD_NUMBER = 19;
    public static final int WEBVIEW_FIELD_NUMBER = 17;
    private RemoteConfig$ApiErrors apiErrors_;
    private int bitField0_;
    private int bucket_;
    private RemoteConfig$ClientMode clientMode_;
    private boolean crashHandler_;
    private MapFieldLite cropScreenshotForSnapshot_ = MapFieldLite.emptyMapField();
    private boolean enabled_;
    private int encryptionPublicKeyId_;
    private String encryptionPublicKey_ = "";
    private String endpoint_ = "";
    private Internal.ProtobufList<RemoteConfig$FeatureFlag> featureFlags_ = GeneratedMessageLite.emptyProtobufList();
    private RemoteConfig$CsInAppConfig inAppConfig_;
    private boolean optOutByDefault_;
    private double sample_;
    private RemoteConfig$NorlaVoConfig norlaVo_;
    private int sessionTimeout_;
    private RemoteConfig$StaticResourceManager staticResourceManager_;
    private RemoteConfig$VoiceOfCustomer voc_;
    private RemoteConfig$WebviewSettings webview_;

    public static final class ProjectConfigBuilder extends GeneratedMessageLite.Builder<RemoteConfig$ProjectConfig, ProjectConfigBuilder> implements OptionalWebviewSettings {
        private ProjectConfigBuilder() {
            super(RemoteConfig$ProjectConfig.defaultInstance());
        }

        public ProjectConfigBuilder addAllFeatureFlags(Iterable<? extends RemoteConfig$FeatureFlag> values) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.addAllFeatureFlagsFrom((RemoteConfig$ProjectConfig) this.instance, values);
            return this;
        }

        public List<RemoteConfig$FeatureFlag> getFeatureFlagsList() {
            return Collections.unmodifiableList(((RemoteConfig$ProjectConfig) this.instance).getFeatureFlagsList());
        }

        public ProjectConfigBuilder setApiErrors(RemoteConfig$ApiErrors value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setApiErrorsFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setBucket(int value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setBucketFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setClientMode(RemoteConfig$ClientMode value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setClientModeFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setCrashHandler(boolean value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setCrashHandlerFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setEnabled(boolean value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setEnabledFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setEncryptionPublicKey(String value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setEncryptionPublicKeyFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setEncryptionPublicKeyId(int value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setEncryptionPublicKeyIdFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setEndpoint(String value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setEndpointFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setInAppConfig(RemoteConfig$CsInAppConfig value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setInAppConfigFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setOptOutByDefault(boolean value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setOptOutByDefaultFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setSample(double value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setSampleFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setNorlaVo(RemoteConfig$NorlaVoConfig value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setNorlaVoFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setSessionTimeout(int value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setSessionTimeoutFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setStaticResourceManager(RemoteConfig$StaticResourceManager value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setStaticResourceManagerFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setVoc(RemoteConfig$VoiceOfCustomer value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setVocFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        public ProjectConfigBuilder setWebview(RemoteConfig$WebviewSettings value) {
            copyOnWrite();
            RemoteConfig$ProjectConfig.setWebviewFrom((RemoteConfig$ProjectConfig) this.instance, value);
            return this;
        }

        @Override
        public RemoteConfig$WebviewSettings getWebview() {
            return ((RemoteConfig$ProjectConfig) this.instance).getWebview();
        }

        @Override
        public boolean hasWebview() {
            return ((RemoteConfig$ProjectConfig) this.instance).hasWebview();
        }
    }

    // Default entry of the cropScreenshotForSnapshot map (string keys, ListValue values).
    private static abstract class MapEntryDefaults {
        static final MapEntryLite<String, ListValue> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, ListValue.getDefaultInstance());
    }

    static {
        RemoteConfig$ProjectConfig instance = new RemoteConfig$ProjectConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$ProjectConfig.class, instance);
    }

    private void addAllFeatureFlags(Iterable<? extends RemoteConfig$FeatureFlag> values) {
        ensureFeatureFlagsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.featureFlags_);
    }

    private void ensureFeatureFlagsIsMutable() {
        Internal.ProtobufList<RemoteConfig$FeatureFlag> tmp = this.featureFlags_;
        if (!tmp.isModifiable()) {
            this.featureFlags_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static RemoteConfig$ProjectConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProjectConfigBuilder newBuilder() {
        return (ProjectConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setApiErrors(RemoteConfig$ApiErrors value) {
        if (value != null) {
            this.apiErrors_ = value;
            this.bitField0_ |= 32;
            return;
        }
        throw new NullPointerException();
    }

    private void setBucket(int value) {
        this.bucket_ = value;
    }

    private void setClientMode(RemoteConfig$ClientMode value) {
        if (value != null) {
            this.clientMode_ = value;
            this.bitField0_ |= 1;
            return;
        }
        throw new NullPointerException();
    }

    private void setCrashHandler(boolean value) {
        this.crashHandler_ = value;
    }

    private void setEnabled(boolean value) {
        this.enabled_ = value;
    }

    private void setEncryptionPublicKey(String value) {
        if (value != null) {
            this.bitField0_ |= 16;
            this.encryptionPublicKey_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setEncryptionPublicKeyId(int value) {
        this.bitField0_ |= 8;
        this.encryptionPublicKeyId_ = value;
    }

    private void setEndpoint(String value) {
        if (value != null) {
            this.endpoint_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setInAppConfig(RemoteConfig$CsInAppConfig value) {
        if (value != null) {
            this.inAppConfig_ = value;
            this.bitField0_ |= 2;
            return;
        }
        throw new NullPointerException();
    }

    private void setOptOutByDefault(boolean value) {
        this.optOutByDefault_ = value;
    }

    private void setSample(double value) {
        this.sample_ = value;
    }

    private void setNorlaVo(RemoteConfig$NorlaVoConfig value) {
        if (value != null) {
            this.norlaVo_ = value;
            this.bitField0_ |= 4;
            return;
        }
        throw new NullPointerException();
    }

    private void setSessionTimeout(int value) {
        this.sessionTimeout_ = value;
    }

    private void setStaticResourceManager(RemoteConfig$StaticResourceManager value) {
        if (value != null) {
            this.staticResourceManager_ = value;
            this.bitField0_ |= 128;
            return;
        }
        throw new NullPointerException();
    }

    private void setVoc(RemoteConfig$VoiceOfCustomer value) {
        if (value != null) {
            this.voc_ = value;
            this.bitField0_ |= 256;
            return;
        }
        throw new NullPointerException();
    }

    private void setWebview(RemoteConfig$WebviewSettings value) {
        if (value != null) {
            this.webview_ = value;
            this.bitField0_ |= 64;
            return;
        }
        throw new NullPointerException();
    }

    public RemoteConfig$ApiErrors getApiErrors() {
        RemoteConfig$ApiErrors apiErrors = this.apiErrors_;
        return apiErrors == null ? RemoteConfig$ApiErrors.getDefaultInstance() : apiErrors;
    }

    public int getBucket() {
        return this.bucket_;
    }

    public RemoteConfig$ClientMode getClientMode() {
        RemoteConfig$ClientMode clientMode = this.clientMode_;
        return clientMode == null ? RemoteConfig$ClientMode.getDefaultInstance() : clientMode;
    }

    public boolean getCrashHandler() {
        return this.crashHandler_;
    }

    public boolean getEnabled() {
        return this.enabled_;
    }

    public String getEncryptionPublicKey() {
        return this.encryptionPublicKey_;
    }

    public int getEncryptionPublicKeyId() {
        return this.encryptionPublicKeyId_;
    }

    public String getEndpoint() {
        return this.endpoint_;
    }

    public List<RemoteConfig$FeatureFlag> getFeatureFlagsList() {
        return this.featureFlags_;
    }

    public RemoteConfig$CsInAppConfig getInAppConfig() {
        RemoteConfig$CsInAppConfig inAppConfig = this.inAppConfig_;
        return inAppConfig == null ? RemoteConfig$CsInAppConfig.getDefaultInstance() : inAppConfig;
    }

    public boolean getOptOutByDefault() {
        return this.optOutByDefault_;
    }

    public double getSample() {
        return this.sample_;
    }

    public RemoteConfig$NorlaVoConfig getNorlaVo() {
        RemoteConfig$NorlaVoConfig norlaVo = this.norlaVo_;
        return norlaVo == null ? RemoteConfig$NorlaVoConfig.getDefaultInstance() : norlaVo;
    }

    public int getSessionTimeout() {
        return this.sessionTimeout_;
    }

    public RemoteConfig$StaticResourceManager getStaticResourceManager() {
        RemoteConfig$StaticResourceManager staticResourceManager = this.staticResourceManager_;
        return staticResourceManager == null ? RemoteConfig$StaticResourceManager.getDefaultInstance() : staticResourceManager;
    }

    @Override
    public RemoteConfig$WebviewSettings getWebview() {
        RemoteConfig$WebviewSettings webview = this.webview_;
        return webview == null ? RemoteConfig$WebviewSettings.getDefaultInstance() : webview;
    }

    @Override
    public boolean hasWebview() {
        return (this.bitField0_ & 64) != 0;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$ProjectConfig();
            case NEW_BUILDER:
                return new ProjectConfigBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "enabled_", "endpoint_", "sample_", "bucket_", "crashHandler_", "sessionTimeout_", "optOutByDefault_", "clientMode_", "inAppConfig_", "norlaVo_", "featureFlags_", RemoteConfig$FeatureFlag.class, "cropScreenshotForSnapshot_", MapEntryDefaults.defaultEntry, "encryptionPublicKeyId_", "encryptionPublicKey_", "apiErrors_", "webview_", "staticResourceManager_", "voc_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0012\0\u0001\u0001\u0013\u0012\u0001\u0001\0\u0001\u0007\u0002\u0208\u0003\0\u0004\u000b\u0005\u0007\u0006\u000b\u0007\u0007\b\u1009\0\t\u1009\u0001\n\u1009\u0002\u000b\u001b\f2\r\u1004\u0003\u000e\u1208\u0004\u0010\u1009\u0005\u0011\u1009\u0006\u0012\u1009\u0007\u0013\u1009\b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoteConfig$ProjectConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$ProjectConfig.class) {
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

    private RemoteConfig$ProjectConfig() {
    }

    static void addAllFeatureFlagsFrom(RemoteConfig$ProjectConfig config, Iterable values) {
        config.addAllFeatureFlags(values);
    }

    static void setApiErrorsFrom(RemoteConfig$ProjectConfig config, RemoteConfig$ApiErrors value) {
        config.setApiErrors(value);
    }

    static void setBucketFrom(RemoteConfig$ProjectConfig config, int value) {
        config.setBucket(value);
    }

    static void setClientModeFrom(RemoteConfig$ProjectConfig config, RemoteConfig$ClientMode value) {
        config.setClientMode(value);
    }

    static void setCrashHandlerFrom(RemoteConfig$ProjectConfig config, boolean value) {
        config.setCrashHandler(value);
    }

    static void setEnabledFrom(RemoteConfig$ProjectConfig config, boolean value) {
        config.setEnabled(value);
    }

    static void setEncryptionPublicKeyFrom(RemoteConfig$ProjectConfig config, String value) {
        config.setEncryptionPublicKey(value);
    }

    static void setEncryptionPublicKeyIdFrom(RemoteConfig$ProjectConfig config, int value) {
        config.setEncryptionPublicKeyId(value);
    }

    static void setEndpointFrom(RemoteConfig$ProjectConfig config, String value) {
        config.setEndpoint(value);
    }

    static void setInAppConfigFrom(RemoteConfig$ProjectConfig config, RemoteConfig$CsInAppConfig value) {
        config.setInAppConfig(value);
    }

    static void setOptOutByDefaultFrom(RemoteConfig$ProjectConfig config, boolean value) {
        config.setOptOutByDefault(value);
    }

    static void setSampleFrom(RemoteConfig$ProjectConfig config, double value) {
        config.setSample(value);
    }

    static void setNorlaVoFrom(RemoteConfig$ProjectConfig config, RemoteConfig$NorlaVoConfig value) {
        config.setNorlaVo(value);
    }

    static void setSessionTimeoutFrom(RemoteConfig$ProjectConfig config, int value) {
        config.setSessionTimeout(value);
    }

    static void setStaticResourceManagerFrom(RemoteConfig$ProjectConfig config, RemoteConfig$StaticResourceManager value) {
        config.setStaticResourceManager(value);
    }

    static void setVocFrom(RemoteConfig$ProjectConfig config, RemoteConfig$VoiceOfCustomer value) {
        config.setVoc(value);
    }

    static void setWebviewFrom(RemoteConfig$ProjectConfig config, RemoteConfig$WebviewSettings value) {
        config.setWebview(value);
    }

    static RemoteConfig$ProjectConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
