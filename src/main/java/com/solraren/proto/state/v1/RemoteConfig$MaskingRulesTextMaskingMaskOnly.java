package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

@Instrumented
public final class RemoteConfig$MaskingRulesTextMaskingMaskOnly extends GeneratedMessageLite<RemoteConfig$MaskingRulesTextMaskingMaskOnly, RemoteConfig$MaskingRulesTextMaskingMaskOnly.MaskOnlyBuilder> implements MessageLiteOrBuilder {
    private static final RemoteConfig$MaskingRulesTextMaskingMaskOnly DEFAULT_INSTANCE;
    public static final int MASKED_PATTERNS_FIELD_NUMBER = 2;
    public static final int MASK_INPUT_FIELDS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int bitField0_;
    private boolean maskInputFields_;
    private Internal.ProtobufList maskedPatterns_ = GeneratedMessageLite.emptyProtobufList();

    static {
        RemoteConfig$MaskingRulesTextMaskingMaskOnly instance = new RemoteConfig$MaskingRulesTextMaskingMaskOnly();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$MaskingRulesTextMaskingMaskOnly.class, instance);
    }

    private void addAllMaskedPatterns(Iterable<? extends RemoteConfig$MaskingRulesTextMaskedPatterns> values) {
        ensureMaskedPatternsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.maskedPatterns_);
    }

    private void ensureMaskedPatternsIsMutable() {
        Internal.ProtobufList<RemoteConfig$MaskingRulesTextMaskedPatterns> tmp = this.maskedPatterns_;
        if (!tmp.isModifiable()) {
            this.maskedPatterns_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static RemoteConfig$MaskingRulesTextMaskingMaskOnly getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MaskOnlyBuilder newBuilder() {
        return (MaskOnlyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setMaskInputFields(boolean value) {
        this.bitField0_ = 1 | this.bitField0_;
        this.maskInputFields_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$MaskingRulesTextMaskingMaskOnly();
            case NEW_BUILDER:
                return new MaskOnlyBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\u0001\u0001\u0002\u0002\0\u0001\0\u0001\u1007\0\u0002\u001b", new Object[]{"bitField0_", "maskInputFields_", "maskedPatterns_", RemoteConfig$MaskingRulesTextMaskedPatterns.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoteConfig$MaskingRulesTextMaskingMaskOnly> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$MaskingRulesTextMaskingMaskOnly.class) {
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

    public boolean getMaskInputFields() {
        return this.maskInputFields_;
    }

    public List<RemoteConfig$MaskingRulesTextMaskedPatterns> getMaskedPatternsList() {
        return this.maskedPatterns_;
    }

    private RemoteConfig$MaskingRulesTextMaskingMaskOnly() {
    }

    static void addAllMaskedPatternsFrom(RemoteConfig$MaskingRulesTextMaskingMaskOnly message, Iterable values) {
        message.addAllMaskedPatterns(values);
    }

    static void setMaskInputFieldsFrom(RemoteConfig$MaskingRulesTextMaskingMaskOnly message, boolean value) {
        message.setMaskInputFields(value);
    }

    static RemoteConfig$MaskingRulesTextMaskingMaskOnly defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class MaskOnlyBuilder extends GeneratedMessageLite.Builder<RemoteConfig$MaskingRulesTextMaskingMaskOnly, MaskOnlyBuilder> implements MessageLiteOrBuilder {
        private MaskOnlyBuilder() {
            super(RemoteConfig$MaskingRulesTextMaskingMaskOnly.defaultInstance());
        }

        public MaskOnlyBuilder addAllMaskedPatterns(Iterable<? extends RemoteConfig$MaskingRulesTextMaskedPatterns> values) {
            copyOnWrite();
            RemoteConfig$MaskingRulesTextMaskingMaskOnly.addAllMaskedPatternsFrom((RemoteConfig$MaskingRulesTextMaskingMaskOnly) this.instance, values);
            return this;
        }

        public List<RemoteConfig$MaskingRulesTextMaskedPatterns> getMaskedPatternsList() {
            return Collections.unmodifiableList(((RemoteConfig$MaskingRulesTextMaskingMaskOnly) this.instance).getMaskedPatternsList());
        }

        public MaskOnlyBuilder setMaskInputFields(boolean value) {
            copyOnWrite();
            RemoteConfig$MaskingRulesTextMaskingMaskOnly.setMaskInputFieldsFrom((RemoteConfig$MaskingRulesTextMaskingMaskOnly) this.instance, value);
            return this;
        }
    }
}
