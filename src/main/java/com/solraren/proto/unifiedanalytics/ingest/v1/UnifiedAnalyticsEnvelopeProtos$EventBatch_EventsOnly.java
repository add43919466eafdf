package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code EventBatch_EventsOnly}
 */
@Instrumented
public final class UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly
        extends GeneratedMessageLite<UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly, UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly.EventBatchEventsOnlyBuilder>
        implements MessageLiteOrBuilder
{
    private UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly() {
    }
    public static final int EVENTS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<UnifiedAnalyticsEnvelopeProtos$Event> events_ = emptyProtobufList();

    static void addEventsOn(UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly obj, UnifiedAnalyticsEnvelopeProtos$Event events) {
        obj.addEvents(events);
    }

    static UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List getEventsList() {
        return events_;
    }

    private void addEvents(UnifiedAnalyticsEnvelopeProtos$Event value) {
        value.getClass();
        ensureEventsIsMutable();
        events_.add(value);
    }

    private void ensureEventsIsMutable() {
        Internal.ProtobufList<UnifiedAnalyticsEnvelopeProtos$Event> tmp = events_;
        if (!tmp.isModifiable()) {
            events_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * Protobuf type {@code EventBatch_EventsOnly}
     */
    public static final class EventBatchEventsOnlyBuilder extends
            GeneratedMessageLite.Builder<UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly, EventBatchEventsOnlyBuilder>
            implements MessageLiteOrBuilder {
        private EventBatchEventsOnlyBuilder() {
            super(UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly.getDefaultInstance());
        }


        public EventBatchEventsOnlyBuilder addEvents(UnifiedAnalyticsEnvelopeProtos$Event value) {
            copyOnWrite();
            UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly.addEventsOn((UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly)instance, value);
            return this;
        }

        public List getEventsList() {
            return java.util.Collections.unmodifiableList(
                    ((UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly) instance).getEventsList());
        }

    }

    public static EventBatchEventsOnlyBuilder newBuilder() {
        return (EventBatchEventsOnlyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly();
            }
            case NEW_BUILDER: {
                return new EventBatchEventsOnlyBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "events_",
                        UnifiedAnalyticsEnvelopeProtos$Event.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0001\u0000\u0002\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
    private static volatile Parser<UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly> PARSER;

    private static final UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly DEFAULT_INSTANCE;
    static {
        UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly defaultInstance = new UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly.class, defaultInstance);
    }
}
