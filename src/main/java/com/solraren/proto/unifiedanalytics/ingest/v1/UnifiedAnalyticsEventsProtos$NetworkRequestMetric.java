package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.WireFormat;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;
import java.util.Map;

@Instrumented
public final class UnifiedAnalyticsEventsProtos$NetworkRequestMetric extends GeneratedMessageLite<UnifiedAnalyticsEventsProtos$NetworkRequestMetric, UnifiedAnalyticsEventsProtos$NetworkRequestMetric.Builder> implements MessageLiteOrBuilder {
  private int bitField0_;
  public static final int URL_FIELD_NUMBER = 2;
  private String url_ = "";
  public static final int HTTP_METHOD_FIELD_NUMBER = 3;
  private String httpMethod_ = "";
  public static final int STATUS_CODE_FIELD_NUMBER = 6;
  private int statusCode_;
  public static final int SOURCE_FIELD_NUMBER = 17;
  private String source_ = "";
  public static final int PLAIN_RESPONSE_BODY_ATTRIBUTES_FIELD_NUMBER = 22;
  private MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> plainResponseBodyAttributes_ =
      MapFieldLite.emptyMapField();
  /**
   * Default entry describing the key and value types of the plainResponseBodyAttributes map.
   */
  private abstract static class PlainResponseBodyAttributesDefaultEntryHolder {
    static final MapEntryLite<String, UnifiedAnalyticsCommonProtos$Value> defaultEntry =
        MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.MESSAGE,
            UnifiedAnalyticsCommonProtos$Value.getDefaultInstance());
  }
  public static final int MATCHING_BODY_CONTENT_FIELD_NUMBER = 24;
  private Internal.ProtobufList<String> matchingBodyContent_ =
      GeneratedMessageLite.emptyProtobufList();
  public static final int REQUEST_START_TIMESTAMP_FIELD_NUMBER = 25;
  private Timestamp requestStartTimestamp_;
  public static final int RESPONSE_END_TIMESTAMP_FIELD_NUMBER = 26;
  private Timestamp responseEndTimestamp_;
  private static final UnifiedAnalyticsEventsProtos$NetworkRequestMetric DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsEventsProtos$NetworkRequestMetric defaultInstance = new UnifiedAnalyticsEventsProtos$NetworkRequestMetric();
    GeneratedMessageLite.registerDefaultInstance(UnifiedAnalyticsEventsProtos$NetworkRequestMetric.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }

  public static UnifiedAnalyticsEventsProtos$NetworkRequestMetric getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> internalGetPlainResponseBodyAttributes() {
    return plainResponseBodyAttributes_;
  }

  private MapFieldLite<String, UnifiedAnalyticsCommonProtos$Value> internalGetMutablePlainResponseBodyAttributes() {
    if (!plainResponseBodyAttributes_.isMutable()) {
      plainResponseBodyAttributes_ = plainResponseBodyAttributes_.mutableCopy();
    }
    return plainResponseBodyAttributes_;
  }

  private UnifiedAnalyticsEventsProtos$NetworkRequestMetric() {
  }

  /**
   * <pre>
   * HTTP Request URL.
   * </pre>
   *
   * <code>string url = 2;</code>
   */
  public String getUrl() {
    return url_;
  }
  /**
   * <pre>
   * HTTP Request URL.
   * </pre>
   *
   * <code>string url = 2;</code>
   */
  private void setUrl(
      String value) {
    value.getClass();
  
    url_ = value;
  }

  /**
   * <pre>
   * HTTP Request Method.
   * </pre>
   *
   * <code>string http_method = 3;</code>
   */
  public String getHttpMethod() {
    return httpMethod_;
  }
  /**
   * <pre>
   * HTTP Request Method.
   * </pre>
   *
   * <code>string http_method = 3;</code>
   */
  private void setHttpMethod(
      String value) {
    value.getClass();
  
    httpMethod_ = value;
  }

  /**
   * <pre>
   * HTTP Request Response status code.
   * </pre>
   *
   * <code>int32 status_code = 6;</code>
   */
  public int getStatusCode() {
    return statusCode_;
  }
  /**
   * <pre>
   * HTTP Request Response status code.
   * </pre>
   *
   * <code>int32 status_code = 6;</code>
   */
  private void setStatusCode(int value) {
    
    statusCode_ = value;
  }

  /**
   * <pre>
   * Name of the source reporting the NetworkRequestMetric.
   * </pre>
   *
   * <code>string source = 17;</code>
   */
  public String getSource() {
    return source_;
  }
  /**
   * <pre>
   * Name of the source reporting the NetworkRequestMetric.
   * </pre>
   *
   * <code>string source = 17;</code>
   */
  private void setSource(
      String value) {
    value.getClass();
  
    source_ = value;
  }

  public Map<String, UnifiedAnalyticsCommonProtos$Value> getPlainResponseBodyAttributesMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetPlainResponseBodyAttributes());
  }

  private Map<String, UnifiedAnalyticsCommonProtos$Value> getMutablePlainResponseBodyAttributesMap() {
    return internalGetMutablePlainResponseBodyAttributes();
  }

  /**
   * <code>repeated string matching_body_content = 24;</code>
   */
  public List<String>
      getMatchingBodyContentList() {
    return matchingBodyContent_;
  }
  /**
   * <code>repeated string matching_body_content = 24;</code>
   */
  private void addAllMatchingBodyContent(
      Iterable<String> values) {
    ensureMatchingBodyContentMutable();
    AbstractMessageLite.addAll(values, matchingBodyContent_);
  }

  private void ensureMatchingBodyContentMutable() {
    Internal.ProtobufList<String> tmp = matchingBodyContent_;
    if (!tmp.isModifiable()) {
      matchingBodyContent_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <pre>
   * When the NetworkRequestMetric request started.
   * </pre>
   *
   * <code>optional .google.protobuf.Timestamp request_start_timestamp = 25;</code>
   */
  public Timestamp getRequestStartTimestamp() {
    return requestStartTimestamp_ == null ? Timestamp.getDefaultInstance() : requestStartTimestamp_;
  }
  /**
   * <pre>
   * When the NetworkRequestMetric request started.
   * </pre>
   *
   * <code>optional .google.protobuf.Timestamp request_start_timestamp = 25;</code>
   */
  private void setRequestStartTimestamp(Timestamp value) {
    value.getClass();
  requestStartTimestamp_ = value;
    bitField0_ |= 0x00000001;
    }

  /**
   * <pre>
   * When the NetworkRequestMetric response ended.
   * </pre>
   *
   * <code>optional .google.protobuf.Timestamp response_end_timestamp = 26;</code>
   */
  public Timestamp getResponseEndTimestamp() {
    return responseEndTimestamp_ == null ? Timestamp.getDefaultInstance() : responseEndTimestamp_;
  }
  /**
   * <pre>
   * When the NetworkRequestMetric response ended.
   * </pre>
   *
   * <code>optional .google.protobuf.Timestamp response_end_timestamp = 26;</code>
   */
  private void setResponseEndTimestamp(Timestamp value) {
    value.getClass();
  responseEndTimestamp_ = value;
    bitField0_ |= 0x00000002;
    }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsEventsProtos$NetworkRequestMetric();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsEventsProtos$NetworkRequestMetric.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "url_",
            "httpMethod_",
            "statusCode_",
            "source_",
            "plainResponseBodyAttributes_",
            UnifiedAnalyticsEventsProtos$NetworkRequestMetric.PlainResponseBodyAttributesDefaultEntryHolder.defaultEntry,
            "matchingBodyContent_",
            "requestStartTimestamp_",
            "responseEndTimestamp_",
          };
          String info =
              "\u0000\b\u0000\u0001\u0002\u001a\b\u0001\u0001\u0000\u0002\u0208\u0003\u0208\u0006" +
              "\u000b\u0011\u0208\u00162\u0018\u021a\u0019\u1009\u0000\u001a\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsEventsProtos$NetworkRequestMetric> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsEventsProtos$NetworkRequestMetric.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(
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


  private static volatile Parser<UnifiedAnalyticsEventsProtos$NetworkRequestMetric> PARSER;

  /**
   * <pre>
   * Network Request Metric represent a metric for a particular Network Request.
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UnifiedAnalyticsEventsProtos$NetworkRequestMetric, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * HTTP Request URL.
     * </pre>
     *
     * <code>string url = 2;</code>
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }

    /**
     * <pre>
     * HTTP Request Method.
     * </pre>
     *
     * <code>string http_method = 3;</code>
     * @param value The httpMethod to set.
     * @return This builder for chaining.
     */
    public Builder setHttpMethod(
        String value) {
      copyOnWrite();
      instance.setHttpMethod(value);
      return this;
    }

    /**
     * <pre>
     * HTTP Request Response status code.
     * </pre>
     *
     * <code>int32 status_code = 6;</code>
     * @param value The statusCode to set.
     * @return This builder for chaining.
     */
    public Builder setStatusCode(int value) {
      copyOnWrite();
      instance.setStatusCode(value);
      return this;
    }

    /**
     * <pre>
     * Name of the source reporting the NetworkRequestMetric.
     * </pre>
     *
     * <code>string source = 17;</code>
     * @param value The source to set.
     * @return This builder for chaining.
     */
    public Builder setSource(
        String value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }

    public Map<String, UnifiedAnalyticsCommonProtos$Value> getPlainResponseBodyAttributesMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getPlainResponseBodyAttributesMap());
    }
    public Builder putAllPlainResponseBodyAttributes(
        Map<String, UnifiedAnalyticsCommonProtos$Value> values) {
      copyOnWrite();
      instance.getMutablePlainResponseBodyAttributesMap().putAll(values);
      return this;
    }

    /**
     * <code>repeated string matching_body_content = 24;</code>
     * @return A list containing the matchingBodyContent.
     */
    public List<String>
        getMatchingBodyContentList() {
      return
          java.util.Collections.unmodifiableList(
              instance.getMatchingBodyContentList());
    }
    /**
     * <code>repeated string matching_body_content = 24;</code>
     * @param values The values to add.
     * @return This builder for chaining.
     */
    public Builder addAllMatchingBodyContent(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllMatchingBodyContent(values);
      return this;
    }

    /**
     * <pre>
     * When the NetworkRequestMetric request started.
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp request_start_timestamp = 25;</code>
     * @param value The requestStartTimestamp to set.
     * @return This builder for chaining.
     */
    public Builder setRequestStartTimestamp(Timestamp value) {
      copyOnWrite();
      instance.setRequestStartTimestamp(value);
      return this;
      }

    /**
     * <pre>
     * When the NetworkRequestMetric response ended.
     * </pre>
     *
     * <code>optional .google.protobuf.Timestamp response_end_timestamp = 26;</code>
     * @param value The responseEndTimestamp to set.
     * @return This builder for chaining.
     */
    public Builder setResponseEndTimestamp(Timestamp value) {
      copyOnWrite();
      instance.setResponseEndTimestamp(value);
      return this;
      }
  }
  public static UnifiedAnalyticsEventsProtos$NetworkRequestMetric.Builder newBuilder() {
    return (UnifiedAnalyticsEventsProtos$NetworkRequestMetric.Builder) DEFAULT_INSTANCE.createBuilder();
  }
}
