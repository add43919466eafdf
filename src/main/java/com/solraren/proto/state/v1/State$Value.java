package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class State$Value extends
        GeneratedMessageLite<State$Value, State$Value.ValueBuilder> implements MessageLiteOrBuilder {
    private static final State$Value DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int STRING_FIELD_NUMBER = 1;
    private String string_;

    static {
        GeneratedMessageLite.registerDefaultInstance(State$Value.class, DEFAULT_INSTANCE = new State$Value());
    }

    private State$Value() {
        string_ = "";
    }

    static void applyString(State$Value value, String str) {
        value.setString(str);
    }

    static State$Value getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static State$Value getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ValueBuilder newBuilder() {
        return (ValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setString(String str) {
        str.getClass();
        string_ = str;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new State$Value();
            case NEW_BUILDER:
                return new ValueBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"string_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (State$Value.class) {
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

    public String getString() {
        return string_;
    }

    public static final class ValueBuilder extends
            GeneratedMessageLite.Builder<State$Value, ValueBuilder> implements MessageLiteOrBuilder {
        public ValueBuilder setString(String str) {
            copyOnWrite();
            State$Value.applyString((State$Value) instance, str);
            return this;
        }

        private ValueBuilder() {
            super(State$Value.getDefaultInstanceForBuilder());
        }
    }
}
