package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsCommonProtos$EventIdentifier extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$EventIdentifier, UnifiedAnalyticsCommonProtos$EventIdentifier.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$EventIdentifier() {
  }
  public static final int JAVASCRIPT_COMPATIBLE_ID_FIELD_NUMBER = 1;
  private long javascriptCompatibleId_;
  public static final int UUID_FIELD_NUMBER = 2;
  private String uuid_ = "";

  private void setJavascriptCompatibleId(long javascriptCompatibleId) {
    this.javascriptCompatibleId_ = javascriptCompatibleId;
  }
  static void applyJavascriptCompatibleId(UnifiedAnalyticsCommonProtos$EventIdentifier target, long javascriptCompatibleId) {
    target.setJavascriptCompatibleId(javascriptCompatibleId);
  }


  private void setUuid(String uuid) {
    uuid.getClass();
    this.uuid_ = uuid;
  }
  static void applyUuid(UnifiedAnalyticsCommonProtos$EventIdentifier target, String uuid) {
    target.setUuid(uuid);
  }



  public long getJavascriptCompatibleId() {
    return this.javascriptCompatibleId_;
  }

  public String getUuid() {
    return this.uuid_;
  }

  public static UnifiedAnalyticsCommonProtos$EventIdentifier getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static UnifiedAnalyticsCommonProtos$EventIdentifier defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$EventIdentifier();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$EventIdentifier.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "javascriptCompatibleId_",
            "uuid_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0208";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$EventIdentifier> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$EventIdentifier.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$EventIdentifier>(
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



  private static final UnifiedAnalyticsCommonProtos$EventIdentifier DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$EventIdentifier defaultInstance = new UnifiedAnalyticsCommonProtos$EventIdentifier();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$EventIdentifier.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$EventIdentifier.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$EventIdentifier.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$EventIdentifier, UnifiedAnalyticsCommonProtos$EventIdentifier.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$EventIdentifier.Builder setJavascriptCompatibleId(long javascriptCompatibleId) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$EventIdentifier.applyJavascriptCompatibleId((UnifiedAnalyticsCommonProtos$EventIdentifier) instance, javascriptCompatibleId);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$EventIdentifier.Builder setUuid(String uuid) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$EventIdentifier.applyUuid((UnifiedAnalyticsCommonProtos$EventIdentifier) instance, uuid);
      return this;
    }

  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$EventIdentifier> PARSER;

}
