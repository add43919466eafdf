package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * The most basic containerized event, carrying only the name of the component that appeared.
 */
@Instrumented
public final class UnifiedAnalyticsEventsProtos$ContainerAppearedEvent extends
    GeneratedMessageLite<UnifiedAnalyticsEventsProtos$ContainerAppearedEvent, UnifiedAnalyticsEventsProtos$ContainerAppearedEvent.Builder> implements
    MessageLiteOrBuilder {
  private UnifiedAnalyticsEventsProtos$ContainerAppearedEvent() {
    componentName_ = "";
  }
  public static final int COMPONENT_NAME_FIELD_NUMBER = 1;
  private String componentName_;
  public String getComponentName() {
    return componentName_;
  }
  private void setComponentName(
      String value) {
    value.getClass();
  componentName_ = value;
  }

  public static UnifiedAnalyticsEventsProtos$ContainerAppearedEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsEventsProtos$ContainerAppearedEvent, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setComponentName(
        String value) {
      copyOnWrite();
      ((UnifiedAnalyticsEventsProtos$ContainerAppearedEvent) instance).setComponentName(value);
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
        return new UnifiedAnalyticsEventsProtos$ContainerAppearedEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "componentName_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsEventsProtos$ContainerAppearedEvent> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsEventsProtos$ContainerAppearedEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UnifiedAnalyticsEventsProtos$ContainerAppearedEvent>(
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


  private static final UnifiedAnalyticsEventsProtos$ContainerAppearedEvent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$ContainerAppearedEvent();
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsEventsProtos$ContainerAppearedEvent.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<UnifiedAnalyticsEventsProtos$ContainerAppearedEvent> PARSER;
}
