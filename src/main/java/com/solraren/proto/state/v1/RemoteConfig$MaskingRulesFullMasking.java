package com.solraren.proto.state.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

@Instrumented
public final class RemoteConfig$MaskingRulesFullMasking extends GeneratedMessageLite<RemoteConfig$MaskingRulesFullMasking, RemoteConfig$MaskingRulesFullMasking.FullMaskingBuilder> implements MessageLiteOrBuilder {
    public static final int APP_FIELD_NUMBER = 1;
    public static final int FLUTTER_PLUGIN_FIELD_NUMBER = 3;
    private static final RemoteConfig$MaskingRulesFullMasking DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int SDK_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList app_;
    private com.google.protobuf.Internal.ProtobufList flutterPlugin_;
    private com.google.protobuf.Internal.ProtobufList sdk_;

    public static final class FullMaskingBuilder extends GeneratedMessageLite.Builder<RemoteConfig$MaskingRulesFullMasking, FullMaskingBuilder> implements MessageLiteOrBuilder {
        private FullMaskingBuilder() {
            super(RemoteConfig$MaskingRulesFullMasking.defaultInstanceForBuilder());
        }

        public FullMaskingBuilder addAllApp(Iterable<String> values) {
            copyOnWrite();
            RemoteConfig$MaskingRulesFullMasking.addAllAppOn((RemoteConfig$MaskingRulesFullMasking) this.instance, values);
            return this;
        }

        public FullMaskingBuilder addAllSdk(Iterable<String> values) {
            copyOnWrite();
            RemoteConfig$MaskingRulesFullMasking.addAllSdkOn((RemoteConfig$MaskingRulesFullMasking) this.instance, values);
            return this;
        }

        public FullMaskingBuilder addAllFlutterPlugin(Iterable<String> values) {
            copyOnWrite();
            RemoteConfig$MaskingRulesFullMasking.addAllFlutterPluginOn((RemoteConfig$MaskingRulesFullMasking) this.instance, values);
            return this;
        }

        public List<String> getAppList() {
            return Collections.unmodifiableList(((RemoteConfig$MaskingRulesFullMasking) this.instance).getAppList());
        }

        public List<String> getSdkList() {
            return Collections.unmodifiableList(((RemoteConfig$MaskingRulesFullMasking) this.instance).getSdkList());
        }

        public List<String> getFlutterPluginList() {
            return Collections.unmodifiableList(((RemoteConfig$MaskingRulesFullMasking) this.instance).getFlutterPluginList());
        }
    }

    static {
        RemoteConfig$MaskingRulesFullMasking remoteConfig$MaskingRulesFullMasking = new RemoteConfig$MaskingRulesFullMasking();
        DEFAULT_INSTANCE = remoteConfig$MaskingRulesFullMasking;
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$MaskingRulesFullMasking.class, remoteConfig$MaskingRulesFullMasking);
    }

    private RemoteConfig$MaskingRulesFullMasking() {
        this.app_ = GeneratedMessageLite.emptyProtobufList();
        this.sdk_ = GeneratedMessageLite.emptyProtobufList();
        this.flutterPlugin_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static RemoteConfig$MaskingRulesFullMasking getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FullMaskingBuilder newBuilder() {
        return (FullMaskingBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static void addAllAppOn(RemoteConfig$MaskingRulesFullMasking message, Iterable values) {
        message.addAllApp(values);
    }

    static void addAllSdkOn(RemoteConfig$MaskingRulesFullMasking message, Iterable values) {
        message.addAllSdk(values);
    }

    static void addAllFlutterPluginOn(RemoteConfig$MaskingRulesFullMasking message, Iterable values) {
        message.addAllFlutterPlugin(values);
    }

    static RemoteConfig$MaskingRulesFullMasking defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void addAllApp(Iterable values) {
        ensureAppIsMutable();
        AbstractMessageLite.addAll(values, this.app_);
    }

    private void addAllFlutterPlugin(Iterable values) {
        ensureFlutterPluginIsMutable();
        AbstractMessageLite.addAll(values, this.flutterPlugin_);
    }

    private void addAllSdk(Iterable values) {
        ensureSdkIsMutable();
        AbstractMessageLite.addAll(values, this.sdk_);
    }

    // Swaps a shared immutable list for a mutable copy before it is changed.
    private void ensureAppIsMutable() {
        com.google.protobuf.Internal.ProtobufList list = this.app_;
        if (!list.isModifiable()) {
            this.app_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureFlutterPluginIsMutable() {
        com.google.protobuf.Internal.ProtobufList list = this.flutterPlugin_;
        if (!list.isModifiable()) {
            this.flutterPlugin_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureSdkIsMutable() {
        com.google.protobuf.Internal.ProtobufList list = this.sdk_;
        if (!list.isModifiable()) {
            this.sdk_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$MaskingRulesFullMasking();
            case NEW_BUILDER:
                return new FullMaskingBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0003\u0000\u0001\u021a\u0002\u021a\u0003\u021a", new Object[]{"app_", "sdk_", "flutterPlugin_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$MaskingRulesFullMasking.class) {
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

    public List<String> getSdkList() {
        return this.sdk_;
    }

    public List<String> getFlutterPluginList() {
        return this.flutterPlugin_;
    }
}
