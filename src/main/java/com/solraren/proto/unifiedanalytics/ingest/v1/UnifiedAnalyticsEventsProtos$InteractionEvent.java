package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$InteractionEvent extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$InteractionEvent, UnifiedAnalyticsEventsProtos$InteractionEvent.InteractionEventBuilder> implements MessageLiteOrBuilder {
    public static final int CALLBACK_NAME_FIELD_NUMBER = 3;
    private static final UnifiedAnalyticsEventsProtos$InteractionEvent DEFAULT_INSTANCE;
    public static final int NODES_FIELD_NUMBER = 1;
    public static final int PAGE_INDEX_FIELD_NUMBER = 5;
    private static volatile Parser PARSER = null;
    public static final int PLACEHOLDER_TEXT_FIELD_NUMBER = 4;
    public static final int SERIALIZED_HIERARCHY_FIELD_NUMBER = 6;
    public static final int SOURCE_PROPERTIES_FIELD_NUMBER = 2;
    private int bitField0_;
    private String callbackName_ = "";
    private Internal.ProtobufList<UnifiedAnalyticsCommonProtos$ElementNode> nodes_ = GeneratedMessageLite.emptyProtobufList();
    private long pageIndex_;
    private String placeholderText_ = "";
    private String serializedHierarchy_ = "";
    private MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> sourceProperties_ = MapFieldLite.emptyMapField();

    private MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> getSourcePropertiesRaw() {
        return this.sourceProperties_;
    }

    private MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> ensureSourcePropertiesMutable() {
        if (!this.sourceProperties_.isMutable()) {
            this.sourceProperties_ = this.sourceProperties_.mutableCopy();
        }
        return this.sourceProperties_;
    }

    private Map<String, UnifiedAnalyticsCommonProtos$Value> getMutableSourceProperties() {
        return ensureSourcePropertiesMutable();
    }

    private void ensureNodesMutable() {
        Internal.ProtobufList<UnifiedAnalyticsCommonProtos$ElementNode> nodes = this.nodes_;
        if (!nodes.isModifiable()) {
            this.nodes_ = GeneratedMessageLite.mutableCopy(nodes);
        }
    }

    private void addAllNodes(Iterable<? extends UnifiedAnalyticsCommonProtos$ElementNode> iterable) {
        ensureNodesMutable();
        AbstractMessageLite.addAll(iterable, this.nodes_);
    }

    private void setCallbackName(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.callbackName_ = str;
    }

    private void setSerializedHierarchy(String str) {
        str.getClass();
        this.bitField0_ |= 8;
        this.serializedHierarchy_ = str;
    }

    // Default map entry (string key, Value message) used to parse the sourceProperties map.
    private static abstract class SourcePropertiesDefaults {
        static final MapEntryLite<String, UnifiedAnalyticsCommonProtos$Value> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, UnifiedAnalyticsCommonProtos$Value.getDefaultInstance());
    }

    static {
        UnifiedAnalyticsEventsProtos$InteractionEvent defaultInstance = new UnifiedAnalyticsEventsProtos$InteractionEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$InteractionEvent.class, defaultInstance);
    }

    private UnifiedAnalyticsEventsProtos$InteractionEvent() {
    }

    public List<UnifiedAnalyticsCommonProtos$ElementNode> getNodesList() {
        return this.nodes_;
    }

    public Map<String, UnifiedAnalyticsCommonProtos$Value> getSourceProperties() {
        return Collections.unmodifiableMap(getSourcePropertiesRaw());
    }

    public boolean hasCallbackName() {
        return (this.bitField0_ & 1) != 0;
    }

    public String getCallbackName() {
        return this.callbackName_;
    }

    public boolean hasPlaceholderText() {
        return (this.bitField0_ & 2) != 0;
    }

    public String getPlaceholderText() {
        return this.placeholderText_;
    }

    public boolean hasPageIndex() {
        return (this.bitField0_ & 4) != 0;
    }

    public long getPageIndex() {
        return this.pageIndex_;
    }

    public boolean hasSerializedHierarchy() {
        return (this.bitField0_ & 8) != 0;
    }

    public String getSerializedHierarchy() {
        return this.serializedHierarchy_;
    }

    public static UnifiedAnalyticsEventsProtos$InteractionEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static InteractionEventBuilder newBuilder() {
        return (InteractionEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedAnalyticsEventsProtos$InteractionEvent();
            case NEW_BUILDER:
                return new InteractionEventBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0001\u0001\u0000\u0001\u001b\u00022\u0003\u1208\u0000\u0004\u1208\u0001\u0005\u1002\u0002\u0006\u1208\u0003", new Object[]{"bitField0_", "nodes_", UnifiedAnalyticsCommonProtos$ElementNode.class, "sourceProperties_", SourcePropertiesDefaults.defaultEntry, "callbackName_", "placeholderText_", "pageIndex_", "serializedHierarchy_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedAnalyticsEventsProtos$InteractionEvent.class) {
                        Parser current = PARSER;
                        if (current == null) {
                            current = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = current;
                        }
                        parser = current;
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

    public static final class InteractionEventBuilder extends GeneratedMessageLite.Builder<UnifiedAnalyticsEventsProtos$InteractionEvent, InteractionEventBuilder> implements MessageLiteOrBuilder {
        private InteractionEventBuilder() {
            super(UnifiedAnalyticsEventsProtos$InteractionEvent.DEFAULT_INSTANCE);
        }

        public List<UnifiedAnalyticsCommonProtos$ElementNode> getNodesList() {
            return Collections.unmodifiableList(((UnifiedAnalyticsEventsProtos$InteractionEvent) this.instance).getNodesList());
        }

        public InteractionEventBuilder addAllNodes(Iterable<? extends UnifiedAnalyticsCommonProtos$ElementNode> iterable) {
            copyOnWrite();
            ((UnifiedAnalyticsEventsProtos$InteractionEvent) this.instance).addAllNodes(iterable);
            return this;
        }

        public InteractionEventBuilder putAllSourceProperties(Map<String, UnifiedAnalyticsCommonProtos$Value> map) {
            copyOnWrite();
            ((UnifiedAnalyticsEventsProtos$InteractionEvent) this.instance).getMutableSourceProperties().putAll(map);
            return this;
        }

        public InteractionEventBuilder setCallbackName(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsEventsProtos$InteractionEvent) this.instance).setCallbackName(str);
            return this;
        }

        public InteractionEventBuilder setSerializedHierarchy(String str) {
            copyOnWrite();
            ((UnifiedAnalyticsEventsProtos$InteractionEvent) this.instance).setSerializedHierarchy(str);
            return this;
        }
    }
}
