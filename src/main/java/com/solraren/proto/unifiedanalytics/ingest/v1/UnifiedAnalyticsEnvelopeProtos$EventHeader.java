package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEnvelopeProtos$EventHeader extends
        GeneratedMessageLite<UnifiedAnalyticsEnvelopeProtos$EventHeader, UnifiedAnalyticsEnvelopeProtos$EventHeader.Builder> implements
        MessageLiteOrBuilder {
    private int bitField0_;
    private UnifiedAnalyticsEnvelopeProtos$EventInfo eventInfo_;
    public static final int EVENT_INFO_FIELD_NUMBER = 1;
    private UnifiedAnalyticsContextProtos$ContextInfo contextInfo_;
    public static final int CONTEXT_INFO_FIELD_NUMBER = 2;
    private UnifiedAnalyticsContextProtos$ScreenviewInfo screenviewInfo_;
    public static final int SCREENVIEW_INFO_FIELD_NUMBER = 3;

    private UnifiedAnalyticsEnvelopeProtos$EventHeader() {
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
                return new UnifiedAnalyticsEnvelopeProtos$EventHeader();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "eventInfo_",
                        "contextInfo_",
                        "screenviewInfo_",
                };
                // Field layout read by the lite runtime
                String info =
                        "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000" +
                                "\u0002\u1009\u0001\u0003\u1009\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UnifiedAnalyticsEnvelopeProtos$EventHeader> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEnvelopeProtos$EventHeader.class) {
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


    private static final UnifiedAnalyticsEnvelopeProtos$EventHeader DEFAULT_INSTANCE;

    static {
        UnifiedAnalyticsEnvelopeProtos$EventHeader defaultInstance = new UnifiedAnalyticsEnvelopeProtos$EventHeader();
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEnvelopeProtos$EventHeader.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static UnifiedAnalyticsEnvelopeProtos$EventHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UnifiedAnalyticsEnvelopeProtos$EventHeader> PARSER;

    static void applyEventInfo(
            UnifiedAnalyticsEnvelopeProtos$EventHeader target, UnifiedAnalyticsEnvelopeProtos$EventInfo eventInfo
    ) {
        target.setEventInfo(eventInfo);
    }

    static void applyContextInfo(
            UnifiedAnalyticsEnvelopeProtos$EventHeader target, UnifiedAnalyticsContextProtos$ContextInfo contextInfo
    ) {
        target.setContextInfo(contextInfo);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<UnifiedAnalyticsEnvelopeProtos$EventHeader, UnifiedAnalyticsEnvelopeProtos$EventHeader.Builder> implements
            MessageLiteOrBuilder {
        public Builder setEventInfo(
                UnifiedAnalyticsEnvelopeProtos$EventInfo value) {
            copyOnWrite();
            applyEventInfo(instance, value);
            return this;
        }

        public UnifiedAnalyticsEnvelopeProtos$EventInfo getEventInfo() {
            return instance.getEventInfo();
        }

        public Builder setContextInfo(
                UnifiedAnalyticsContextProtos$ContextInfo value) {
            copyOnWrite();
            applyContextInfo(instance, value);
            return this;
        }

        public Builder mergeContextInfo(UnifiedAnalyticsContextProtos$ContextInfo value) {
            copyOnWrite();
            applyMergedContextInfo(instance, value);
            return this;
        }

        public UnifiedAnalyticsContextProtos$ContextInfo getContextInfo() {
            return instance.getContextInfo();
        }

        public Builder setScreenviewInfo(
                UnifiedAnalyticsContextProtos$ScreenviewInfo value) {
            copyOnWrite();
            applyScreenviewInfo(instance, value);
            return this;
        }

        private Builder() {
            super(defaultInstance());
        }

    }

    static UnifiedAnalyticsEnvelopeProtos$EventHeader defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setEventInfo(UnifiedAnalyticsEnvelopeProtos$EventInfo value) {
        value.getClass();
        this.eventInfo_ = value;
        this.bitField0_ |= 0x00000001;
    }

    public UnifiedAnalyticsEnvelopeProtos$EventInfo getEventInfo() {
        return eventInfo_ == null ? UnifiedAnalyticsEnvelopeProtos$EventInfo.getDefaultInstance() : eventInfo_;
    }

    private void setContextInfo(UnifiedAnalyticsContextProtos$ContextInfo value) {
        value.getClass();
        this.contextInfo_ = value;
        this.bitField0_ |= 0x00000002;
    }

    public UnifiedAnalyticsContextProtos$ContextInfo getContextInfo() {
        return contextInfo_ == null ? UnifiedAnalyticsContextProtos$ContextInfo.getDefaultInstance() : contextInfo_;
    }

    static void applyMergedContextInfo(
            UnifiedAnalyticsEnvelopeProtos$EventHeader target,
            UnifiedAnalyticsContextProtos$ContextInfo contextInfo) {
        target.mergeContextInfo(contextInfo);
    }

    // Merges into a set, non-default value; otherwise the value replaces it.
    private void mergeContextInfo(
            UnifiedAnalyticsContextProtos$ContextInfo value) {
        value.getClass();
        if (contextInfo_ != null &&
                contextInfo_ != UnifiedAnalyticsContextProtos$ContextInfo.getDefaultInstance()) {
            this.contextInfo_ =
                    UnifiedAnalyticsContextProtos$ContextInfo.newBuilder(contextInfo_).mergeFrom(value).buildPartial();
        } else {
            this.contextInfo_ = value;
        }
        this.bitField0_ |= 0x00000002;
    }

    static void applyScreenviewInfo(
            UnifiedAnalyticsEnvelopeProtos$EventHeader target, UnifiedAnalyticsContextProtos$ScreenviewInfo screenviewInfo
    ) {
        target.setScreenviewInfo(screenviewInfo);
    }

    private void setScreenviewInfo(UnifiedAnalyticsContextProtos$ScreenviewInfo value) {
        value.getClass();
        this.screenviewInfo_ = value;
        this.bitField0_ |= 0x00000004;
    }

    public boolean hasScreenviewInfo() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    public UnifiedAnalyticsContextProtos$ScreenviewInfo getScreenviewInfo() {
        return screenviewInfo_ == null ? UnifiedAnalyticsContextProtos$ScreenviewInfo.getDefaultInstance() : screenviewInfo_;
    }
}
