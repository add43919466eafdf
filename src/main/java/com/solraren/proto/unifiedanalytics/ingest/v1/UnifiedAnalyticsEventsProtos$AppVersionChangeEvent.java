package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Event carrying the application information of the previously recorded app version.
 */
@Instrumented
public final class UnifiedAnalyticsEventsProtos$AppVersionChangeEvent extends
    GeneratedMessageLite<UnifiedAnalyticsEventsProtos$AppVersionChangeEvent, UnifiedAnalyticsEventsProtos$AppVersionChangeEvent.Builder> implements
    MessageLiteOrBuilder {
  private UnifiedAnalyticsEventsProtos$AppVersionChangeEvent() {
  }
  private int bitField0_;
  public static final int PREVIOUS_VERSION_FIELD_NUMBER = 1;
  private UnifiedAnalyticsCommonProtos$ApplicationInfo previousVersion_;
  /**
   * Application information corresponding to the previous recorded app version,
   * or the default instance when it is not set.
   */
  public UnifiedAnalyticsCommonProtos$ApplicationInfo getPreviousVersion() {
    return previousVersion_ == null ? UnifiedAnalyticsCommonProtos$ApplicationInfo.getDefaultInstance()
        : previousVersion_;
  }
  /**
   * Whether the previous version has been set.
   */
  public boolean hasPreviousVersion() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  private void setPreviousVersion(UnifiedAnalyticsCommonProtos$ApplicationInfo value) {
    value.getClass();
  this.previousVersion_ = value;
  bitField0_ |= 0x00000001;
  }

  public static UnifiedAnalyticsEventsProtos$AppVersionChangeEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsEventsProtos$AppVersionChangeEvent, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Sets the application information of the previous recorded app version.
     */
    public Builder setPreviousVersion(UnifiedAnalyticsCommonProtos$ApplicationInfo value) {
      copyOnWrite();
      ((UnifiedAnalyticsEventsProtos$AppVersionChangeEvent) instance).setPreviousVersion(value);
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
        return new UnifiedAnalyticsEventsProtos$AppVersionChangeEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "previousVersion_",
          };
          String info =
              "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsEventsProtos$AppVersionChangeEvent> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsEventsProtos$AppVersionChangeEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UnifiedAnalyticsEventsProtos$AppVersionChangeEvent>(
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


  private static final UnifiedAnalyticsEventsProtos$AppVersionChangeEvent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UnifiedAnalyticsEventsProtos$AppVersionChangeEvent();
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsEventsProtos$AppVersionChangeEvent.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<UnifiedAnalyticsEventsProtos$AppVersionChangeEvent> PARSER;
}
