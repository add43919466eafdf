package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class State$SdkUser extends
        GeneratedMessageLite<State$SdkUser, State$SdkUser.SdkUserBuilder> implements MessageLiteOrBuilder {
    public static final int DXA_PROJECT_ID_FIELD_NUMBER = 4;
    private static final State$SdkUser DEFAULT_INSTANCE;
    public static final int IDENTITY_FIELD_NUMBER = 3;
    public static final int JAVASCRIPT_COMPATIBLE_USER_ID_FIELD_NUMBER = 2;
    public static final int PA_ENVIRONMENT_ID_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int SESSION_COUNT_FIELD_NUMBER = 9;
    public static final int SESSION_FIELD_NUMBER = 8;
    public static final int USER_EXPIRATION_DATE_FIELD_NUMBER = 7;
    public static final int VISITOR_ID_FIELD_NUMBER = 1;
    private int bitField0_;
    private long dxaProjectId_;
    private String identity_;
    private long javascriptCompatibleUserId_;
    private long paEnvironmentId_;
    private State$SdkSession session_;
    private long sessionCount_;
    private Timestamp userExpirationDate_;
    private String visitorId_;

    static {
        GeneratedMessageLite.registerDefaultInstance(State$SdkUser.class, DEFAULT_INSTANCE = new State$SdkUser());
    }

    private State$SdkUser() {
        String str = "";
        visitorId_ = str;
        identity_ = str;
    }

    public static State$SdkUser getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setDxaProjectId(long j) {
        bitField0_ |= 4;
        dxaProjectId_ = j;
    }

    private void setIdentity(String str) {
        str.getClass();
        bitField0_ |= 2;
        identity_ = str;
    }

    private void setJavascriptCompatibleUserId(long j) {
        javascriptCompatibleUserId_ = j;
    }

    private void setPaEnvironmentId(long j) {
        bitField0_ |= 8;
        paEnvironmentId_ = j;
    }

    private void setSession(State$SdkSession session) {
        session.getClass();
        session_ = session;
        bitField0_ |= 32;
    }

    private void setSessionCount(long j) {
        sessionCount_ = j;
    }

    private void setUserExpirationDate(Timestamp timestamp) {
        timestamp.getClass();
        userExpirationDate_ = timestamp;
        bitField0_ |= 16;
    }

    private void setVisitorId(String str) {
        str.getClass();
        bitField0_ |= 1;
        visitorId_ = str;
    }

    static void applyClearSession(State$SdkUser user) {
        user.clearSession();
    }

    static void applyDxaProjectId(State$SdkUser user, long j) {
        user.setDxaProjectId(j);
    }

    static void applyIdentity(State$SdkUser user, String str) {
        user.setIdentity(str);
    }

    static void applyJavascriptCompatibleUserId(State$SdkUser user, long j) {
        user.setJavascriptCompatibleUserId(j);
    }

    static void applyPaEnvironmentId(State$SdkUser user, long j) {
        user.setPaEnvironmentId(j);
    }

    static void applySession(State$SdkUser user, State$SdkSession session) {
        user.setSession(session);
    }

    static void applySessionCount(State$SdkUser user, long j) {
        user.setSessionCount(j);
    }

    static void applyUserExpirationDate(State$SdkUser user, Timestamp timestamp) {
        user.setUserExpirationDate(timestamp);
    }

    static void applyVisitorId(State$SdkUser user, String str) {
        user.setVisitorId(str);
    }

    static State$SdkUser getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void clearSession() {
        session_ = null;
        bitField0_ &= -33;
    }

    public long getDxaProjectId() {
        return dxaProjectId_;
    }

    public String getIdentity() {
        return identity_;
    }

    public long getJavascriptCompatibleUserId() {
        return javascriptCompatibleUserId_;
    }

    public long getPaEnvironmentId() {
        return paEnvironmentId_;
    }

    public State$SdkSession getSession() {
        State$SdkSession session = session_;
        return session == null ? State$SdkSession.getDefaultInstance() : session;
    }

    public long getSessionCount() {
        return sessionCount_;
    }

    public Timestamp getUserExpirationDate() {
        Timestamp timestamp = userExpirationDate_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public String getVisitorId() {
        return visitorId_;
    }

    public boolean hasDxaProjectId() {
        return (bitField0_ & 4) != 0;
    }

    public boolean hasIdentity() {
        return (bitField0_ & 2) != 0;
    }

    public boolean hasPaEnvironmentId() {
        return (bitField0_ & 8) != 0;
    }

    public boolean hasSession() {
        return (bitField0_ & 32) != 0;
    }

    public boolean hasVisitorId() {
        return (bitField0_ & 1) != 0;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new State$SdkUser();
            case NEW_BUILDER:
                return new SdkUserBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\u0001\u0001\t\b\0\0\0\u0001\u1208\0\u0002\u0002\u0003\u1208\u0001\u0004\u1002\u0002\u0005\u1002\u0003\u0007\u1009\u0004\b\u1009\u0005\t\u0002", new Object[]{"bitField0_", "visitorId_", "javascriptCompatibleUserId_", "identity_", "dxaProjectId_", "paEnvironmentId_", "userExpirationDate_", "session_", "sessionCount_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (State$SdkUser.class) {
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

    public static final class SdkUserBuilder extends
            GeneratedMessageLite.Builder<State$SdkUser, SdkUserBuilder> implements MessageLiteOrBuilder {
        public SdkUserBuilder clearSession() {
            copyOnWrite();
            State$SdkUser.applyClearSession((State$SdkUser) instance);
            return this;
        }

        public long getDxaProjectId() {
            return ((State$SdkUser) instance).getDxaProjectId();
        }

        public long getJavascriptCompatibleUserId() {
            return ((State$SdkUser) instance).getJavascriptCompatibleUserId();
        }

        public long getPaEnvironmentId() {
            return ((State$SdkUser) instance).getPaEnvironmentId();
        }

        public State$SdkSession getSession() {
            return ((State$SdkUser) instance).getSession();
        }

        public long getSessionCount() {
            return ((State$SdkUser) instance).getSessionCount();
        }

        public String getVisitorId() {
            return ((State$SdkUser) instance).getVisitorId();
        }

        public boolean hasDxaProjectId() {
            return ((State$SdkUser) instance).hasDxaProjectId();
        }

        public boolean hasPaEnvironmentId() {
            return ((State$SdkUser) instance).hasPaEnvironmentId();
        }

        public boolean hasSession() {
            return ((State$SdkUser) instance).hasSession();
        }

        public boolean hasVisitorId() {
            return ((State$SdkUser) instance).hasVisitorId();
        }

        public SdkUserBuilder setDxaProjectId(long j) {
            copyOnWrite();
            State$SdkUser.applyDxaProjectId((State$SdkUser) instance, j);
            return this;
        }

        public SdkUserBuilder setIdentity(String str) {
            copyOnWrite();
            State$SdkUser.applyIdentity((State$SdkUser) instance, str);
            return this;
        }

        public SdkUserBuilder setJavascriptCompatibleUserId(long j) {
            copyOnWrite();
            State$SdkUser.applyJavascriptCompatibleUserId((State$SdkUser) instance, j);
            return this;
        }

        public SdkUserBuilder setPaEnvironmentId(long j) {
            copyOnWrite();
            State$SdkUser.applyPaEnvironmentId((State$SdkUser) instance, j);
            return this;
        }

        public SdkUserBuilder setSession(State$SdkSession session) {
            copyOnWrite();
            State$SdkUser.applySession((State$SdkUser) instance, session);
            return this;
        }

        public SdkUserBuilder setSessionCount(long j) {
            copyOnWrite();
            State$SdkUser.applySessionCount((State$SdkUser) instance, j);
            return this;
        }

        public SdkUserBuilder setUserExpirationDate(Timestamp timestamp) {
            copyOnWrite();
            State$SdkUser.applyUserExpirationDate((State$SdkUser) instance, timestamp);
            return this;
        }

        public SdkUserBuilder setVisitorId(String str) {
            copyOnWrite();
            State$SdkUser.applyVisitorId((State$SdkUser) instance, str);
            return this;
        }

        private SdkUserBuilder() {
            super(State$SdkUser.getDefaultInstanceForBuilder());
        }
    }
}
