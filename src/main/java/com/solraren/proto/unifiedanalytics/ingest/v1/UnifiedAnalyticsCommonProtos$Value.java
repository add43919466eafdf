package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**  Value can only be one of the following:
string

 */
@Instrumented
public final class UnifiedAnalyticsCommonProtos$Value extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$Value, UnifiedAnalyticsCommonProtos$Value.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$Value() {
  }
  public static final int STRING_FIELD_NUMBER = 1;
  private String string_ = "";

  private void setString(String string) {
    string.getClass();
    this.string_ = string;
  }
  static void applyString(UnifiedAnalyticsCommonProtos$Value target, String string) {
    target.setString(string);
  }



  public String getString() {
    return this.string_;
  }

  public static UnifiedAnalyticsCommonProtos$Value getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static UnifiedAnalyticsCommonProtos$Value defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$Value();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$Value.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "string_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$Value> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$Value.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$Value>(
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



  private static final UnifiedAnalyticsCommonProtos$Value DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$Value defaultInstance = new UnifiedAnalyticsCommonProtos$Value();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$Value.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$Value.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$Value.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$Value, UnifiedAnalyticsCommonProtos$Value.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$Value.Builder setString(String string) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$Value.applyString((UnifiedAnalyticsCommonProtos$Value) instance, string);
      return this;
    }

  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$Value> PARSER;

}
