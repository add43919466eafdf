package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

@Instrumented
public final class UnifiedAnalyticsEnvelopeProtos$BatchHeader
        extends GeneratedMessageLite<UnifiedAnalyticsEnvelopeProtos$BatchHeader, UnifiedAnalyticsEnvelopeProtos$BatchHeader.BatchHeaderBuilder>
        implements MessageLiteOrBuilder
{
    public static final int BATCH_SCREENVIEW_INFO_FIELD_NUMBER = 3;
    private UnifiedAnalyticsContextProtos$ScreenviewInfo batchScreenviewInfo_;

    public static final int SESSION_INFO_FIELD_NUMBER = 4;
    private UnifiedAnalyticsContextProtos$SessionInfo sessionInfo_;

    public static final int USER_INFO_FIELD_NUMBER = 5;
    private UnifiedAnalyticsContextProtos$UserInfo userInfo_;

    public static final int ENVIRONMENT_INFO_FIELD_NUMBER = 6;
    private UnifiedAnalyticsCommonProtos$EnvironmentInfo environmentInfo_;

    public static final int BASE_LIBRARY_FIELD_NUMBER = 7;
    private UnifiedAnalyticsCommonProtos$LibraryInfo baseLibrary_;

    public static final int APPLICATION_INFO_FIELD_NUMBER = 8;
    private UnifiedAnalyticsCommonProtos$ApplicationInfo applicationInfo_;

    public static final int DEVICE_INFO_FIELD_NUMBER = 9;
    private UnifiedAnalyticsCommonProtos$DeviceInfo deviceInfo_;

    /**
     * <code>string batch_identifier = 20;</code>
     */
    public static final int BATCH_IDENTIFIER_FIELD_NUMBER = 20;
    private String batchIdentifier_;

    /**
     * <code>.google.protobuf.Timestamp batch_send_time = 21;</code>
     */
    public static final int BATCH_SEND_TIME_FIELD_NUMBER = 21;
    private Timestamp batchSendTime_;

    public static final int EVENT_TYPES_FIELD_NUMBER = 22;
    private Internal.IntList eventTypes_;

    private UnifiedAnalyticsEnvelopeProtos$BatchHeader() {
        batchIdentifier_ = "";
        eventTypes_ = GeneratedMessageLite.emptyIntList();
    }

    private int bitField0_;
    public static final class BatchHeaderBuilder extends
            GeneratedMessageLite.Builder<UnifiedAnalyticsEnvelopeProtos$BatchHeader, BatchHeaderBuilder>
            implements MessageLiteOrBuilder {
        private BatchHeaderBuilder() {
            super(UnifiedAnalyticsEnvelopeProtos$BatchHeader.getDefaultInstance());
        }


        public BatchHeaderBuilder setBatchScreenviewInfo(UnifiedAnalyticsContextProtos$ScreenviewInfo value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.setBatchScreenviewInfoOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }

        public BatchHeaderBuilder setSessionInfo(UnifiedAnalyticsContextProtos$SessionInfo value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.setSessionInfoOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }

        public BatchHeaderBuilder setUserInfo(UnifiedAnalyticsContextProtos$UserInfo value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.setUserInfoOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }

        public BatchHeaderBuilder setEnvironmentInfo(UnifiedAnalyticsCommonProtos$EnvironmentInfo value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.setEnvironmentInfoOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }

        public BatchHeaderBuilder setBaseLibrary(UnifiedAnalyticsCommonProtos$LibraryInfo value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.setBaseLibraryOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }

        public BatchHeaderBuilder setApplicationInfo(UnifiedAnalyticsCommonProtos$ApplicationInfo value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.setApplicationInfoOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }

        public BatchHeaderBuilder setDeviceInfo(UnifiedAnalyticsCommonProtos$DeviceInfo value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.setDeviceInfoOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }

        /**
         * <code>string batch_identifier = 20;</code>
         */
        public BatchHeaderBuilder setBatchIdentifier(String value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.setBatchIdentifierOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp batch_send_time = 21;</code>
         */
        public BatchHeaderBuilder setBatchSendTime(Timestamp value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.setBatchSendTimeOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }

        /**
         * @return A list containing the eventTypes.
         */
        public List getEventTypesList() {
            return Collections.unmodifiableList(
                    ((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance).getEventTypesList());
        }

        /**
         * @param value The eventTypes to add.
         * @return This builder for chaining.
         */
        public BatchHeaderBuilder addAllEventTypes(
                Iterable value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$BatchHeader.addAllEventTypesOn((UnifiedAnalyticsEnvelopeProtos$BatchHeader) instance, value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UnifiedAnalyticsEnvelopeProtos$BatchHeader();
            }
            case NEW_BUILDER: {
                return new BatchHeaderBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "batchScreenviewInfo_",
                        "sessionInfo_",
                        "userInfo_",
                        "environmentInfo_",
                        "baseLibrary_",
                        "applicationInfo_",
                        "deviceInfo_",
                        "batchIdentifier_",
                        "batchSendTime_",
                        "eventTypes_",
                };
                String info =
                        "\u0000\n\u0000\u0001\u0003\u0016\n\u0000\u0001\u0000\u0003\u1009\u0000\u0004\u1009\u0001\u0005\u1009\u0002\u0006\u1009\u0003\u0007\u1009\u0004\b\u1009\u0005\t\u1009\u0006\u0014\u0208\u0015\u1009\u0007\u0016'";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UnifiedAnalyticsEnvelopeProtos$BatchHeader> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEnvelopeProtos$BatchHeader.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    private static volatile Parser<UnifiedAnalyticsEnvelopeProtos$BatchHeader> PARSER;

    public boolean hasBatchScreenviewInfo() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    public UnifiedAnalyticsContextProtos$ScreenviewInfo getBatchScreenviewInfo() {
        return batchScreenviewInfo_ == null ? UnifiedAnalyticsContextProtos$ScreenviewInfo.getDefaultInstance() : batchScreenviewInfo_;
    }

    public boolean hasSessionInfo() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    public UnifiedAnalyticsContextProtos$SessionInfo getSessionInfo() {
        return sessionInfo_ == null ? UnifiedAnalyticsContextProtos$SessionInfo.getDefaultInstance() : sessionInfo_;
    }

    public boolean hasUserInfo() {
        return ((bitField0_ & 0x00000004) != 0);
    }
    public UnifiedAnalyticsContextProtos$UserInfo getUserInfo() {
        return userInfo_ == null ? UnifiedAnalyticsContextProtos$UserInfo.getDefaultInstance() : userInfo_;
    }



    public UnifiedAnalyticsCommonProtos$EnvironmentInfo getEnvironmentInfo() {
        return environmentInfo_ == null ? UnifiedAnalyticsCommonProtos$EnvironmentInfo.getDefaultInstance() : environmentInfo_;
    }


    public UnifiedAnalyticsCommonProtos$LibraryInfo getBaseLibrary() {
        return baseLibrary_ == null ? UnifiedAnalyticsCommonProtos$LibraryInfo.getDefaultInstance() : baseLibrary_;
    }


    public UnifiedAnalyticsCommonProtos$ApplicationInfo getApplicationInfo() {
        return applicationInfo_ == null ? UnifiedAnalyticsCommonProtos$ApplicationInfo.getDefaultInstance() : applicationInfo_;
    }


    public UnifiedAnalyticsCommonProtos$DeviceInfo getDeviceInfo() {
        return deviceInfo_ == null ? UnifiedAnalyticsCommonProtos$DeviceInfo.getDefaultInstance() : deviceInfo_;
    }

    private static final UnifiedAnalyticsEnvelopeProtos$BatchHeader DEFAULT_INSTANCE;
    static {
        UnifiedAnalyticsEnvelopeProtos$BatchHeader defaultInstance = new UnifiedAnalyticsEnvelopeProtos$BatchHeader();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UnifiedAnalyticsEnvelopeProtos$BatchHeader.class, defaultInstance);
    }
    static UnifiedAnalyticsEnvelopeProtos$BatchHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BatchHeaderBuilder newBuilder() {
        return (BatchHeaderBuilder) DEFAULT_INSTANCE.createBuilder();
    }


    private void setBatchScreenviewInfo(
            UnifiedAnalyticsContextProtos$ScreenviewInfo value) {
        value.getClass();  // null check
        batchScreenviewInfo_ = value;
        bitField0_ |= 0x00000001;
    }

    private void setSessionInfo(
            UnifiedAnalyticsContextProtos$SessionInfo value) {
        value.getClass();  // null check
        sessionInfo_ = value;
        bitField0_ |= 0x00000002;
    }

    private void setUserInfo(
            UnifiedAnalyticsContextProtos$UserInfo value) {
        value.getClass();  // null check
        userInfo_ = value;
        bitField0_ |= 0x00000004;
    }

    private void setEnvironmentInfo(
            UnifiedAnalyticsCommonProtos$EnvironmentInfo value) {
        value.getClass();  // null check
        environmentInfo_ = value;
        bitField0_ |= 0x00000008;
    }


    private void setBaseLibrary(UnifiedAnalyticsCommonProtos$LibraryInfo value) {
        value.getClass();  // null check
        baseLibrary_ = value;
        bitField0_ |= 0x00000010;
    }


    private void setApplicationInfo(
            UnifiedAnalyticsCommonProtos$ApplicationInfo value) {
        value.getClass();  // null check
        applicationInfo_ = value;
        bitField0_ |= 0x00000020;
    }


    private void setDeviceInfo(UnifiedAnalyticsCommonProtos$DeviceInfo value) {
        value.getClass();  // null check
        deviceInfo_ = value;
        bitField0_ |= 0x00000040;
    }


    /**
     * <code>string batch_identifier = 20;</code>
     */
    public String getBatchIdentifier() {
        return batchIdentifier_;
    }
    /**
     * <code>string batch_identifier = 20;</code>
     */

    private void setBatchIdentifier(
            String value) {
        value.getClass();  // null check
        batchIdentifier_ = value;
    }


    private void setBatchSendTime(
            Timestamp value) {
        value.getClass();  // null check
        batchSendTime_ = value;
        bitField0_ |= 0x00000080;
    }

    /**
     * @return A list containing the eventTypes.
     */
    public List getEventTypesList() {
        return eventTypes_;
    }


    private void ensureEventTypesIsMutable() {
        Internal.IntList tmp = eventTypes_;
        if (!tmp.isModifiable()) {
            eventTypes_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void addAllEventTypes(
            Iterable values) {
        ensureEventTypesIsMutable();
        AbstractMessageLite.addAll(values, eventTypes_);
    }

    private int eventTypesMemoizedSerializedSize = -1;

    public static UnifiedAnalyticsEnvelopeProtos$BatchHeader parseFrom(byte[] data) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the parse failure unchanged without declaring its checked type.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static void setBatchScreenviewInfoOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, UnifiedAnalyticsContextProtos$ScreenviewInfo value) {
        message.setBatchScreenviewInfo(value);
    }

    static void setSessionInfoOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, UnifiedAnalyticsContextProtos$SessionInfo value) {
        message.setSessionInfo(value);
    }

    static void setUserInfoOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, UnifiedAnalyticsContextProtos$UserInfo value) {
        message.setUserInfo(value);
    }

    static void setEnvironmentInfoOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, UnifiedAnalyticsCommonProtos$EnvironmentInfo value) {
        message.setEnvironmentInfo(value);
    }

    static void setBaseLibraryOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, UnifiedAnalyticsCommonProtos$LibraryInfo value) {
        message.setBaseLibrary(value);
    }

    static void setApplicationInfoOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, UnifiedAnalyticsCommonProtos$ApplicationInfo value) {
        message.setApplicationInfo(value);
    }

    static void setDeviceInfoOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, UnifiedAnalyticsCommonProtos$DeviceInfo value) {
        message.setDeviceInfo(value);
    }

    static void setBatchIdentifierOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, String value) {
        message.setBatchIdentifier(value);
    }

    static void setBatchSendTimeOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, Timestamp value) {
        message.setBatchSendTime(value);
    }

    static void addAllEventTypesOn(UnifiedAnalyticsEnvelopeProtos$BatchHeader message, Iterable values) {
        message.addAllEventTypes(values);
    }
}
