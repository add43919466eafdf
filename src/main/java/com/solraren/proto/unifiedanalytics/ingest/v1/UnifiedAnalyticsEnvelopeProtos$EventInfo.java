package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEnvelopeProtos$EventInfo extends
        GeneratedMessageLite<UnifiedAnalyticsEnvelopeProtos$EventInfo, UnifiedAnalyticsEnvelopeProtos$EventInfo.Builder> implements
        MessageLiteOrBuilder {
    private int bitField0_;
    private UnifiedAnalyticsCommonProtos$EventIdentifier id_;
    public static final int ID_FIELD_NUMBER = 1;
    private Timestamp time_;
    public static final int TIME_FIELD_NUMBER = 2;
    private Timestamp systemUptime_;
    public static final int SYSTEM_UPTIME_FIELD_NUMBER = 3;
    private UnifiedAnalyticsCommonProtos$LibraryInfo sourceLibrary_;
    public static final int SOURCE_LIBRARY_FIELD_NUMBER = 4;

    private UnifiedAnalyticsEnvelopeProtos$EventInfo() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "fallthrough"
    })
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UnifiedAnalyticsEnvelopeProtos$EventInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "id_",
                        "time_",
                        "systemUptime_",
                        "sourceLibrary_",
                };
                // Field layout read by the lite runtime
                String info =
                        "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000" +
                                "\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UnifiedAnalyticsEnvelopeProtos$EventInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEnvelopeProtos$EventInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final UnifiedAnalyticsEnvelopeProtos$EventInfo DEFAULT_INSTANCE;

    static {
        UnifiedAnalyticsEnvelopeProtos$EventInfo defaultInstance = new UnifiedAnalyticsEnvelopeProtos$EventInfo();
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEnvelopeProtos$EventInfo.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static UnifiedAnalyticsEnvelopeProtos$EventInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UnifiedAnalyticsEnvelopeProtos$EventInfo> PARSER;

    static void applyId(
            UnifiedAnalyticsEnvelopeProtos$EventInfo target, UnifiedAnalyticsCommonProtos$EventIdentifier id
    ) {
        target.setId(id);
    }

    static void applyTime(
            UnifiedAnalyticsEnvelopeProtos$EventInfo target, Timestamp time
    ) {
        target.setTime(time);
    }

    static void applySystemUptime(
            UnifiedAnalyticsEnvelopeProtos$EventInfo target, Timestamp systemUptime
    ) {
        target.setSystemUptime(systemUptime);
    }

    static void applySourceLibrary(
            UnifiedAnalyticsEnvelopeProtos$EventInfo target, UnifiedAnalyticsCommonProtos$LibraryInfo libraryInfo
    ) {
        target.setSourceLibrary(libraryInfo);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<UnifiedAnalyticsEnvelopeProtos$EventInfo, UnifiedAnalyticsEnvelopeProtos$EventInfo.Builder> implements
            MessageLiteOrBuilder {
        public Builder setId(
                UnifiedAnalyticsCommonProtos$EventIdentifier value) {
            copyOnWrite();
            applyId(instance, value);
            return this;
        }

        public UnifiedAnalyticsCommonProtos$EventIdentifier getId() {
            return instance.getId();
        }

        public Builder setTime(
                Timestamp value) {
            copyOnWrite();
            applyTime(instance, value);
            return this;
        }

        public Builder setSystemUptime(
                Timestamp value) {
            copyOnWrite();
            applySystemUptime(instance, value);
            return this;
        }

        public Builder setSourceLibrary(
                UnifiedAnalyticsCommonProtos$LibraryInfo value) {
            copyOnWrite();
            applySourceLibrary(instance, value);
            return this;
        }

        private Builder() {
            super(defaultInstance());
        }

    }

    static UnifiedAnalyticsEnvelopeProtos$EventInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setId(UnifiedAnalyticsCommonProtos$EventIdentifier value) {
        value.getClass();
        this.id_ = value;
        this.bitField0_ |= 0x00000001;
    }

    public UnifiedAnalyticsCommonProtos$EventIdentifier getId() {
        return id_ == null ? UnifiedAnalyticsCommonProtos$EventIdentifier.getDefaultInstance() : id_;
    }

    private void setTime(Timestamp value) {
        value.getClass();
        this.time_ = value;
        this.bitField0_ |= 0x00000002;
    }

    public Timestamp getTime() {
        return time_ == null ? Timestamp.getDefaultInstance() : time_;
    }

    private void setSystemUptime(Timestamp value) {
        value.getClass();
        this.systemUptime_ = value;
        this.bitField0_ |= 0x00000004;
    }

    private void setSourceLibrary(UnifiedAnalyticsCommonProtos$LibraryInfo value) {
        value.getClass();
        this.sourceLibrary_ = value;
        this.bitField0_ |= 0x00000008;
    }

    public boolean hasSourceLibrary() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    public UnifiedAnalyticsCommonProtos$LibraryInfo getSourceLibrary() {
        return sourceLibrary_ == null ? UnifiedAnalyticsCommonProtos$LibraryInfo.getDefaultInstance() : sourceLibrary_;
    }
}
