package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsCommonProtos$ElementNode extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$ElementNode, UnifiedAnalyticsCommonProtos$ElementNode.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$ElementNode() {
  }
  private int bitField0_;
  public static final int NODE_NAME_FIELD_NUMBER = 1;
  private String nodeName_ = "";
  public static final int NODE_HTML_CLASS_FIELD_NUMBER = 2;
  private String nodeHtmlClass_ = "";
  public static final int NODE_ID_FIELD_NUMBER = 3;
  private String nodeId_ = "";
  public static final int NODE_TEXT_FIELD_NUMBER = 4;
  private String nodeText_ = "";
  public static final int HREF_FIELD_NUMBER = 5;
  private String href_ = "";
  public static final int ACCESSIBILITY_LABEL_FIELD_NUMBER = 6;
  private String accessibilityLabel_ = "";
  public static final int ATTRIBUTES_FIELD_NUMBER = 7;
  private abstract static class AttributesDefaults {
    static final MapEntryLite<String, UnifiedAnalyticsCommonProtos$Value> attributesDefaultEntry =
        MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.MESSAGE,
            UnifiedAnalyticsCommonProtos$Value.getDefaultInstance());
  }
  private MapFieldLite<
      String, UnifiedAnalyticsCommonProtos$Value> attributes_ =
      MapFieldLite.emptyMapField();

  private void setNodeName(String nodeName) {
    nodeName.getClass();
  bitField0_ |= 0x00000001;
    this.nodeName_ = nodeName;
  }
  static void applyNodeName(UnifiedAnalyticsCommonProtos$ElementNode target, String nodeName) {
    target.setNodeName(nodeName);
  }


  private void setNodeHtmlClass(String nodeHtmlClass) {
    nodeHtmlClass.getClass();
  bitField0_ |= 0x00000002;
    this.nodeHtmlClass_ = nodeHtmlClass;
  }
  static void applyNodeHtmlClass(UnifiedAnalyticsCommonProtos$ElementNode target, String nodeHtmlClass) {
    target.setNodeHtmlClass(nodeHtmlClass);
  }


  private void setNodeId(String nodeId) {
    nodeId.getClass();
  bitField0_ |= 0x00000004;
    this.nodeId_ = nodeId;
  }
  static void applyNodeId(UnifiedAnalyticsCommonProtos$ElementNode target, String nodeId) {
    target.setNodeId(nodeId);
  }


  private void setNodeText(String nodeText) {
    nodeText.getClass();
  bitField0_ |= 0x00000008;
    this.nodeText_ = nodeText;
  }
  static void applyNodeText(UnifiedAnalyticsCommonProtos$ElementNode target, String nodeText) {
    target.setNodeText(nodeText);
  }


  private void setHref(String href) {
    href.getClass();
  bitField0_ |= 0x00000010;
    this.href_ = href;
  }
  static void applyHref(UnifiedAnalyticsCommonProtos$ElementNode target, String href) {
    target.setHref(href);
  }


  private void setAccessibilityLabel(String accessibilityLabel) {
    accessibilityLabel.getClass();
  bitField0_ |= 0x00000020;
    this.accessibilityLabel_ = accessibilityLabel;
  }
  static void applyAccessibilityLabel(UnifiedAnalyticsCommonProtos$ElementNode target, String accessibilityLabel) {
    target.setAccessibilityLabel(accessibilityLabel);
  }




  private MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value>
  internalAttributes() {
    return attributes_;
  }

  private MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value>
      mutableAttributes() {
    if (!attributes_.isMutable()) {
      attributes_ = attributes_.mutableCopy();
    }
    return attributes_;
  }

  public String getNodeName() {
    return this.nodeName_;
  }

  public boolean hasNodeName() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  public String getNodeHtmlClass() {
    return this.nodeHtmlClass_;
  }

  public boolean hasNodeHtmlClass() {
    return ((bitField0_ & 0x00000002) != 0);
  }

  public String getNodeId() {
    return this.nodeId_;
  }

  public boolean hasNodeId() {
    return ((bitField0_ & 0x00000004) != 0);
  }

  public String getNodeText() {
    return this.nodeText_;
  }

  public boolean hasNodeText() {
    return ((bitField0_ & 0x00000008) != 0);
  }

  public String getHref() {
    return this.href_;
  }

  public boolean hasHref() {
    return ((bitField0_ & 0x00000010) != 0);
  }

  public String getAccessibilityLabel() {
    return this.accessibilityLabel_;
  }

  public boolean hasAccessibilityLabel() {
    return ((bitField0_ & 0x00000020) != 0);
  }

  public java.util.Map<String, UnifiedAnalyticsCommonProtos$Value> getAttributesMap() {
    return java.util.Collections.unmodifiableMap(
        internalAttributes());
  }

  static UnifiedAnalyticsCommonProtos$ElementNode defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  static java.util.Map<String, UnifiedAnalyticsCommonProtos$Value>
  mutableAttributesOf(UnifiedAnalyticsCommonProtos$ElementNode message) {
    return message.getMutableAttributes();
  }
  private java.util.Map<String, UnifiedAnalyticsCommonProtos$Value>
  getMutableAttributes() {
    return mutableAttributes();
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$ElementNode();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$ElementNode.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "nodeName_",
            "nodeHtmlClass_",
            "nodeId_",
            "nodeText_",
            "href_",
            "accessibilityLabel_",
            "attributes_",
            UnifiedAnalyticsCommonProtos$ElementNode.AttributesDefaults.attributesDefaultEntry,
          };
          String info =
              "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0001\u0000\u0000\u0001\u1208\u0000\u0002" +
              "\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1208" +
              "\u0005\u00072";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$ElementNode> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$ElementNode.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$ElementNode>(
                      DEFAULT_INSTANCE);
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



  private static final UnifiedAnalyticsCommonProtos$ElementNode DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$ElementNode defaultInstance = new UnifiedAnalyticsCommonProtos$ElementNode();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$ElementNode.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$ElementNode.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$ElementNode.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$ElementNode, UnifiedAnalyticsCommonProtos$ElementNode.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$ElementNode.Builder setNodeName(String nodeName) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ElementNode.applyNodeName((UnifiedAnalyticsCommonProtos$ElementNode) instance, nodeName);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ElementNode.Builder setNodeHtmlClass(String nodeHtmlClass) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ElementNode.applyNodeHtmlClass((UnifiedAnalyticsCommonProtos$ElementNode) instance, nodeHtmlClass);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ElementNode.Builder setNodeId(String nodeId) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ElementNode.applyNodeId((UnifiedAnalyticsCommonProtos$ElementNode) instance, nodeId);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ElementNode.Builder setNodeText(String nodeText) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ElementNode.applyNodeText((UnifiedAnalyticsCommonProtos$ElementNode) instance, nodeText);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ElementNode.Builder setHref(String href) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ElementNode.applyHref((UnifiedAnalyticsCommonProtos$ElementNode) instance, href);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ElementNode.Builder setAccessibilityLabel(String accessibilityLabel) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ElementNode.applyAccessibilityLabel((UnifiedAnalyticsCommonProtos$ElementNode) instance, accessibilityLabel);
      return this;
    }



    public java.util.Map<String, UnifiedAnalyticsCommonProtos$Value> getAttributesMap() {
      return java.util.Collections.unmodifiableMap(
          ((UnifiedAnalyticsCommonProtos$ElementNode) instance).getAttributesMap());
    }

    public UnifiedAnalyticsCommonProtos$ElementNode.Builder putAllAttributes(java.util.Map<String, UnifiedAnalyticsCommonProtos$Value> addEntries) {
      copyOnWrite();
    UnifiedAnalyticsCommonProtos$ElementNode.mutableAttributesOf((UnifiedAnalyticsCommonProtos$ElementNode) instance).putAll(addEntries);
    return this;
    }

  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$ElementNode> PARSER;

}
