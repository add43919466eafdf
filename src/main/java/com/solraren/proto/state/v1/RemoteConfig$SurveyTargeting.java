package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$SurveyTargeting  extends
    GeneratedMessageLite<RemoteConfig$SurveyTargeting, RemoteConfig$SurveyTargeting.SurveyTargetingBuilder> implements
    MessageLiteOrBuilder {

  private RemoteConfig$SurveyTargeting() {
  }

  public static final int COMPONENT_FIELD_NUMBER = 1;
  private String component_ = "";

  private void setComponent(
      String value) {
    value.getClass();

    this.component_ = value;
  }

  public static final int PATTERN_FIELD_NUMBER = 2;
  private String pattern_ = "";

  private void setPattern(
      String value) {
    value.getClass();

    this.pattern_ = value;
  }

  public static final int MATCH_OPERATION_FIELD_NUMBER = 3;
  private String matchOperation_ = "";

  private void setMatchOperation(
      String value) {
    value.getClass();

    this.matchOperation_ = value;
  }

  // Static accessors used by the builder.
  static void callSetComponent(RemoteConfig$SurveyTargeting instance,
      String arg1) {
    instance.setComponent(arg1);
  }

  static void callSetMatchOperation(RemoteConfig$SurveyTargeting instance,
      String arg1) {
    instance.setMatchOperation(arg1);
  }

  static void callSetPattern(RemoteConfig$SurveyTargeting instance, String arg1) {
    instance.setPattern(arg1);
  }

  static RemoteConfig$SurveyTargeting getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static RemoteConfig$SurveyTargeting.SurveyTargetingBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Builder for {@link RemoteConfig$SurveyTargeting}.
   */
  public static final class SurveyTargetingBuilder extends
      GeneratedMessageLite.Builder<RemoteConfig$SurveyTargeting, SurveyTargetingBuilder> implements
      MessageLiteOrBuilder {

    public SurveyTargetingBuilder setComponent(String value) {
      copyOnWrite();
      RemoteConfig$SurveyTargeting.callSetComponent(instance, value);
      return this;
    }

    public SurveyTargetingBuilder setMatchOperation(String value) {
      copyOnWrite();
      RemoteConfig$SurveyTargeting.callSetMatchOperation(instance, value);
      return this;
    }

    public SurveyTargetingBuilder setPattern(String value) {
      copyOnWrite();
      RemoteConfig$SurveyTargeting.callSetPattern(instance, value);
      return this;
    }

    private SurveyTargetingBuilder() {
      super(RemoteConfig$SurveyTargeting.getDefaultInstance());
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RemoteConfig$SurveyTargeting();
      }
      case NEW_BUILDER: {
        return new SurveyTargetingBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "component_",
            "pattern_",
            "matchOperation_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208"
              + "\u0003\u0208";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<RemoteConfig$SurveyTargeting> parser = PARSER;
        if (parser == null) {
          synchronized (RemoteConfig$SurveyTargeting.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<RemoteConfig$SurveyTargeting>(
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


  private static final RemoteConfig$SurveyTargeting DEFAULT_INSTANCE;
  static {
    RemoteConfig$SurveyTargeting defaultInstance = new RemoteConfig$SurveyTargeting();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RemoteConfig$SurveyTargeting.class, defaultInstance);
  }


  private static volatile Parser<RemoteConfig$SurveyTargeting> PARSER;
}
