package com.solraren.proto.state.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

@Instrumented
public final class RemoteConfig$MaskingRulesImageMasking extends GeneratedMessageLite<RemoteConfig$MaskingRulesImageMasking, RemoteConfig$MaskingRulesImageMasking.ImageMaskingBuilder> implements MessageLiteOrBuilder {
    public static final int APP_FIELD_NUMBER = 1;
    private static final RemoteConfig$MaskingRulesImageMasking DEFAULT_INSTANCE;
    public static final int MASK_ALL_IMAGES_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private int bitField0_;
    private com.google.protobuf.Internal.ProtobufList app_;
    private boolean maskAllImages_;

    public static final class ImageMaskingBuilder extends GeneratedMessageLite.Builder<RemoteConfig$MaskingRulesImageMasking, ImageMaskingBuilder> implements MessageLiteOrBuilder {
        private ImageMaskingBuilder() {
            super(RemoteConfig$MaskingRulesImageMasking.defaultInstanceForBuilder());
        }

        public ImageMaskingBuilder addAllApp(Iterable<String> values) {
            copyOnWrite();
            RemoteConfig$MaskingRulesImageMasking.addAllAppOn((RemoteConfig$MaskingRulesImageMasking) this.instance, values);
            return this;
        }

        public List<String> getAppList() {
            return Collections.unmodifiableList(((RemoteConfig$MaskingRulesImageMasking) this.instance).getAppList());
        }

        public ImageMaskingBuilder setMaskAllImages(boolean value) {
            copyOnWrite();
            RemoteConfig$MaskingRulesImageMasking.setMaskAllImagesOn((RemoteConfig$MaskingRulesImageMasking) this.instance, value);
            return this;
        }
    }

    static {
        RemoteConfig$MaskingRulesImageMasking remoteConfig$MaskingRulesImageMasking = new RemoteConfig$MaskingRulesImageMasking();
        DEFAULT_INSTANCE = remoteConfig$MaskingRulesImageMasking;
        GeneratedMessageLite.registerDefaultInstance(RemoteConfig$MaskingRulesImageMasking.class, remoteConfig$MaskingRulesImageMasking);
    }

    private RemoteConfig$MaskingRulesImageMasking() {
        this.app_ = GeneratedMessageLite.emptyProtobufList();
    }

    static void addAllAppOn(RemoteConfig$MaskingRulesImageMasking message, Iterable values) {
        message.addAllApp(values);
    }

    static void setMaskAllImagesOn(RemoteConfig$MaskingRulesImageMasking message, boolean value) {
        message.setMaskAllImages(value);
    }

    static RemoteConfig$MaskingRulesImageMasking defaultInstanceForBuilder() {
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

    public static ImageMaskingBuilder newBuilder() {
        return (ImageMaskingBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setMaskAllImages(boolean value) {
        this.bitField0_ |= 1;
        this.maskAllImages_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfig$MaskingRulesImageMasking();
            case NEW_BUILDER:
                return new ImageMaskingBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u021a\u0002\u1007\u0000", new Object[]{"bitField0_", "app_", "maskAllImages_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfig$MaskingRulesImageMasking.class) {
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

    public boolean getMaskAllImages() {
        return this.maskAllImages_;
    }
}
