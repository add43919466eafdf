package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

@Instrumented
public final class RemoteConfig$MaskingRules extends GeneratedMessageLite<RemoteConfig$MaskingRules, RemoteConfig$MaskingRules.MaskingRulesBuilder> implements MessageLiteOrBuilder {
    public static final int FULL_MASKING_FIELD_NUMBER = 1;
    public static final int IMAGE_MASKING_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int TEXT_MASKING_FIELD_NUMBER = 2;
    private static final RemoteConfig$MaskingRules DEFAULT_INSTANCE = new RemoteConfig$MaskingRules();
    private int bitField0_;
    private RemoteConfig$MaskingRulesFullMasking fullMasking_;
    private Internal.ProtobufList textMasking_ = emptyProtobufList();
    private Internal.ProtobufList imageMasking_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$MaskingRules.class, DEFAULT_INSTANCE);
    }

    private RemoteConfig$MaskingRules() {
    }

    // Lets the builder reach the private mutators.
    static void applyImageMasking(RemoteConfig$MaskingRules rules, Iterable iterable) {
        rules.addAllImageMasking(iterable);
    }

    static void applyTextMasking(RemoteConfig$MaskingRules rules, Iterable iterable) {
        rules.addAllTextMasking(iterable);
    }

    static void applyFullMasking(RemoteConfig$MaskingRules rules, RemoteConfig$MaskingRulesFullMasking fullMasking) {
        rules.setFullMasking(fullMasking);
    }

    static RemoteConfig$MaskingRules getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void addAllImageMasking(Iterable<? extends RemoteConfig$MaskingRulesImageMasking> iterable) {
        ensureImageMaskingIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.imageMasking_);
    }

    private void addAllTextMasking(Iterable<? extends RemoteConfig$MaskingRulesTextMasking> iterable) {
        ensureTextMaskingIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.textMasking_);
    }

    private void ensureImageMaskingIsMutable() {
        Internal.ProtobufList list = this.imageMasking_;
        if (list.isModifiable()) {
            return;
        }
        this.imageMasking_ = GeneratedMessageLite.mutableCopy(list);
    }

    private void ensureTextMaskingIsMutable() {
        Internal.ProtobufList list = this.textMasking_;
        if (list.isModifiable()) {
            return;
        }
        this.textMasking_ = GeneratedMessageLite.mutableCopy(list);
    }

    public static MaskingRulesBuilder newBuilder() {
        return (MaskingRulesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setFullMasking(RemoteConfig$MaskingRulesFullMasking fullMasking) {
        fullMasking.getClass();
        this.fullMasking_ = fullMasking;
        this.bitField0_ |= 1;
    }

    public static RemoteConfig$MaskingRules getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<RemoteConfig$MaskingRulesImageMasking> getImageMaskingList() {
        return this.imageMasking_;
    }

    public List<RemoteConfig$MaskingRulesTextMasking> getTextMaskingList() {
        return this.textMasking_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$MaskingRules();
            case NEW_BUILDER:
                return new MaskingRulesBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u1009\u0000\u0002\u001b\u0003\u001b", new Object[]{"bitField0_", "fullMasking_", "textMasking_", RemoteConfig$MaskingRulesTextMasking.class, "imageMasking_", RemoteConfig$MaskingRulesImageMasking.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$MaskingRules.class) {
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

    public RemoteConfig$MaskingRulesFullMasking getFullMasking() {
        RemoteConfig$MaskingRulesFullMasking fullMasking = this.fullMasking_;
        return fullMasking == null ? RemoteConfig$MaskingRulesFullMasking.getDefaultInstance() : fullMasking;
    }

    public static final class MaskingRulesBuilder extends GeneratedMessageLite.Builder<RemoteConfig$MaskingRules, MaskingRulesBuilder> implements MessageLiteOrBuilder {
        public MaskingRulesBuilder addAllImageMasking(Iterable<? extends RemoteConfig$MaskingRulesImageMasking> iterable) {
            copyOnWrite();
            RemoteConfig$MaskingRules.applyImageMasking((RemoteConfig$MaskingRules) this.instance, iterable);
            return this;
        }

        public MaskingRulesBuilder addAllTextMasking(Iterable<? extends RemoteConfig$MaskingRulesTextMasking> iterable) {
            copyOnWrite();
            RemoteConfig$MaskingRules.applyTextMasking((RemoteConfig$MaskingRules) this.instance, iterable);
            return this;
        }

        public List<RemoteConfig$MaskingRulesImageMasking> getImageMaskingList() {
            return Collections.unmodifiableList(((RemoteConfig$MaskingRules) this.instance).getImageMaskingList());
        }

        public List<RemoteConfig$MaskingRulesTextMasking> getTextMaskingList() {
            return Collections.unmodifiableList(((RemoteConfig$MaskingRules) this.instance).getTextMaskingList());
        }

        public MaskingRulesBuilder setFullMasking(RemoteConfig$MaskingRulesFullMasking fullMasking) {
            copyOnWrite();
            RemoteConfig$MaskingRules.applyFullMasking((RemoteConfig$MaskingRules) this.instance, fullMasking);
            return this;
        }

        private MaskingRulesBuilder() {
            super(RemoteConfig$MaskingRules.getDefaultInstanceForBuilder());
        }
    }
}
