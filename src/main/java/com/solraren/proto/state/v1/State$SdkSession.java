package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.newrelic.agent.android.instrumentation.Instrumented;
import session.OptionalTimestamps;

/*
 * Protobuf message holding the SDK session state
 */
@Instrumented
public final class State$SdkSession extends
        GeneratedMessageLite<State$SdkSession, State$SdkSession.SdkSessionBuilder> implements OptionalTimestamps {
    private static final State$SdkSession DEFAULT_INSTANCE;
    public static final int EXPIRATION_DATE_FIELD_NUMBER = 7;
    public static final int LAST_EVENT_DATE_FIELD_NUMBER = 8;
    public static final int LAST_SCREEN_VIEW_DATE_FIELD_NUMBER = 6;
    private static volatile Parser PARSER;
    public static final int SCREEN_COUNT_FIELD_NUMBER = 5;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    public static final int SESSION_NUMBER_FIELD_NUMBER = 1;
    public static final int TIME_FIELD_NUMBER = 3;
    public static final int UNATTRIBUTED_PAGEVIEW_ID_FIELD_NUMBER = 4;
    private int bitField0_;
    private Timestamp expirationDate_;
    private Timestamp lastEventDate_;
    private Timestamp lastScreenViewDate_;
    private long screenCount_;
    private long sessionId_;
    private long sessionNumber_;
    private Timestamp time_;
    private long unattributedPageviewId_;

    static {
        GeneratedMessageLite.registerDefaultInstance(State$SdkSession.class, DEFAULT_INSTANCE = new State$SdkSession());
    }

    private State$SdkSession() {

    }

    static void applyExpirationDate(State$SdkSession session, Timestamp timestamp) {
        session.setExpirationDate(timestamp);
    }

    static void applyLastEventDate(State$SdkSession session, Timestamp timestamp) {
        session.setLastEventDate(timestamp);
    }

    static void applyLastScreenViewDate(State$SdkSession session, Timestamp timestamp) {
        session.setLastScreenViewDate(timestamp);
    }

    static void applyScreenCount(State$SdkSession session, long j) {
        session.setScreenCount(j);
    }

    static void applySessionId(State$SdkSession session, long j) {
        session.setSessionId(j);
    }

    static void applySessionNumber(State$SdkSession session, long j) {
        session.setSessionNumber(j);
    }

    static void applyTime(State$SdkSession session, Timestamp timestamp) {
        session.setTime(timestamp);
    }

    static void applyUnattributedPageviewId(State$SdkSession session, long j) {
        session.setUnattributedPageviewId(j);
    }

    static State$SdkSession getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static State$SdkSession getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public long getSessionId() {
        return sessionId_;
    }

    public long getSessionNumber() {
        return sessionNumber_;
    }

    public Timestamp getTime() {
        Timestamp timestamp = time_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public long getUnattributedPageviewId() {
        return unattributedPageviewId_;
    }

    @Override
    public boolean hasLastEventDate() {
        return (bitField0_ & 8) != 0;
    }

    private void setExpirationDate(Timestamp timestamp) {
        timestamp.getClass();
        expirationDate_ = timestamp;
        bitField0_ |= 4;
    }

    private void setLastEventDate(Timestamp timestamp) {
        timestamp.getClass();
        lastEventDate_ = timestamp;
        bitField0_ |= 8;
    }

    private void setLastScreenViewDate(Timestamp timestamp) {
        timestamp.getClass();
        lastScreenViewDate_ = timestamp;
        bitField0_ |= 2;
    }

    private void setScreenCount(long j) {
        screenCount_ = j;
    }

    private void setSessionId(long j) {
        sessionId_ = j;
    }

    private void setSessionNumber(long j) {
        sessionNumber_ = j;
    }

    private void setTime(Timestamp timestamp) {
        timestamp.getClass();
        time_ = timestamp;
        bitField0_ |= 1;
    }

    private void setUnattributedPageviewId(long j) {
        unattributedPageviewId_ = j;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new State$SdkSession();
            case NEW_BUILDER:
                return new SdkSessionBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\u0001\u0001\b\b\0\0\0\u0001\u0002\u0002\u0002\u0003\u1009\0\u0004\u0002\u0005\u0002\u0006\u1009\u0001\u0007\u1009\u0002\b\u1009\u0003", new Object[]{"bitField0_", "sessionNumber_", "sessionId_", "time_", "unattributedPageviewId_", "screenCount_", "lastScreenViewDate_", "expirationDate_", "lastEventDate_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (State$SdkSession.class) {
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

    @Override
    public Timestamp getExpirationDate() {
        Timestamp timestamp = expirationDate_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    @Override
    public Timestamp getLastEventDate() {
        Timestamp timestamp = lastEventDate_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    @Override
    public boolean hasExpirationDate() {
        return (bitField0_ & 4) != 0;
    }

    public long getScreenCount() {
        return screenCount_;
    }

    public static final class SdkSessionBuilder extends
            GeneratedMessageLite.Builder<State$SdkSession, SdkSessionBuilder> implements OptionalTimestamps {
        public long getScreenCount() {
            return ((State$SdkSession) instance).getScreenCount();
        }

        public SdkSessionBuilder setExpirationDate(Timestamp timestamp) {
            copyOnWrite();
            State$SdkSession.applyExpirationDate((State$SdkSession) instance, timestamp);
            return this;
        }

        @Override
        public boolean hasLastEventDate() {
            return ((State$SdkSession) instance).hasLastEventDate();
        }

        public SdkSessionBuilder setLastEventDate(Timestamp timestamp) {
            copyOnWrite();
            State$SdkSession.applyLastEventDate((State$SdkSession) instance, timestamp);
            return this;
        }

        @Override
        public Timestamp getExpirationDate() {
            return ((State$SdkSession) instance).getExpirationDate();
        }

        @Override
        public Timestamp getLastEventDate() {
            return ((State$SdkSession) instance).getLastEventDate();
        }

        @Override
        public boolean hasExpirationDate() {
            return ((State$SdkSession) instance).hasExpirationDate();
        }

        private SdkSessionBuilder() {
            super(State$SdkSession.getDefaultInstanceForBuilder());
        }

        public SdkSessionBuilder setLastScreenViewDate(Timestamp timestamp) {
            copyOnWrite();
            State$SdkSession.applyLastScreenViewDate((State$SdkSession) instance, timestamp);
            return this;
        }

        public SdkSessionBuilder setScreenCount(long j) {
            copyOnWrite();
            State$SdkSession.applyScreenCount((State$SdkSession) instance, j);
            return this;
        }

        public SdkSessionBuilder setSessionId(long j) {
            copyOnWrite();
            State$SdkSession.applySessionId((State$SdkSession) instance, j);
            return this;
        }

        public SdkSessionBuilder setSessionNumber(long j) {
            copyOnWrite();
            State$SdkSession.applySessionNumber((State$SdkSession) instance, j);
            return this;
        }

        public SdkSessionBuilder setTime(Timestamp timestamp) {
            copyOnWrite();
            State$SdkSession.applyTime((State$SdkSession) instance, timestamp);
            return this;
        }

        public SdkSessionBuilder setUnattributedPageviewId(long j) {
            copyOnWrite();
            State$SdkSession.applyUnattributedPageviewId((State$SdkSession) instance, j);
            return this;
        }
    }
}
