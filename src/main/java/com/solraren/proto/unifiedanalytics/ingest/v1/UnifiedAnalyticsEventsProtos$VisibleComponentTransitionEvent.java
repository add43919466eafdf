package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent, UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.Builder> implements MessageLiteOrBuilder {
    private static final UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent();
    public static final int INVISIBLE_TO_VISIBLE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int VISIBLE_TO_INVISIBLE_FIELD_NUMBER = 2;
    private Internal.ProtobufList invisibleToVisible_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList visibleToInvisible_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent, Builder> implements MessageLiteOrBuilder {
        public Builder addAllInvisibleToVisible(Iterable iterable) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.addAllInvisibleToVisible((UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent) instance, iterable);
            return this;
        }

        public Builder addAllVisibleToInvisible(Iterable iterable) {
            copyOnWrite();
            UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.addAllVisibleToInvisible((UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent) instance, iterable);
            return this;
        }

        private Builder() {
            super(UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.getDefaultInstanceForBuilder());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.class, DEFAULT_INSTANCE);
    }

    private UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent() {
    }

    static void addAllInvisibleToVisible(UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent unifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent, Iterable iterable) {
        unifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.addAllInvisibleToVisible(iterable);
    }

    static void addAllVisibleToInvisible(UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent unifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent, Iterable iterable) {
        unifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.addAllVisibleToInvisible(iterable);
    }

    static UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void addAllInvisibleToVisible(Iterable iterable) {
        ensureInvisibleToVisibleIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.invisibleToVisible_);
    }

    private void addAllVisibleToInvisible(Iterable iterable) {
        ensureVisibleToInvisibleIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.visibleToInvisible_);
    }

    private void ensureInvisibleToVisibleIsMutable() {
        Internal.ProtobufList list = this.invisibleToVisible_;
        if (!list.isModifiable()) {
            this.invisibleToVisible_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureVisibleToInvisibleIsMutable() {
        Internal.ProtobufList list = this.visibleToInvisible_;
        if (!list.isModifiable()) {
            this.visibleToInvisible_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", new Object[]{"invisibleToVisible_", UnifiedAnalyticsCommonProtos$ElementNode.class, "visibleToInvisible_", UnifiedAnalyticsCommonProtos$ElementNode.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public List getInvisibleToVisibleList() {
        return this.invisibleToVisible_;
    }

    public List getVisibleToInvisibleList() {
        return this.visibleToInvisible_;
    }
}
