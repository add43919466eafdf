package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsCommonProtos$UserIdentifier extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$UserIdentifier, UnifiedAnalyticsCommonProtos$UserIdentifier.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$UserIdentifier() {
  }
  private int bitField0_;
  public static final int USER_ID_FIELD_NUMBER = 1;
  private long userId_;
  public static final int VISITOR_ID_FIELD_NUMBER = 2;
  private String visitorId_ = "";

  private void setUserId(long userId) {
    this.userId_ = userId;
  }
  static void applyUserId(UnifiedAnalyticsCommonProtos$UserIdentifier target, long userId) {
    target.setUserId(userId);
  }


  private void setVisitorId(String visitorId) {
    visitorId.getClass();
  bitField0_ |= 0x00000001;
    this.visitorId_ = visitorId;
  }
  static void applyVisitorId(UnifiedAnalyticsCommonProtos$UserIdentifier target, String visitorId) {
    target.setVisitorId(visitorId);
  }



  public long getUserId() {
    return this.userId_;
  }

  // The user id has no presence bit; a non-zero value counts as present.
  public boolean hasUserId() {
    return this.userId_ != 0L;
  }

  public String getVisitorId() {
    return this.visitorId_;
  }

  public static UnifiedAnalyticsCommonProtos$UserIdentifier getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static UnifiedAnalyticsCommonProtos$UserIdentifier defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$UserIdentifier();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$UserIdentifier.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "userId_",
            "visitorId_",
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u1208" +
              "\u0000";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$UserIdentifier> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$UserIdentifier.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$UserIdentifier>(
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



  private static final UnifiedAnalyticsCommonProtos$UserIdentifier DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$UserIdentifier defaultInstance = new UnifiedAnalyticsCommonProtos$UserIdentifier();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$UserIdentifier.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$UserIdentifier.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$UserIdentifier.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$UserIdentifier, UnifiedAnalyticsCommonProtos$UserIdentifier.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$UserIdentifier.Builder setUserId(long userId) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$UserIdentifier.applyUserId((UnifiedAnalyticsCommonProtos$UserIdentifier) instance, userId);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$UserIdentifier.Builder setVisitorId(String visitorId) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$UserIdentifier.applyVisitorId((UnifiedAnalyticsCommonProtos$UserIdentifier) instance, visitorId);
      return this;
    }

  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$UserIdentifier> PARSER;

}
