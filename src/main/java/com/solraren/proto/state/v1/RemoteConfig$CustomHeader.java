package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$CustomHeader extends GeneratedMessageLite<RemoteConfig$CustomHeader, RemoteConfig$CustomHeader.CustomHeaderBuilder> implements MessageLiteOrBuilder {
    public static final int ENCRYPTED_FIELD_NUMBER = 2;
    public static final int HEADER_NAME_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int TYPE_FIELD_NUMBER = 3;
    private static final RemoteConfig$CustomHeader DEFAULT_INSTANCE = new RemoteConfig$CustomHeader();
    private boolean encrypted_;
    private String headerName_ = "";
    private String type_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$CustomHeader.class, DEFAULT_INSTANCE);
    }

    private RemoteConfig$CustomHeader() {
    }

    // Lets the builder reach the private setters.
    static void applyEncrypted(RemoteConfig$CustomHeader header, boolean encrypted) {
        header.setEncrypted(encrypted);
    }

    static void applyHeaderName(RemoteConfig$CustomHeader header, String str) {
        header.setHeaderName(str);
    }

    static void applyType(RemoteConfig$CustomHeader header, String str) {
        header.setType(str);
    }

    static RemoteConfig$CustomHeader getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static CustomHeaderBuilder newBuilder() {
        return (CustomHeaderBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setEncrypted(boolean encrypted) {
        this.encrypted_ = encrypted;
    }

    private void setHeaderName(String str) {
        str.getClass();
        this.headerName_ = str;
    }

    private void setType(String str) {
        str.getClass();
        this.type_ = str;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$CustomHeader();
            case NEW_BUILDER:
                return new CustomHeaderBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0007\u0003\u0208", new Object[]{"headerName_", "encrypted_", "type_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$CustomHeader.class) {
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

    public boolean isEncrypted() {
        return this.encrypted_;
    }

    public String getHeaderName() {
        return this.headerName_;
    }

    public String getType() {
        return this.type_;
    }

    public static final class CustomHeaderBuilder extends GeneratedMessageLite.Builder<RemoteConfig$CustomHeader, CustomHeaderBuilder> implements MessageLiteOrBuilder {
        public CustomHeaderBuilder setEncrypted(boolean encrypted) {
            copyOnWrite();
            RemoteConfig$CustomHeader.applyEncrypted((RemoteConfig$CustomHeader) this.instance, encrypted);
            return this;
        }

        public CustomHeaderBuilder setHeaderName(String str) {
            copyOnWrite();
            RemoteConfig$CustomHeader.applyHeaderName((RemoteConfig$CustomHeader) this.instance, str);
            return this;
        }

        public CustomHeaderBuilder setType(String str) {
            copyOnWrite();
            RemoteConfig$CustomHeader.applyType((RemoteConfig$CustomHeader) this.instance, str);
            return this;
        }

        private CustomHeaderBuilder() {
            super(RemoteConfig$CustomHeader.getDefaultInstanceForBuilder());
        }
    }
}
