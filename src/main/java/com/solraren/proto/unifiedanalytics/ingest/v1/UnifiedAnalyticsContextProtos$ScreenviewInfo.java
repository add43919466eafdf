package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@Instrumented
public final class UnifiedAnalyticsContextProtos$ScreenviewInfo extends GeneratedMessageLite<UnifiedAnalyticsContextProtos$ScreenviewInfo, UnifiedAnalyticsContextProtos$ScreenviewInfo.Builder> implements MessageLiteOrBuilder {
    public static final int CUSTOM_VARIABLES_FIELD_NUMBER = 6;
    public static final int DATA_ENCODING_URL_FIELD_NUMBER = 8;
    private static final UnifiedAnalyticsContextProtos$ScreenviewInfo DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int SCREEN_NAME_FIELD_NUMBER = 4;
    public static final int SCREEN_NUMBER_FIELD_NUMBER = 2;
    public static final int SCREEN_START_TIME_FIELD_NUMBER = 3;
    public static final int SOURCE_PROPERTIES_FIELD_NUMBER = 10;
    public static final int TITLE_FIELD_NUMBER = 5;
    public static final int URL_FIELD_NUMBER = 7;
    private int bitField0_;
    private com.google.protobuf.Internal.ProtobufList<UnifiedAnalyticsCommonProtos$ScreenCustomVariable> customVariables_ = GeneratedMessageLite.emptyProtobufList();
    private UnifiedAnalyticsCommonProtos$EventIdentifier id_;
    private int screenNumber_;
    private Timestamp screenStartTime_;
    private UnifiedAnalyticsCommonProtos$URL url_;
    private com.google.protobuf.MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> sourceProperties_ = com.google.protobuf.MapFieldLite.emptyMapField();
    private String screenName_ = "";
    private String title_ = "";
    private String dataEncodingUrl_ = "";

    // Default entry describing the source properties map in the message info.
    private abstract static class SourcePropertiesDefaults {
        static final MapEntryLite<String, UnifiedAnalyticsCommonProtos$Value> DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, UnifiedAnalyticsCommonProtos$Value.getDefaultInstance());
    }

    private UnifiedAnalyticsContextProtos$ScreenviewInfo() {
    }

    private void addAllCustomVariables(Iterable<? extends UnifiedAnalyticsCommonProtos$ScreenCustomVariable> iterable) {
        ensureCustomVariablesIsMutable();
        AbstractMessageLite.addAll(iterable, this.customVariables_);
    }

    private void ensureCustomVariablesIsMutable() {
        if (!this.customVariables_.isModifiable()) {
            this.customVariables_ = GeneratedMessageLite.mutableCopy(this.customVariables_);
        }
    }

    public static UnifiedAnalyticsContextProtos$ScreenviewInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, UnifiedAnalyticsCommonProtos$Value> getMutableSourceProperties() {
        return internalGetMutableSourceProperties();
    }

    private com.google.protobuf.MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> internalGetMutableSourceProperties() {
        if (!this.sourceProperties_.isMutable()) {
            this.sourceProperties_ = this.sourceProperties_.mutableCopy();
        }
        return this.sourceProperties_;
    }

    private com.google.protobuf.MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> internalGetSourceProperties() {
        return this.sourceProperties_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static UnifiedAnalyticsContextProtos$ScreenviewInfo parseFrom(byte[] data) {
        try {
            return (UnifiedAnalyticsContextProtos$ScreenviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void setDataEncodingUrl(String str) {
        str.getClass();
        this.dataEncodingUrl_ = str;
    }

    private void setId(UnifiedAnalyticsCommonProtos$EventIdentifier identifier) {
        identifier.getClass();
        this.id_ = identifier;
        this.bitField0_ |= 1;
    }

    private void setScreenName(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.screenName_ = str;
    }

    private void setScreenNumber(int i) {
        this.screenNumber_ = i;
    }

    private void setScreenStartTime(Timestamp timestamp) {
        timestamp.getClass();
        this.screenStartTime_ = timestamp;
        this.bitField0_ |= 2;
    }

    private void setTitle(String str) {
        str.getClass();
        this.bitField0_ |= 8;
        this.title_ = str;
    }

    private void setUrl(UnifiedAnalyticsCommonProtos$URL url) {
        url.getClass();
        this.url_ = url;
        this.bitField0_ |= 16;
    }

    public List<UnifiedAnalyticsCommonProtos$ScreenCustomVariable> getCustomVariablesList() {
        return this.customVariables_;
    }

    public String getDataEncodingUrl() {
        return this.dataEncodingUrl_;
    }

    public UnifiedAnalyticsCommonProtos$EventIdentifier getId() {
        return this.id_ == null ? UnifiedAnalyticsCommonProtos$EventIdentifier.getDefaultInstance() : this.id_;
    }

    public String getScreenName() {
        return this.screenName_;
    }

    public int getScreenNumber() {
        return this.screenNumber_;
    }

    public Timestamp getScreenStartTime() {
        Timestamp timestamp = this.screenStartTime_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public Map<String, UnifiedAnalyticsCommonProtos$Value> getSourcePropertiesMap() {
        return Collections.unmodifiableMap(internalGetSourceProperties());
    }

    public String getTitle() {
        return this.title_;
    }

    public UnifiedAnalyticsCommonProtos$URL getUrl() {
        return this.url_ == null ? UnifiedAnalyticsCommonProtos$URL.getDefaultInstance() : this.url_;
    }

    public boolean hasScreenName() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasTitle() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasUrl() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsContextProtos$ScreenviewInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\u0001\u0001\n\t\u0001\u0001\0\u0001\u1009\0\u0002\u0004\u0003\u1009\u0001\u0004\u1208\u0002\u0005\u1208\u0003\u0006\u001b\u0007\u1009\u0004\b\u0208\n2", new Object[]{"bitField0_", "id_", "screenNumber_", "screenStartTime_", "screenName_", "title_", "customVariables_", UnifiedAnalyticsCommonProtos$ScreenCustomVariable.class, "url_", "dataEncodingUrl_", "sourceProperties_", SourcePropertiesDefaults.DEFAULT_ENTRY});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsContextProtos$ScreenviewInfo.class) {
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
        UnifiedAnalyticsContextProtos$ScreenviewInfo instance = new UnifiedAnalyticsContextProtos$ScreenviewInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsContextProtos$ScreenviewInfo.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedAnalyticsContextProtos$ScreenviewInfo, Builder> implements MessageLiteOrBuilder {
        public Builder addAllCustomVariables(Iterable<? extends UnifiedAnalyticsCommonProtos$ScreenCustomVariable> iterable) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).addAllCustomVariables(iterable);
            return this;
        }

        public List<UnifiedAnalyticsCommonProtos$ScreenCustomVariable> getCustomVariablesList() {
            return Collections.unmodifiableList(((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).getCustomVariablesList());
        }

        public Map<String, UnifiedAnalyticsCommonProtos$Value> getSourcePropertiesMap() {
            return Collections.unmodifiableMap(((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).getSourcePropertiesMap());
        }

        public Builder putAllSourceProperties(Map<String, UnifiedAnalyticsCommonProtos$Value> map) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).getMutableSourceProperties().putAll(map);
            return this;
        }

        public Builder setDataEncodingUrl(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).setDataEncodingUrl(str);
            return this;
        }

        public Builder setId(UnifiedAnalyticsCommonProtos$EventIdentifier identifier) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).setId(identifier);
            return this;
        }

        public Builder setScreenName(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).setScreenName(str);
            return this;
        }

        public Builder setScreenNumber(int i) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).setScreenNumber(i);
            return this;
        }

        public Builder setScreenStartTime(Timestamp timestamp) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).setScreenStartTime(timestamp);
            return this;
        }

        public Builder setTitle(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).setTitle(str);
            return this;
        }

        public Builder setUrl(UnifiedAnalyticsCommonProtos$URL url) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenviewInfo) this.instance).setUrl(url);
            return this;
        }

        private Builder() {
            super(UnifiedAnalyticsContextProtos$ScreenviewInfo.DEFAULT_INSTANCE);
        }
    }
}
