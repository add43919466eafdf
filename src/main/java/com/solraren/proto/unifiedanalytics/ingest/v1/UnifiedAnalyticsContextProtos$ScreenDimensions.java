package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsContextProtos$ScreenDimensions extends GeneratedMessageLite<UnifiedAnalyticsContextProtos$ScreenDimensions, UnifiedAnalyticsContextProtos$ScreenDimensions.Builder> implements MessageLiteOrBuilder {
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int MULTIPLIED_ASPECT_RATIO_FIELD_NUMBER = 5;
    public static final int ORIENTATION_FIELD_NUMBER = 6;
    private static final UnifiedAnalyticsContextProtos$ScreenDimensions DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int PIXEL_DENSITY_FIELD_NUMBER = 3;
    public static final int STATUS_BAR_HEIGHT_FIELD_NUMBER = 4;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private int bitField0_;
    private int height_;
    private int multipliedAspectRatio_;
    private int orientation_;
    private float pixelDensity_;
    private int statusBarHeight_;
    private int width_;

    private UnifiedAnalyticsContextProtos$ScreenDimensions() {
    }

    public static UnifiedAnalyticsContextProtos$ScreenDimensions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private void setHeight(int i) {
        this.height_ = i;
    }

    private void setMultipliedAspectRatio(int i) {
        this.bitField0_ |= 2;
        this.multipliedAspectRatio_ = i;
    }

    private void setOrientation(analyticsenums.ScreenOrientation screenOrientation) {
        this.orientation_ = screenOrientation.getNumber();
    }

    private void setPixelDensity(float f) {
        this.pixelDensity_ = f;
    }

    private void setStatusBarHeight(int i) {
        this.bitField0_ |= 1;
        this.statusBarHeight_ = i;
    }

    private void setWidth(int i) {
        this.width_ = i;
    }

    public int getHeight() {
        return this.height_;
    }

    public analyticsenums.ScreenOrientation getOrientation() {
        analyticsenums.ScreenOrientation screenOrientationForNumber = analyticsenums.ScreenOrientation.forNumber(this.orientation_);
        return screenOrientationForNumber == null ? analyticsenums.ScreenOrientation.UNRECOGNIZED : screenOrientationForNumber;
    }

    public int getWidth() {
        return this.width_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsContextProtos$ScreenDimensions();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u0004\u0002\u0004\u0003\u0001\u0004\u1004\0\u0005\u1004\u0001\u0006\f", new Object[]{"bitField0_", "width_", "height_", "pixelDensity_", "statusBarHeight_", "multipliedAspectRatio_", "orientation_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsContextProtos$ScreenDimensions.class) {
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

    static {
        UnifiedAnalyticsContextProtos$ScreenDimensions instance = new UnifiedAnalyticsContextProtos$ScreenDimensions();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsContextProtos$ScreenDimensions.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedAnalyticsContextProtos$ScreenDimensions, Builder> implements MessageLiteOrBuilder {
        public Builder setHeight(int i) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenDimensions) this.instance).setHeight(i);
            return this;
        }

        public Builder setMultipliedAspectRatio(int i) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenDimensions) this.instance).setMultipliedAspectRatio(i);
            return this;
        }

        public Builder setOrientation(analyticsenums.ScreenOrientation screenOrientation) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenDimensions) this.instance).setOrientation(screenOrientation);
            return this;
        }

        public Builder setPixelDensity(float f) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenDimensions) this.instance).setPixelDensity(f);
            return this;
        }

        public Builder setStatusBarHeight(int i) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenDimensions) this.instance).setStatusBarHeight(i);
            return this;
        }

        public Builder setWidth(int i) {
            copyOnWrite();
            ((UnifiedAnalyticsContextProtos$ScreenDimensions) this.instance).setWidth(i);
            return this;
        }

        private Builder() {
            super(UnifiedAnalyticsContextProtos$ScreenDimensions.DEFAULT_INSTANCE);
        }
    }
}
