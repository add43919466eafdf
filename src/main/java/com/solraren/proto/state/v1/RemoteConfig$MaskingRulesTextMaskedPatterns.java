package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$MaskingRulesTextMaskedPatterns extends GeneratedMessageLite<RemoteConfig$MaskingRulesTextMaskedPatterns, RemoteConfig$MaskingRulesTextMaskedPatterns.TextMaskedPatternsBuilder> implements MessageLiteOrBuilder {
    public static final int FAST_LOOKUP_REGEX_FIELD_NUMBER = 3;
    public static final int LABEL_FIELD_NUMBER = 1;
    private static final RemoteConfig$MaskingRulesTextMaskedPatterns DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int REGEX_FIELD_NUMBER = 2;
    private int bitField0_;
    private String fastLookupRegex_;
    private String label_;
    private String regex_;

    public static final class TextMaskedPatternsBuilder extends GeneratedMessageLite.Builder<RemoteConfig$MaskingRulesTextMaskedPatterns, TextMaskedPatternsBuilder> implements MessageLiteOrBuilder {
        private TextMaskedPatternsBuilder() {
            super(RemoteConfig$MaskingRulesTextMaskedPatterns.defaultInstanceForBuilder());
        }

        public TextMaskedPatternsBuilder setLabel(String value) {
            copyOnWrite();
            RemoteConfig$MaskingRulesTextMaskedPatterns.setLabelOn((RemoteConfig$MaskingRulesTextMaskedPatterns) this.instance, value);
            return this;
        }

        public TextMaskedPatternsBuilder setRegex(String value) {
            copyOnWrite();
            RemoteConfig$MaskingRulesTextMaskedPatterns.setRegexOn((RemoteConfig$MaskingRulesTextMaskedPatterns) this.instance, value);
            return this;
        }

        public TextMaskedPatternsBuilder setFastLookupRegex(String value) {
            copyOnWrite();
            RemoteConfig$MaskingRulesTextMaskedPatterns.setFastLookupRegexOn((RemoteConfig$MaskingRulesTextMaskedPatterns) this.instance, value);
            return this;
        }
    }

    static {
        RemoteConfig$MaskingRulesTextMaskedPatterns remoteConfig$MaskingRulesTextMaskedPatterns = new RemoteConfig$MaskingRulesTextMaskedPatterns();
        DEFAULT_INSTANCE = remoteConfig$MaskingRulesTextMaskedPatterns;
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$MaskingRulesTextMaskedPatterns.class, remoteConfig$MaskingRulesTextMaskedPatterns);
    }

    private RemoteConfig$MaskingRulesTextMaskedPatterns() {
        String str = "";
        this.label_ = str;
        this.regex_ = str;
        this.fastLookupRegex_ = str;
    }

    private void setLabel(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.label_ = value;
    }

    private void setRegex(String value) {
        value.getClass();
        this.regex_ = value;
    }

    static void setFastLookupRegexOn(RemoteConfig$MaskingRulesTextMaskedPatterns message, String value) {
        message.setFastLookupRegex(value);
    }

    static void setLabelOn(RemoteConfig$MaskingRulesTextMaskedPatterns message, String value) {
        message.setLabel(value);
    }

    static void setRegexOn(RemoteConfig$MaskingRulesTextMaskedPatterns message, String value) {
        message.setRegex(value);
    }

    static RemoteConfig$MaskingRulesTextMaskedPatterns defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static TextMaskedPatternsBuilder newBuilder() {
        return (TextMaskedPatternsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setFastLookupRegex(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.fastLookupRegex_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$MaskingRulesTextMaskedPatterns();
            case NEW_BUILDER:
                return new TextMaskedPatternsBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u0208\u0003\u1208\u0001", new Object[]{"bitField0_", "label_", "regex_", "fastLookupRegex_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$MaskingRulesTextMaskedPatterns.class) {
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

    public boolean hasLabel() {
        return (this.bitField0_ & 1) != 0;
    }

    public String getLabel() {
        return this.label_;
    }

    public String getRegex() {
        return this.regex_;
    }

    public boolean hasFastLookupRegex() {
        return (this.bitField0_ & 2) != 0;
    }

    public String getFastLookupRegex() {
        return this.fastLookupRegex_;
    }
}
