package com.solraren.proto.state.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

@Instrumented
public final class RemoteConfig$NorlaVoConfig extends com.google.protobuf.GeneratedMessageLite<RemoteConfig$NorlaVoConfig, RemoteConfig$NorlaVoConfig.Builder> implements MessageLiteOrBuilder {
    private static final RemoteConfig$NorlaVoConfig DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    public static final int ENDPOINT_FIELD_NUMBER = 1;
    private String endpoint_ = "";
    public static final int RECORDING_RATE_FIELD_NUMBER = 2;
    private double recordingRate_;
    public static final int RECORD_VIA_CELLULAR_NETWORK_FIELD_NUMBER = 3;
    private boolean recordViaCellularNetwork_;
    public static final int BLOCKED_APP_VERSIONS_FIELD_NUMBER = 4;
    private Internal.ProtobufList blockedAppVersions_ = GeneratedMessageLite.emptyProtobufList();
    public static final int RECORDING_QUALITY_WIFI_FIELD_NUMBER = 5;
    private String recordingQualityWifi_ = "";
    public static final int RECORDING_QUALITY_CELLULAR_FIELD_NUMBER = 6;
    private String recordingQualityCellular_ = "";
    public static final int SRM_ENABLED_FIELD_NUMBER = 7;
    private boolean srmEnabled_;
    public static final int SRM_ENDPOINT_FIELD_NUMBER = 8;
    private String srmEndpoint_ = "";
    public static final int USER_IDENTIFIER_FIELD_NUMBER = 9;
    private boolean userIdentifier_;
    public static final int ETR_ENABLED_FIELD_NUMBER = 11;
    private boolean etrEnabled_;
    public static final int MASKING_RULES_FIELD_NUMBER = 12;
    private RemoteConfig$MaskingRules maskingRules_;

    private RemoteConfig$NorlaVoConfig() {
    }

    static RemoteConfig$NorlaVoConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void addAllBlockedAppVersions(Iterable<String> values) {
        ensureBlockedAppVersionsMutable();
        AbstractMessageLite.addAll(values, this.blockedAppVersions_);
    }

    static void assignBlockedAppVersions(RemoteConfig$NorlaVoConfig message, Iterable<String> values) {
        message.addAllBlockedAppVersions(values);
    }

    static void assignEndpoint(RemoteConfig$NorlaVoConfig message, String value) {
        message.setEndpoint(value);
    }

    static void assignEtrEnabled(RemoteConfig$NorlaVoConfig message, boolean value) {
        message.setEtrEnabled(value);
    }

    static void assignMaskingRules(RemoteConfig$NorlaVoConfig message, RemoteConfig$MaskingRules value) {
        message.setMaskingRules(value);
    }

    static void assignRecordViaCellularNetwork(RemoteConfig$NorlaVoConfig message, boolean value) {
        message.setRecordViaCellularNetwork(value);
    }

    static void assignRecordingQualityCellular(RemoteConfig$NorlaVoConfig message, String value) {
        message.setRecordingQualityCellular(value);
    }

    static void assignRecordingQualityWifi(RemoteConfig$NorlaVoConfig message, String value) {
        message.setRecordingQualityWifi(value);
    }

    static void assignRecordingRate(RemoteConfig$NorlaVoConfig message, double value) {
        message.setRecordingRate(value);
    }

    static void assignSrmEnabled(RemoteConfig$NorlaVoConfig message, boolean value) {
        message.setSrmEnabled(value);
    }

    static void assignSrmEndpoint(RemoteConfig$NorlaVoConfig message, String value) {
        message.setSrmEndpoint(value);
    }

    static void assignUserIdentifier(RemoteConfig$NorlaVoConfig message, boolean value) {
        message.setUserIdentifier(value);
    }

    private void ensureBlockedAppVersionsMutable() {
        Internal.ProtobufList blockedAppVersions = this.blockedAppVersions_;
        if (!blockedAppVersions.isModifiable()) {
            this.blockedAppVersions_ = GeneratedMessageLite.mutableCopy(blockedAppVersions);
        }
    }

    public static RemoteConfig$NorlaVoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setEndpoint(String value) {
        value.getClass();
        this.endpoint_ = value;
    }

    private void setEtrEnabled(boolean value) {
        this.etrEnabled_ = value;
    }

    private void setMaskingRules(RemoteConfig$MaskingRules value) {
        value.getClass();
        this.maskingRules_ = value;
        this.bitField0_ |= 1;
    }

    private void setRecordViaCellularNetwork(boolean value) {
        this.recordViaCellularNetwork_ = value;
    }

    private void setRecordingQualityCellular(String value) {
        value.getClass();
        this.recordingQualityCellular_ = value;
    }

    private void setRecordingQualityWifi(String value) {
        value.getClass();
        this.recordingQualityWifi_ = value;
    }

    private void setRecordingRate(double value) {
        this.recordingRate_ = value;
    }

    private void setSrmEnabled(boolean value) {
        this.srmEnabled_ = value;
    }

    private void setSrmEndpoint(String value) {
        value.getClass();
        this.srmEndpoint_ = value;
    }

    private void setUserIdentifier(boolean value) {
        this.userIdentifier_ = value;
    }

    public List<String> getBlockedAppVersions() {
        return this.blockedAppVersions_;
    }

    public String getEndpoint() {
        return this.endpoint_;
    }

    public boolean isEtrEnabled() {
        return this.etrEnabled_;
    }

    public RemoteConfig$MaskingRules getMaskingRules() {
        RemoteConfig$MaskingRules maskingRules = this.maskingRules_;
        return maskingRules == null ? RemoteConfig$MaskingRules.getDefaultInstance() : maskingRules;
    }

    public boolean isRecordViaCellularNetwork() {
        return this.recordViaCellularNetwork_;
    }

    public String getRecordingQualityCellular() {
        return this.recordingQualityCellular_;
    }

    public String getRecordingQualityWifi() {
        return this.recordingQualityWifi_;
    }

    public double getRecordingRate() {
        return this.recordingRate_;
    }

    public boolean isUserIdentifier() {
        return this.userIdentifier_;
    }

    @Override
    protected final java.lang.Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
        Object[] objects;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$NorlaVoConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                objects = new Object[]{"bitField0_", "endpoint_", "recordingRate_", "recordViaCellularNetwork_", "blockedAppVersions_", "recordingQualityWifi_", "recordingQualityCellular_", "srmEnabled_", "srmEndpoint_", "userIdentifier_", "etrEnabled_", "maskingRules_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000b\0\u0001\u0001\f\u000b\0\u0001\0\u0001\u0208\u0002\0\u0003\u0007\u0004\u021a\u0005\u0208\u0006\u0208\u0007\u0007\b\u0208\t\u0007\u000b\u0007\f\u1009\0", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$NorlaVoConfig.class) {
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

    static {
        RemoteConfig$NorlaVoConfig defaultMessage = new RemoteConfig$NorlaVoConfig();
        DEFAULT_INSTANCE = defaultMessage;
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$NorlaVoConfig.class, defaultMessage);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoteConfig$NorlaVoConfig, Builder> implements MessageLiteOrBuilder {
        public Builder addAllBlockedAppVersions(Iterable<String> values) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignBlockedAppVersions((RemoteConfig$NorlaVoConfig) instance, values);
            return this;
        }

        public List<String> getBlockedAppVersions() {
            return Collections.unmodifiableList(((RemoteConfig$NorlaVoConfig) instance).getBlockedAppVersions());
        }

        public Builder setEndpoint(String value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignEndpoint((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        public Builder setEtrEnabled(boolean value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignEtrEnabled((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        public Builder setMaskingRules(RemoteConfig$MaskingRules value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignMaskingRules((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        public Builder setRecordViaCellularNetwork(boolean value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignRecordViaCellularNetwork((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        public Builder setRecordingQualityCellular(String value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignRecordingQualityCellular((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        public Builder setRecordingQualityWifi(String value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignRecordingQualityWifi((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        public Builder setRecordingRate(double value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignRecordingRate((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        public Builder setSrmEnabled(boolean value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignSrmEnabled((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        public Builder setSrmEndpoint(String value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignSrmEndpoint((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        public Builder setUserIdentifier(boolean value) {
            copyOnWrite();
            RemoteConfig$NorlaVoConfig.assignUserIdentifier((RemoteConfig$NorlaVoConfig) instance, value);
            return this;
        }

        private Builder() {
            super(RemoteConfig$NorlaVoConfig.defaultInstance());
        }
    }
}
