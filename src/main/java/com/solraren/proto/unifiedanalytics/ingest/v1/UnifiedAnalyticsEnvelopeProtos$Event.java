package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.Empty;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsEnvelopeProtos$Event extends GeneratedMessageLite<UnifiedAnalyticsEnvelopeProtos$Event, UnifiedAnalyticsEnvelopeProtos$Event.Builder> implements MessageLiteOrBuilder {
    public static final int ACTIVITY_APPEARED_FIELD_NUMBER = 30;
    public static final int APP_HIDE_FIELD_NUMBER = 2;
    public static final int APP_SHOW_FIELD_NUMBER = 1;
    public static final int APP_VERSION_CHANGE_FIELD_NUMBER = 36;
    public static final int CLICK_FIELD_NUMBER = 40;
    public static final int CUSTOM_ERROR_FIELD_NUMBER = 25;
    public static final int CUSTOM_EVENT_FIELD_NUMBER = 32;
    public static final int DYNAMIC_VARIABLE_FIELD_NUMBER = 18;
    public static final int FAST_SWIPE_FIELD_NUMBER = 10;
    public static final int HEADER_FIELD_NUMBER = 1001;
    public static final int JAVASCRIPT_ERROR_FIELD_NUMBER = 26;
    public static final int LONG_PRESS_FIELD_NUMBER = 8;
    public static final int NETWORK_REQUEST_METRIC_FIELD_NUMBER = 21;
    public static final int NOTIFICATION_INTERACTION_FIELD_NUMBER = 38;
    private static volatile Parser<UnifiedAnalyticsEnvelopeProtos$Event> PARSER = null;
    public static final int REPLAY_TRIGGERED_FOR_SCREEN_FIELD_NUMBER = 29;
    public static final int REPLAY_TRIGGERED_FOR_SESSION_FIELD_NUMBER = 28;
    public static final int SCREENVIEW_END_FIELD_NUMBER = 24;
    public static final int SCREENVIEW_START_FIELD_NUMBER = 4;
    public static final int SCREEN_RESIZE_FIELD_NUMBER = 5;
    public static final int SCROLL_FIELD_NUMBER = 23;
    public static final int SCROLL_VIEW_PAGE_FIELD_NUMBER = 35;
    public static final int SESSION_START_FIELD_NUMBER = 100;
    public static final int SLOW_SWIPE_FIELD_NUMBER = 9;
    public static final int SUBMIT_FIELD_NUMBER = 39;
    public static final int TAP_FIELD_NUMBER = 6;
    public static final int TOUCH_FIELD_NUMBER = 33;
    public static final int TRANSACTION_FIELD_NUMBER = 16;
    public static final int USER_IDENTIFIER_FIELD_NUMBER = 22;
    public static final int VALUE_CHANGE_FIELD_NUMBER = 34;
    public static final int VIEW_CONTROLLER_APPEARED_FIELD_NUMBER = 31;
    public static final int VISIBLE_COMPONENT_TRANSITION_FIELD_NUMBER = 37;
    private static final UnifiedAnalyticsEnvelopeProtos$Event DEFAULT_INSTANCE = new UnifiedAnalyticsEnvelopeProtos$Event();
    private int bitField0_;
    private UnifiedAnalyticsEnvelopeProtos$EventHeader header_;
    private Object kind_;
    private int kindCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEnvelopeProtos$Event.class, DEFAULT_INSTANCE);
    }

    private UnifiedAnalyticsEnvelopeProtos$Event() {
    }

    public enum KindCase {
        APP_SHOW(1),
        APP_HIDE(2),
        SCREENVIEW_START(4),
        SCREEN_RESIZE(5),
        TAP(6),
        LONG_PRESS(8),
        SLOW_SWIPE(9),
        FAST_SWIPE(10),
        TRANSACTION(16),
        DYNAMIC_VARIABLE(18),
        NETWORK_REQUEST_METRIC(21),
        USER_IDENTIFIER(22),
        SCROLL(23),
        SCREENVIEW_END(24),
        CUSTOM_ERROR(25),
        JAVASCRIPT_ERROR(26),
        REPLAY_TRIGGERED_FOR_SESSION(28),
        REPLAY_TRIGGERED_FOR_SCREEN(29),
        ACTIVITY_APPEARED(30),
        VIEW_CONTROLLER_APPEARED(31),
        CUSTOM_EVENT(32),
        TOUCH(33),
        VALUE_CHANGE(34),
        SCROLL_VIEW_PAGE(35),
        APP_VERSION_CHANGE(36),
        VISIBLE_COMPONENT_TRANSITION(37),
        NOTIFICATION_INTERACTION(38),
        SUBMIT(39),
        CLICK(40),
        SESSION_START(100),
        KIND_NOT_SET(0);
        
        private final int number;

        KindCase(int i) {
            this.number = i;
        }

        public int getNumber() {
            return this.number;
        }

        public static KindCase forNumber(int i) {
            switch (i) {
                case 0:
                    return KIND_NOT_SET;
                case 1:
                    return APP_SHOW;
                case 2:
                    return APP_HIDE;
                case 3:
                default:
                    return null;
                case 4:
                    return SCREENVIEW_START;
                case 5:
                    return SCREEN_RESIZE;
                case 6:
                    return TAP;
                case 7:
                    return null;
                case 8:
                    return LONG_PRESS;
                case 9:
                    return SLOW_SWIPE;
                case 10:
                    return FAST_SWIPE;
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    return null;
                case 16:
                    return TRANSACTION;
                case 17:
                    return null;
                case 18:
                    return DYNAMIC_VARIABLE;
                case 19:
                case 20:
                    return null;
                case 21:
                    return NETWORK_REQUEST_METRIC;
                case 22:
                    return USER_IDENTIFIER;
                case 23:
                    return SCROLL;
                case 24:
                    return SCREENVIEW_END;
                case 25:
                    return CUSTOM_ERROR;
                case 26:
                    return JAVASCRIPT_ERROR;
                case 27:
                    return null;
                case 28:
                    return REPLAY_TRIGGERED_FOR_SESSION;
                case 29:
                    return REPLAY_TRIGGERED_FOR_SCREEN;
                case 30:
                    return ACTIVITY_APPEARED;
                case 31:
                    return VIEW_CONTROLLER_APPEARED;
                case 32:
                    return CUSTOM_EVENT;
                case 33:
                    return TOUCH;
                case 34:
                    return VALUE_CHANGE;
                case 35:
                    return SCROLL_VIEW_PAGE;
                case 36:
                    return APP_VERSION_CHANGE;
                case 37:
                    return VISIBLE_COMPONENT_TRANSITION;
                case 38:
                    return NOTIFICATION_INTERACTION;
                case 39:
                    return SUBMIT;
                case 40:
                    return CLICK;
                case 100:
                    return SESSION_START;
            }
        }
    }

    public KindCase getKindCase() {
        return KindCase.forNumber(this.kindCase_);
    }

    private void setAppShow(Empty value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 1;
    }

    private void setAppHide(Empty value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 2;
    }

    private void setScreenviewStart(UnifiedAnalyticsEventsProtos$ScreenviewStartEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 4;
    }

    public boolean hasScreenviewStart() {
        return this.kindCase_ == 4;
    }

    public UnifiedAnalyticsEventsProtos$ScreenviewStartEvent getScreenviewStart() {
        if (this.kindCase_ == 4) {
            return (UnifiedAnalyticsEventsProtos$ScreenviewStartEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$ScreenviewStartEvent.getDefaultInstance();
    }

    private void setScreenResize(UnifiedAnalyticsEventsProtos$ScreenResizeEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 5;
    }

    private void setTap(UnifiedAnalyticsEventsProtos$TapEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 6;
    }

    public boolean hasTap() {
        return this.kindCase_ == 6;
    }

    public UnifiedAnalyticsEventsProtos$TapEvent getTap() {
        if (this.kindCase_ == 6) {
            return (UnifiedAnalyticsEventsProtos$TapEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$TapEvent.getDefaultInstance();
    }

    private void setLongPress(UnifiedAnalyticsEventsProtos$LongPressEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 8;
    }

    public boolean hasLongPress() {
        return this.kindCase_ == 8;
    }

    public UnifiedAnalyticsEventsProtos$LongPressEvent getLongPress() {
        if (this.kindCase_ == 8) {
            return (UnifiedAnalyticsEventsProtos$LongPressEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$LongPressEvent.getDefaultInstance();
    }

    private void setSlowSwipe(UnifiedAnalyticsEventsProtos$SwipeEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 9;
    }

    public boolean hasSlowSwipe() {
        return this.kindCase_ == 9;
    }

    public UnifiedAnalyticsEventsProtos$SwipeEvent getSlowSwipe() {
        if (this.kindCase_ == 9) {
            return (UnifiedAnalyticsEventsProtos$SwipeEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$SwipeEvent.getDefaultInstance();
    }

    private void setFastSwipe(UnifiedAnalyticsEventsProtos$SwipeEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 10;
    }

    public boolean hasFastSwipe() {
        return this.kindCase_ == 10;
    }

    public UnifiedAnalyticsEventsProtos$SwipeEvent getFastSwipe() {
        if (this.kindCase_ == 10) {
            return (UnifiedAnalyticsEventsProtos$SwipeEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$SwipeEvent.getDefaultInstance();
    }

    private void setTransaction(UnifiedAnalyticsEventsProtos$TransactionEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 16;
    }

    public UnifiedAnalyticsEventsProtos$TransactionEvent getTransaction() {
        if (this.kindCase_ == 16) {
            return (UnifiedAnalyticsEventsProtos$TransactionEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$TransactionEvent.getDefaultInstance();
    }

    private void setDynamicVariable(UnifiedAnalyticsEventsProtos$DynamicVariableEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 18;
    }

    public UnifiedAnalyticsEventsProtos$DynamicVariableEvent getDynamicVariable() {
        if (this.kindCase_ == 18) {
            return (UnifiedAnalyticsEventsProtos$DynamicVariableEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$DynamicVariableEvent.getDefaultInstance();
    }

    private void setNetworkRequestMetric(UnifiedAnalyticsEventsProtos$NetworkRequestMetric value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 21;
    }

    public UnifiedAnalyticsEventsProtos$NetworkRequestMetric getNetworkRequestMetric() {
        if (this.kindCase_ == 21) {
            return (UnifiedAnalyticsEventsProtos$NetworkRequestMetric) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$NetworkRequestMetric.getDefaultInstance();
    }

    private void setUserIdentifier(UnifiedAnalyticsEventsProtos$UserIdentifierEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 22;
    }

    public UnifiedAnalyticsEventsProtos$UserIdentifierEvent getUserIdentifier() {
        if (this.kindCase_ == 22) {
            return (UnifiedAnalyticsEventsProtos$UserIdentifierEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$UserIdentifierEvent.getDefaultInstance();
    }

    private void setScroll(UnifiedAnalyticsEventsProtos$ScrollEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 23;
    }

    public boolean hasScroll() {
        return this.kindCase_ == 23;
    }

    public UnifiedAnalyticsEventsProtos$ScrollEvent getScroll() {
        if (this.kindCase_ == 23) {
            return (UnifiedAnalyticsEventsProtos$ScrollEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$ScrollEvent.getDefaultInstance();
    }

    private void setScreenviewEnd(Empty value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 24;
    }

    public boolean hasScreenviewEnd() {
        return this.kindCase_ == 24;
    }

    private void setCustomError(UnifiedAnalyticsEventsProtos$CustomErrorEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 25;
    }

    public UnifiedAnalyticsEventsProtos$CustomErrorEvent getCustomError() {
        if (this.kindCase_ == 25) {
            return (UnifiedAnalyticsEventsProtos$CustomErrorEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$CustomErrorEvent.getDefaultInstance();
    }

    private void setJavascriptError(UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 26;
    }

    public UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent getJavascriptError() {
        if (this.kindCase_ == 26) {
            return (UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent.getDefaultInstance();
    }

    public UnifiedAnalyticsEventsProtos$TriggerReplayEvent getReplayTriggeredForSession() {
        if (this.kindCase_ == 28) {
            return (UnifiedAnalyticsEventsProtos$TriggerReplayEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$TriggerReplayEvent.getDefaultInstance();
    }

    public UnifiedAnalyticsEventsProtos$TriggerReplayEvent getReplayTriggeredForScreen() {
        if (this.kindCase_ == 29) {
            return (UnifiedAnalyticsEventsProtos$TriggerReplayEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$TriggerReplayEvent.getDefaultInstance();
    }

    private void setActivityAppeared(UnifiedAnalyticsEventsProtos$ContainerAppearedEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 30;
    }

    public UnifiedAnalyticsEventsProtos$ContainerAppearedEvent getActivityAppeared() {
        if (this.kindCase_ == 30) {
            return (UnifiedAnalyticsEventsProtos$ContainerAppearedEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$ContainerAppearedEvent.getDefaultInstance();
    }

    public boolean hasViewControllerAppeared() {
        return this.kindCase_ == 31;
    }

    private void setCustomEvent(UnifiedAnalyticsEventsProtos$CustomEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 32;
    }

    public UnifiedAnalyticsEventsProtos$CustomEvent getCustomEvent() {
        if (this.kindCase_ == 32) {
            return (UnifiedAnalyticsEventsProtos$CustomEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$CustomEvent.getDefaultInstance();
    }

    private void setTouch(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 33;
    }

    public boolean hasTouch() {
        return this.kindCase_ == 33;
    }

    public UnifiedAnalyticsEventsProtos$InteractionEvent getTouch() {
        if (this.kindCase_ == 33) {
            return (UnifiedAnalyticsEventsProtos$InteractionEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$InteractionEvent.getDefaultInstance();
    }

    private void setValueChange(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 34;
    }

    public boolean hasValueChange() {
        return this.kindCase_ == 34;
    }

    public UnifiedAnalyticsEventsProtos$InteractionEvent getValueChange() {
        if (this.kindCase_ == 34) {
            return (UnifiedAnalyticsEventsProtos$InteractionEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$InteractionEvent.getDefaultInstance();
    }

    private void setScrollViewPage(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 35;
    }

    public boolean hasScrollViewPage() {
        return this.kindCase_ == 35;
    }

    public UnifiedAnalyticsEventsProtos$InteractionEvent getScrollViewPage() {
        if (this.kindCase_ == 35) {
            return (UnifiedAnalyticsEventsProtos$InteractionEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$InteractionEvent.getDefaultInstance();
    }

    private void setAppVersionChange(UnifiedAnalyticsEventsProtos$AppVersionChangeEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 36;
    }

    public UnifiedAnalyticsEventsProtos$AppVersionChangeEvent getAppVersionChange() {
        if (this.kindCase_ == 36) {
            return (UnifiedAnalyticsEventsProtos$AppVersionChangeEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$AppVersionChangeEvent.getDefaultInstance();
    }

    private void setVisibleComponentTransition(UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 37;
    }

    public boolean hasVisibleComponentTransition() {
        return this.kindCase_ == 37;
    }

    public UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent getVisibleComponentTransition() {
        if (this.kindCase_ == 37) {
            return (UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.getDefaultInstance();
    }

    private void setNotificationInteraction(UnifiedAnalyticsEventsProtos$NotificationInteraction value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 38;
    }

    public UnifiedAnalyticsEventsProtos$NotificationInteraction getNotificationInteraction() {
        if (this.kindCase_ == 38) {
            return (UnifiedAnalyticsEventsProtos$NotificationInteraction) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$NotificationInteraction.getDefaultInstance();
    }

    private void setSubmit(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 39;
    }

    public UnifiedAnalyticsEventsProtos$InteractionEvent getSubmit() {
        if (this.kindCase_ == 39) {
            return (UnifiedAnalyticsEventsProtos$InteractionEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$InteractionEvent.getDefaultInstance();
    }

    private void setClick(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 40;
    }

    public UnifiedAnalyticsEventsProtos$InteractionEvent getClick() {
        if (this.kindCase_ == 40) {
            return (UnifiedAnalyticsEventsProtos$InteractionEvent) this.kind_;
        }
        return UnifiedAnalyticsEventsProtos$InteractionEvent.getDefaultInstance();
    }

    private void setSessionStart(Empty value) {
        value.getClass();
        this.kind_ = value;
        this.kindCase_ = 100;
    }

    private void setHeader(UnifiedAnalyticsEnvelopeProtos$EventHeader value) {
        value.getClass();
        this.header_ = value;
        this.bitField0_ |= 1;
    }

    public UnifiedAnalyticsEnvelopeProtos$EventHeader getHeader() {
        UnifiedAnalyticsEnvelopeProtos$EventHeader eventHeader = this.header_;
        return eventHeader == null ? UnifiedAnalyticsEnvelopeProtos$EventHeader.getDefaultInstance() : eventHeader;
    }

    public static UnifiedAnalyticsEnvelopeProtos$Event.Builder newBuilder() {
        return (UnifiedAnalyticsEnvelopeProtos$Event.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<UnifiedAnalyticsEnvelopeProtos$Event> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEnvelopeProtos$Event();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout of the oneof members and the header, read by the protobuf runtime
                Object[] objects = {"kind_", "kindCase_", "bitField0_", Empty.class, Empty.class, UnifiedAnalyticsEventsProtos$ScreenviewStartEvent.class, UnifiedAnalyticsEventsProtos$ScreenResizeEvent.class, UnifiedAnalyticsEventsProtos$TapEvent.class, UnifiedAnalyticsEventsProtos$LongPressEvent.class, UnifiedAnalyticsEventsProtos$SwipeEvent.class, UnifiedAnalyticsEventsProtos$SwipeEvent.class, UnifiedAnalyticsEventsProtos$TransactionEvent.class, UnifiedAnalyticsEventsProtos$DynamicVariableEvent.class, UnifiedAnalyticsEventsProtos$NetworkRequestMetric.class, UnifiedAnalyticsEventsProtos$UserIdentifierEvent.class, UnifiedAnalyticsEventsProtos$ScrollEvent.class, Empty.class, UnifiedAnalyticsEventsProtos$CustomErrorEvent.class, UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent.class, UnifiedAnalyticsEventsProtos$TriggerReplayEvent.class, UnifiedAnalyticsEventsProtos$TriggerReplayEvent.class, UnifiedAnalyticsEventsProtos$ContainerAppearedEvent.class, UnifiedAnalyticsEventsProtos$ContainerAppearedEvent.class, UnifiedAnalyticsEventsProtos$CustomEvent.class, UnifiedAnalyticsEventsProtos$InteractionEvent.class, UnifiedAnalyticsEventsProtos$InteractionEvent.class, UnifiedAnalyticsEventsProtos$InteractionEvent.class, UnifiedAnalyticsEventsProtos$AppVersionChangeEvent.class, UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.class, UnifiedAnalyticsEventsProtos$NotificationInteraction.class, UnifiedAnalyticsEventsProtos$InteractionEvent.class, UnifiedAnalyticsEventsProtos$InteractionEvent.class, Empty.class, "header_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u001f\u0001\u0001\u0001\u03e9\u001f\0\0\0\u0001<\0\u0002<\0\u0004<\0\u0005<\0\u0006<\0\b<\0\t<\0\n<\0\u0010<\0\u0012<\0\u0015<\0\u0016<\0\u0017<\0\u0018<\0\u0019<\0\u001a<\0\u001c<\0\u001d<\0\u001e<\0\u001f<\0 <\0!<\0\"<\0#<\0$<\0%<\0&<\0'<\0(<\0d<\0\u03e9\u1009\0", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedAnalyticsEnvelopeProtos$Event> parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (UnifiedAnalyticsEnvelopeProtos$Event.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEnvelopeProtos$Event, UnifiedAnalyticsEnvelopeProtos$Event.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(UnifiedAnalyticsEnvelopeProtos$Event.DEFAULT_INSTANCE);
        }

        public KindCase getKindCase() {
            return ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).getKindCase();
        }

        public Builder setAppShow(Empty value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setAppShow(value);
            return this;
        }

        public Builder setAppHide(Empty value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setAppHide(value);
            return this;
        }

        public Builder setScreenviewStart(UnifiedAnalyticsEventsProtos$ScreenviewStartEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setScreenviewStart(value);
            return this;
        }

        public Builder setScreenResize(UnifiedAnalyticsEventsProtos$ScreenResizeEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setScreenResize(value);
            return this;
        }

        public Builder setTap(UnifiedAnalyticsEventsProtos$TapEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setTap(value);
            return this;
        }

        public Builder setLongPress(UnifiedAnalyticsEventsProtos$LongPressEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setLongPress(value);
            return this;
        }

        public Builder setSlowSwipe(UnifiedAnalyticsEventsProtos$SwipeEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setSlowSwipe(value);
            return this;
        }

        public Builder setFastSwipe(UnifiedAnalyticsEventsProtos$SwipeEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setFastSwipe(value);
            return this;
        }

        public Builder setTransaction(UnifiedAnalyticsEventsProtos$TransactionEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setTransaction(value);
            return this;
        }

        public Builder setDynamicVariable(UnifiedAnalyticsEventsProtos$DynamicVariableEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setDynamicVariable(value);
            return this;
        }

        public Builder setNetworkRequestMetric(UnifiedAnalyticsEventsProtos$NetworkRequestMetric value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setNetworkRequestMetric(value);
            return this;
        }

        public Builder setUserIdentifier(UnifiedAnalyticsEventsProtos$UserIdentifierEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setUserIdentifier(value);
            return this;
        }

        public Builder setScroll(UnifiedAnalyticsEventsProtos$ScrollEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setScroll(value);
            return this;
        }

        public Builder setScreenviewEnd(Empty value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setScreenviewEnd(value);
            return this;
        }

        public Builder setCustomError(UnifiedAnalyticsEventsProtos$CustomErrorEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setCustomError(value);
            return this;
        }

        public Builder setJavascriptError(UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setJavascriptError(value);
            return this;
        }

        public Builder setActivityAppeared(UnifiedAnalyticsEventsProtos$ContainerAppearedEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setActivityAppeared(value);
            return this;
        }

        public Builder setCustomEvent(UnifiedAnalyticsEventsProtos$CustomEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setCustomEvent(value);
            return this;
        }

        public Builder setClick(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setClick(value);
            return this;
        }

        public Builder setTouch(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setTouch(value);
            return this;
        }

        public Builder setValueChange(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setValueChange(value);
            return this;
        }

        public Builder setScrollViewPage(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setScrollViewPage(value);
            return this;
        }

        public Builder setAppVersionChange(UnifiedAnalyticsEventsProtos$AppVersionChangeEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setAppVersionChange(value);
            return this;
        }

        public Builder setVisibleComponentTransition(UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setVisibleComponentTransition(value);
            return this;
        }

        public Builder setNotificationInteraction(UnifiedAnalyticsEventsProtos$NotificationInteraction value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setNotificationInteraction(value);
            return this;
        }

        public Builder setSubmit(UnifiedAnalyticsEventsProtos$InteractionEvent value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setSubmit(value);
            return this;
        }

        public Builder setSessionStart(Empty value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setSessionStart(value);
            return this;
        }

        public Builder setHeader(UnifiedAnalyticsEnvelopeProtos$EventHeader value) {
            copyOnWrite();
            ((UnifiedAnalyticsEnvelopeProtos$Event) this.instance).setHeader(value);
            return this;
        }
    }
}
