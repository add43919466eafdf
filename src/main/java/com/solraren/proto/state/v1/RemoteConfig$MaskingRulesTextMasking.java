package com.solraren.proto.state.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

@Instrumented
public final class RemoteConfig$MaskingRulesTextMasking extends GeneratedMessageLite<RemoteConfig$MaskingRulesTextMasking, RemoteConfig$MaskingRulesTextMasking.TextMaskingBuilder> implements MessageLiteOrBuilder {
    public static final int APP_FIELD_NUMBER = 2;
    private static final RemoteConfig$MaskingRulesTextMasking DEFAULT_INSTANCE;
    public static final int IS_ENABLED_FIELD_NUMBER = 1;
    public static final int MASK_ALL_TEXT_FIELD_NUMBER = 3;
    public static final int MASK_ONLY_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    private int bitField0_;
    private com.google.protobuf.Internal.ProtobufList app_;
    private boolean isEnabled_;
    private boolean maskAllText_;
    private RemoteConfig$MaskingRulesTextMaskingMaskOnly maskOnly_;

    public static final class TextMaskingBuilder extends GeneratedMessageLite.Builder<RemoteConfig$MaskingRulesTextMasking, TextMaskingBuilder> implements MessageLiteOrBuilder {
        private TextMaskingBuilder() {
            super(RemoteConfig$MaskingRulesTextMasking.defaultInstanceForBuilder());
        }

        public TextMaskingBuilder addAllApp(Iterable<String> values) {
            copyOnWrite();
            RemoteConfig$MaskingRulesTextMasking.addAllAppOn((RemoteConfig$MaskingRulesTextMasking) this.instance, values);
            return this;
        }

        public TextMaskingBuilder setIsEnabled(boolean value) {
            copyOnWrite();
            RemoteConfig$MaskingRulesTextMasking.setIsEnabledOn((RemoteConfig$MaskingRulesTextMasking) this.instance, value);
            return this;
        }

        public TextMaskingBuilder setMaskAllText(boolean value) {
            copyOnWrite();
            RemoteConfig$MaskingRulesTextMasking.setMaskAllTextOn((RemoteConfig$MaskingRulesTextMasking) this.instance, value);
            return this;
        }

        public TextMaskingBuilder setMaskOnly(RemoteConfig$MaskingRulesTextMaskingMaskOnly value) {
            copyOnWrite();
            RemoteConfig$MaskingRulesTextMasking.setMaskOnlyOn((RemoteConfig$MaskingRulesTextMasking) this.instance, value);
            return this;
        }

        public List<String> getAppList() {
            return Collections.unmodifiableList(((RemoteConfig$MaskingRulesTextMasking) this.instance).getAppList());
        }
    }

    static {
        RemoteConfig$MaskingRulesTextMasking remoteConfig$MaskingRulesTextMasking = new RemoteConfig$MaskingRulesTextMasking();
        DEFAULT_INSTANCE = remoteConfig$MaskingRulesTextMasking;
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$MaskingRulesTextMasking.class, remoteConfig$MaskingRulesTextMasking);
    }

    private RemoteConfig$MaskingRulesTextMasking() {
        this.app_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static TextMaskingBuilder newBuilder() {
        return (TextMaskingBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setIsEnabled(boolean value) {
        this.bitField0_ |= 1;
        this.isEnabled_ = value;
    }

    private void setMaskAllText(boolean value) {
        this.bitField0_ |= 2;
        this.maskAllText_ = value;
    }

    private void setMaskOnly(RemoteConfig$MaskingRulesTextMaskingMaskOnly value) {
        value.getClass();
        this.maskOnly_ = value;
        this.bitField0_ |= 4;
    }

    static void addAllAppOn(RemoteConfig$MaskingRulesTextMasking message, Iterable values) {
        message.addAllApp(values);
    }

    static void setIsEnabledOn(RemoteConfig$MaskingRulesTextMasking message, boolean value) {
        message.setIsEnabled(value);
    }

    static void setMaskAllTextOn(RemoteConfig$MaskingRulesTextMasking message, boolean value) {
        message.setMaskAllText(value);
    }

    static void setMaskOnlyOn(RemoteConfig$MaskingRulesTextMasking message, RemoteConfig$MaskingRulesTextMaskingMaskOnly value) {
        message.setMaskOnly(value);
    }

    static RemoteConfig$MaskingRulesTextMasking defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void addAllApp(Iterable values) {
        ensureAppIsMutable();
        AbstractMessageLite.addAll(values, this.app_);
    }

    // Swaps a shared immutable list for a mutable copy before it is changed.
    private void ensureAppIsMutable() {
        com.google.protobuf.Internal.ProtobufList list = this.app_;
        if (!list.isModifiable()) {
            this.app_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$MaskingRulesTextMasking();
            case NEW_BUILDER:
                return new TextMaskingBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u1007\u0000\u0002\u021a\u0003\u1007\u0001\u0004\u1009\u0002", new Object[]{"bitField0_", "isEnabled_", "app_", "maskAllText_", "maskOnly_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$MaskingRulesTextMasking.class) {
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

    public List<String> getAppList() {
        return this.app_;
    }

    public boolean getIsEnabled() {
        return this.isEnabled_;
    }

    public boolean getMaskAllText() {
        return this.maskAllText_;
    }

    public boolean hasMaskOnly() {
        return (this.bitField0_ & 4) != 0;
    }

    public RemoteConfig$MaskingRulesTextMaskingMaskOnly getMaskOnly() {
        RemoteConfig$MaskingRulesTextMaskingMaskOnly remoteConfig$MaskingRulesTextMaskingMaskOnly = this.maskOnly_;
        if (remoteConfig$MaskingRulesTextMaskingMaskOnly == null) {
            return RemoteConfig$MaskingRulesTextMaskingMaskOnly.getDefaultInstance();
        }
        return remoteConfig$MaskingRulesTextMaskingMaskOnly;
    }
}
