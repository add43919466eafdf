package com.solraren.proto.state.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/*
 * Protobuf message holding the SDK state
 */
@Instrumented
public final class State$SdkState extends
        GeneratedMessageLite<State$SdkState, State$SdkState.SdkStateBuilder> implements SdkStateOrBuilder {
    public static final int CONFIG_METADATA_FIELD_NUMBER = 8;
    public static final int CONSENT_TYPE_FIELD_NUMBER = 1;
    public static final int CUSTOM_EVENT_PROPERTIES_FIELD_NUMBER = 7;
    private static final State$SdkState DEFAULT_INSTANCE;
    public static final int DXA_SAMPLE_VALUE_FIELD_NUMBER = 4;
    public static final int IN_APP_FEATURES_FIELD_NUMBER = 9;
    public static final int LAST_OBSERVED_APP_BUILD_NUMBER_FIELD_NUMBER = 3;
    public static final int LAST_OBSERVED_APP_VERSION_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int PREVIOUSLY_ACTIVATED_IN_APP_FEATURES_FIELD_NUMBER = 10;
    public static final int REMOTE_CONFIGURATION_FIELD_NUMBER = 5;
    public static final int USER_FIELD_NUMBER = 6;
    private int bitField0_;
    private RemoteConfig$ConfigMetadata configMetadata_;
    private int consentType_;
    private MapFieldLite customEventProperties_;
    private double dxaSampleValue_;
    private InAppFeatures inAppFeatures_;
    private String lastObservedAppBuildNumber_;
    private String lastObservedAppVersion_;
    private boolean previouslyActivatedInAppFeatures_;
    private RemoteConfig$RemoteConfiguration remoteConfiguration_;
    private State$SdkUser user_;

    @Instrumented
    public static final class InAppFeatures extends
            GeneratedMessageLite<InAppFeatures, InAppFeatures.InAppFeaturesBuilder> implements MessageLiteOrBuilder {
        public static final int ACTIVATION_KEY_FIELD_NUMBER = 2;
        private static final InAppFeatures DEFAULT_INSTANCE;
        public static final int ENABLED_FEATURE_FLAGS_FIELD_NUMBER = 6;
        public static final int FORCE_TRACKING_FIELD_NUMBER = 4;
        public static final int OVERRIDE_FEATURE_FLAGS_FIELD_NUMBER = 5;
        private static volatile Parser PARSER;
        public static final int USER_ID_FIELD_NUMBER = 3;
        private int bitField0_;
        private String activationKey_ = "";
        private Internal.ProtobufList enabledFeatureFlags_ = GeneratedMessageLite.emptyProtobufList();
        private boolean forceTracking_;
        private boolean overrideFeatureFlags_;
        private String userId_ = "";

        public static final class InAppFeaturesBuilder extends
                GeneratedMessageLite.Builder<InAppFeatures, InAppFeaturesBuilder> implements MessageLiteOrBuilder {
            public InAppFeaturesBuilder addAllEnabledFeatureFlags(Iterable iterable) {
                copyOnWrite();
                InAppFeatures.applyAddAllEnabledFeatureFlags((InAppFeatures) instance, iterable);
                return this;
            }

            public List getEnabledFeatureFlagsList() {
                return Collections.unmodifiableList(((InAppFeatures) instance).getEnabledFeatureFlagsList());
            }

            private InAppFeaturesBuilder() {
                super(InAppFeatures.getDefaultInstanceForBuilder());
            }

            public InAppFeaturesBuilder clearActivationKey() {
                copyOnWrite();
                InAppFeatures.applyClearActivationKey((InAppFeatures) instance);
                return this;
            }

            public InAppFeaturesBuilder clearEnabledFeatureFlags() {
                copyOnWrite();
                InAppFeatures.applyClearEnabledFeatureFlags((InAppFeatures) instance);
                return this;
            }

            public InAppFeaturesBuilder clearUserId() {
                copyOnWrite();
                InAppFeatures.applyClearUserId((InAppFeatures) instance);
                return this;
            }

            public InAppFeaturesBuilder setActivationKey(String str) {
                copyOnWrite();
                InAppFeatures.applyActivationKey((InAppFeatures) instance, str);
                return this;
            }

            public InAppFeaturesBuilder setOverrideFeatureFlags(boolean z) {
                copyOnWrite();
                InAppFeatures.applyOverrideFeatureFlags((InAppFeatures) instance, z);
                return this;
            }

            public InAppFeaturesBuilder setUserId(String str) {
                copyOnWrite();
                InAppFeatures.applyUserId((InAppFeatures) instance, str);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(InAppFeatures.class, DEFAULT_INSTANCE = new InAppFeatures());
        }

        private InAppFeatures() {

        }

        static void applyAddAllEnabledFeatureFlags(InAppFeatures inAppFeatures, Iterable iterable) {
            inAppFeatures.addAllEnabledFeatureFlags(iterable);
        }

        static void applyClearActivationKey(InAppFeatures inAppFeatures) {
            inAppFeatures.clearActivationKey();
        }

        static void applyClearEnabledFeatureFlags(InAppFeatures inAppFeatures) {
            inAppFeatures.clearEnabledFeatureFlags();
        }

        static void applyClearUserId(InAppFeatures inAppFeatures) {
            inAppFeatures.clearUserId();
        }

        static void applyActivationKey(InAppFeatures inAppFeatures, String str) {
            inAppFeatures.setActivationKey(str);
        }

        static void applyOverrideFeatureFlags(InAppFeatures inAppFeatures, boolean z) {
            inAppFeatures.setOverrideFeatureFlags(z);
        }

        static void applyUserId(InAppFeatures inAppFeatures, String str) {
            inAppFeatures.setUserId(str);
        }

        static InAppFeatures getDefaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        private void addAllEnabledFeatureFlags(Iterable iterable) {
            ensureEnabledFeatureFlagsMutable();
            AbstractMessageLite.addAll(iterable, enabledFeatureFlags_);
        }

        private void clearActivationKey() {
            bitField0_ &= -2;
            activationKey_ = getDefaultInstance().getActivationKey();
        }

        private void clearEnabledFeatureFlags() {
            enabledFeatureFlags_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearUserId() {
            bitField0_ &= -3;
            userId_ = getDefaultInstance().getUserId();
        }

        private void ensureEnabledFeatureFlagsMutable() {
            Internal.ProtobufList enabledFeatureFlags = enabledFeatureFlags_;
            if (!enabledFeatureFlags.isModifiable()) {
                enabledFeatureFlags_ = GeneratedMessageLite.mutableCopy(enabledFeatureFlags);
            }
        }

        public static InAppFeatures getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setActivationKey(String str) {
            str.getClass();
            bitField0_ |= 1;
            activationKey_ = str;
        }

        private void setOverrideFeatureFlags(boolean z) {
            overrideFeatureFlags_ = z;
        }

        private void setUserId(String str) {
            str.getClass();
            bitField0_ |= 2;
            userId_ = str;
        }

        public String getActivationKey() {
            return activationKey_;
        }

        public List getEnabledFeatureFlagsList() {
            return enabledFeatureFlags_;
        }

        public boolean getOverrideFeatureFlags() {
            return overrideFeatureFlags_;
        }

        public String getUserId() {
            return userId_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new InAppFeatures();
                case NEW_BUILDER:
                    return new InAppFeaturesBuilder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\u0001\u0002\u0006\u0005\0\u0001\0\u0002\u1208\0\u0003\u1208\u0001\u0004\u0007\u0005\u0007\u0006\u021a", new Object[]{"bitField0_", "activationKey_", "userId_", "forceTracking_", "overrideFeatureFlags_", "enabledFeatureFlags_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (InAppFeatures.class) {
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
    }

    public enum ConsentType implements Internal.EnumLite {
        CONFIGURATION_BASED(0),
        EXPLICIT_OPT_OUT(1),
        EXPLICIT_OPT_IN(2),
        UNRECOGNIZED(-1);

        private static final Internal.EnumLiteMap<ConsentType> internalValueMap = new Internal.EnumLiteMap<ConsentType>() {
            @Override
            public ConsentType findValueByNumber(int number) {
                return ConsentType.forNumber(number);
            }
        };
        private final int number;

        private ConsentType(int i) {
            this.number = i;
        }

        public static ConsentType forNumber(int i) {
            if (i == 0) {
                return CONFIGURATION_BASED;
            }
            if (i == 1) {
                return EXPLICIT_OPT_OUT;
            }
            if (i != 2) {
                return null;
            }
            return EXPLICIT_OPT_IN;
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.number;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public static final class SdkStateBuilder extends
            GeneratedMessageLite.Builder<State$SdkState, SdkStateBuilder> implements SdkStateOrBuilder {
        public SdkStateBuilder clearConfigMetadata() {
            copyOnWrite();
            State$SdkState.applyClearConfigMetadata((State$SdkState) instance);
            return this;
        }

        public SdkStateBuilder clearCustomEventProperties() {
            copyOnWrite();
            State$SdkState.applyCustomEventPropertiesMap((State$SdkState) instance).clear();
            return this;
        }

        public SdkStateBuilder clearUser() {
            copyOnWrite();
            State$SdkState.applyClearUser((State$SdkState) instance);
            return this;
        }

        public Map getCustomEventPropertiesMap() {
            return Collections.unmodifiableMap(((State$SdkState) instance).getCustomEventProperties());
        }

        public RemoteConfig$RemoteConfiguration getRemoteConfiguration() {
            return ((State$SdkState) instance).getRemoteConfiguration();
        }

        public State$SdkUser getUser() {
            return ((State$SdkState) instance).getUser();
        }

        public boolean hasLastObservedAppVersion() {
            return ((State$SdkState) instance).hasLastObservedAppVersion();
        }

        public boolean hasRemoteConfiguration() {
            return ((State$SdkState) instance).hasRemoteConfiguration();
        }

        public boolean hasUser() {
            return ((State$SdkState) instance).hasUser();
        }

        public SdkStateBuilder putAllCustomEventProperties(Map map) {
            copyOnWrite();
            State$SdkState.applyCustomEventPropertiesMap((State$SdkState) instance).putAll(map);
            return this;
        }

        public SdkStateBuilder removeCustomEventProperties(String str) {
            str.getClass();
            copyOnWrite();
            State$SdkState.applyCustomEventPropertiesMap((State$SdkState) instance).remove(str);
            return this;
        }

        public SdkStateBuilder setConfigMetadata(RemoteConfig$ConfigMetadata metadata) {
            copyOnWrite();
            State$SdkState.applyConfigMetadata((State$SdkState) instance, metadata);
            return this;
        }

        public SdkStateBuilder setConsentType(ConsentType consentType) {
            copyOnWrite();
            State$SdkState.applyConsentType((State$SdkState) instance, consentType);
            return this;
        }

        public SdkStateBuilder setDxaSampleValue(double d) {
            copyOnWrite();
            State$SdkState.applyDxaSampleValue((State$SdkState) instance, d);
            return this;
        }

        public SdkStateBuilder setInAppFeatures(InAppFeatures inAppFeatures) {
            copyOnWrite();
            State$SdkState.applyInAppFeatures((State$SdkState) instance, inAppFeatures);
            return this;
        }

        public SdkStateBuilder setLastObservedAppBuildNumber(String str) {
            copyOnWrite();
            State$SdkState.applyLastObservedAppBuildNumber((State$SdkState) instance, str);
            return this;
        }

        public SdkStateBuilder setLastObservedAppVersion(String str) {
            copyOnWrite();
            State$SdkState.applyLastObservedAppVersion((State$SdkState) instance, str);
            return this;
        }

        public SdkStateBuilder setRemoteConfiguration(RemoteConfig$RemoteConfiguration configuration) {
            copyOnWrite();
            State$SdkState.applyRemoteConfiguration((State$SdkState) instance, configuration);
            return this;
        }

        public SdkStateBuilder setUser(State$SdkUser user) {
            copyOnWrite();
            State$SdkState.applyUser((State$SdkState) instance, user);
            return this;
        }

        private SdkStateBuilder() {
            super(State$SdkState.getDefaultInstance());
        }

        @Override
        public RemoteConfig$ConfigMetadata getConfigMetadata() {
            return ((State$SdkState) instance).getConfigMetadata();
        }

        @Override
        public InAppFeatures getInAppFeatures() {
            return ((State$SdkState) instance).getInAppFeatures();
        }

        @Override
        public boolean hasConfigMetadata() {
            return ((State$SdkState) instance).hasConfigMetadata();
        }

        @Override
        public boolean hasInAppFeatures() {
            return ((State$SdkState) instance).hasInAppFeatures();
        }
    }

    // Default map entry describing the custom event properties map (string keys, State$Value values)
    private abstract static class CustomEventPropertiesHolder {

        static final MapEntryLite<String, State$Value> defaultEntry = MapEntryLite
                .newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, State$Value.getDefaultInstance());
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(State$SdkState.class, DEFAULT_INSTANCE = new State$SdkState());
    }

    private State$SdkState() {
        MapFieldLite emptyMap = MapFieldLite.emptyMapField();
        customEventProperties_ = emptyMap;
        lastObservedAppVersion_ = "";
        lastObservedAppBuildNumber_ = "";
    }

    private void clearConfigMetadata() {
        configMetadata_ = null;
        bitField0_ &= -9;
    }

    private void clearUser() {
        user_ = null;
        bitField0_ &= -17;
    }

    private Map getMutableCustomEventPropertiesMap() {
        return getMutableCustomEventProperties();
    }

    static void applyClearConfigMetadata(State$SdkState state) {
        state.clearConfigMetadata();
    }

    static void applyClearUser(State$SdkState state) {
        state.clearUser();
    }

    static Map applyCustomEventPropertiesMap(State$SdkState state) {
        return state.getMutableCustomEventPropertiesMap();
    }

    private MapFieldLite getCustomEventPropertiesField() {
        return customEventProperties_;
    }

    private MapFieldLite getMutableCustomEventProperties() {
        if (!customEventProperties_.isMutable()) {
            customEventProperties_ = customEventProperties_.mutableCopy();
        }
        return customEventProperties_;
    }

    public static SdkStateBuilder newBuilder() {
        return (SdkStateBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static State$SdkState parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    static void applyConfigMetadata(State$SdkState state, RemoteConfig$ConfigMetadata metadata) {
        state.setConfigMetadata(metadata);
    }

    static void applyConsentType(State$SdkState state, ConsentType consentType) {
        state.setConsentType(consentType);
    }

    static void applyDxaSampleValue(State$SdkState state, double d) {
        state.setDxaSampleValue(d);
    }

    static void applyInAppFeatures(State$SdkState state, InAppFeatures inAppFeatures) {
        state.setInAppFeatures(inAppFeatures);
    }

    static void applyLastObservedAppBuildNumber(State$SdkState state, String str) {
        state.setLastObservedAppBuildNumber(str);
    }

    static void applyLastObservedAppVersion(State$SdkState state, String str) {
        state.setLastObservedAppVersion(str);
    }

    static void applyRemoteConfiguration(State$SdkState state, RemoteConfig$RemoteConfiguration configuration) {
        state.setRemoteConfiguration(configuration);
    }

    static void applyUser(State$SdkState state, State$SdkUser user) {
        state.setUser(user);
    }

    private void setConfigMetadata(RemoteConfig$ConfigMetadata metadata) {
        metadata.getClass();
        configMetadata_ = metadata;
        bitField0_ |= 8;
    }

    private void setConsentType(ConsentType consentType) {
        consentType_ = consentType.getNumber();
    }

    private void setDxaSampleValue(double d) {
        dxaSampleValue_ = d;
    }

    private void setInAppFeatures(InAppFeatures inAppFeatures) {
        inAppFeatures.getClass();
        inAppFeatures_ = inAppFeatures;
        bitField0_ |= 32;
    }

    private void setLastObservedAppBuildNumber(String str) {
        str.getClass();
        bitField0_ |= 2;
        lastObservedAppBuildNumber_ = str;
    }

    private void setLastObservedAppVersion(String str) {
        str.getClass();
        bitField0_ |= 1;
        lastObservedAppVersion_ = str;
    }

    private void setRemoteConfiguration(RemoteConfig$RemoteConfiguration configuration) {
        configuration.getClass();
        remoteConfiguration_ = configuration;
        bitField0_ |= 4;
    }

    private void setUser(State$SdkUser user) {
        user.getClass();
        user_ = user;
        bitField0_ |= 16;
    }

    public ConsentType getConsentType() {
        ConsentType forNumber = ConsentType.forNumber(consentType_);
        return forNumber == null ? ConsentType.UNRECOGNIZED : forNumber;
    }

    public Map getCustomEventProperties() {
        return Collections.unmodifiableMap(getCustomEventPropertiesField());
    }

    public double getDxaSampleValue() {
        return dxaSampleValue_;
    }

    public String getLastObservedAppBuildNumber() {
        return lastObservedAppBuildNumber_;
    }

    public String getLastObservedAppVersion() {
        return lastObservedAppVersion_;
    }

    public RemoteConfig$RemoteConfiguration getRemoteConfiguration() {
        RemoteConfig$RemoteConfiguration configuration = remoteConfiguration_;
        return configuration == null ? RemoteConfig$RemoteConfiguration.getDefaultInstance() : configuration;
    }

    public State$SdkUser getUser() {
        State$SdkUser user = user_;
        return user == null ? State$SdkUser.getDefaultInstance() : user;
    }

    public boolean hasLastObservedAppVersion() {
        return (bitField0_ & 1) != 0;
    }

    public boolean hasRemoteConfiguration() {
        return (bitField0_ & 4) != 0;
    }

    public boolean hasUser() {
        return (bitField0_ & 16) != 0;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new State$SdkState();
            case NEW_BUILDER:
                return new SdkStateBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\n\0\u0001\u0001\n\n\u0001\0\0\u0001\f\u0002\u1208\0\u0003\u1208\u0001\u0004\0\u0005\u1009\u0002\u0006\u1009\u0004\u00072\b\u1009\u0003\t\u1009\u0005\n\u0007", new Object[]{"bitField0_", "consentType_", "lastObservedAppVersion_", "lastObservedAppBuildNumber_", "dxaSampleValue_", "remoteConfiguration_", "user_", "customEventProperties_", CustomEventPropertiesHolder.defaultEntry, "configMetadata_", "inAppFeatures_", "previouslyActivatedInAppFeatures_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (State$SdkState.class) {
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

    static State$SdkState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public RemoteConfig$ConfigMetadata getConfigMetadata() {
        RemoteConfig$ConfigMetadata metadata = configMetadata_;
        return metadata == null ? RemoteConfig$ConfigMetadata.getDefaultInstance() : metadata;
    }

    @Override
    public InAppFeatures getInAppFeatures() {
        InAppFeatures inAppFeatures = inAppFeatures_;
        return inAppFeatures == null ? InAppFeatures.getDefaultInstance() : inAppFeatures;
    }

    @Override
    public boolean hasConfigMetadata() {
        return (bitField0_ & 8) != 0;
    }

    @Override
    public boolean hasInAppFeatures() {
        return (bitField0_ & 32) != 0;
    }
}
