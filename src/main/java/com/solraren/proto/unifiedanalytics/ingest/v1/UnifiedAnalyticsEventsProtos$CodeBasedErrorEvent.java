package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Event describing an error reported from code, with its location and source.
 */
@Instrumented
public final class UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent extends
    GeneratedMessageLite<UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent, UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent.Builder> implements
    MessageLiteOrBuilder {
  private UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent() {
    errorMessage_ = "";
    filename_ = "";
    source_ = "";
    pageUrl_ = "";
  }
  private int bitField0_;
  public static final int TIME_SINCE_LAST_SCREENVIEW_MS_FIELD_NUMBER = 1;
  private long timeSinceLastScreenviewMs_;
  /**
   * The total number of milliseconds since the last screenview-event.
   */
  public long getTimeSinceLastScreenviewMs() {
    return timeSinceLastScreenviewMs_;
  }
  private void setTimeSinceLastScreenviewMs(long value) {
    
    timeSinceLastScreenviewMs_ = value;
  }

  public static final int ERROR_MESSAGE_FIELD_NUMBER = 2;
  private String errorMessage_;
  public String getErrorMessage() {
    return errorMessage_;
  }
  private void setErrorMessage(
      String value) {
    value.getClass();
  errorMessage_ = value;
  }

  public static final int FILENAME_FIELD_NUMBER = 3;
  private String filename_;
  public String getFilename() {
    return filename_;
  }
  private void setFilename(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    filename_ = value;
  }

  public static final int LINE_NUMBER_FIELD_NUMBER = 4;
  private int lineNumber_;
  public int getLineNumber() {
    return lineNumber_;
  }
  private void setLineNumber(int value) {
    
    lineNumber_ = value;
  }

  public static final int COLUMN_NUMBER_FIELD_NUMBER = 5;
  private int columnNumber_;
  public int getColumnNumber() {
    return columnNumber_;
  }
  private void setColumnNumber(int value) {
    
    columnNumber_ = value;
  }

  public static final int SOURCE_FIELD_NUMBER = 6;
  private String source_;
  public String getSource() {
    return source_;
  }
  private void setSource(
      String value) {
    value.getClass();
  source_ = value;
  }

  public static final int PAGE_URL_FIELD_NUMBER = 8;
  private String pageUrl_;
  public String getPageUrl() {
    return pageUrl_;
  }
  private void setPageUrl(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    pageUrl_ = value;
  }

  public static UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Sets the total number of milliseconds since the last screenview-event.
     */
    public Builder setTimeSinceLastScreenviewMs(long value) {
      copyOnWrite();
      ((UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent) instance).setTimeSinceLastScreenviewMs(value);
      return this;
    }

    public Builder setErrorMessage(
        String value) {
      copyOnWrite();
      ((UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent) instance).setErrorMessage(value);
      return this;
    }

    public Builder setFilename(
        String value) {
      copyOnWrite();
      ((UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent) instance).setFilename(value);
      return this;
    }

    public Builder setLineNumber(int value) {
      copyOnWrite();
      ((UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent) instance).setLineNumber(value);
      return this;
    }

    public Builder setColumnNumber(int value) {
      copyOnWrite();
      ((UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent) instance).setColumnNumber(value);
      return this;
    }

    public Builder setSource(
        String value) {
      copyOnWrite();
      ((UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent) instance).setSource(value);
      return this;
    }

    public Builder setPageUrl(
        String value) {
      copyOnWrite();
      ((UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent) instance).setPageUrl(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "timeSinceLastScreenviewMs_",
            "errorMessage_",
            "filename_",
            "lineNumber_",
            "columnNumber_",
            "source_",
            "pageUrl_",
          };
          String info =
              "\u0000\u0007\u0000\u0001\u0001\b\u0007\u0000\u0000\u0000\u0001\u0003\u0002\u0208\u0003"
              + "\u1208\u0000\u0004\u000b\u0005\u000b\u0006\u0208\b\u1208\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent>(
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


  private static final UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent();
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent> PARSER;
}
