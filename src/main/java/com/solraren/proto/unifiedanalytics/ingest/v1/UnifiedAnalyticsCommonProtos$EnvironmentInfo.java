package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsCommonProtos$EnvironmentInfo extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$EnvironmentInfo, UnifiedAnalyticsCommonProtos$EnvironmentInfo.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$EnvironmentInfo() {
  }
  private int bitField0_;
  public static final int DXA_PROJECT_ID_FIELD_NUMBER = 1;
  private int dxaProjectId_;
  public static final int ENVIRONMENT_ID_FIELD_NUMBER = 2;
  private long environmentId_;

  private void setDxaProjectId(int dxaProjectId) {
  bitField0_ |= 0x00000001;
    this.dxaProjectId_ = dxaProjectId;
  }
  static void applyDxaProjectId(UnifiedAnalyticsCommonProtos$EnvironmentInfo target, int dxaProjectId) {
    target.setDxaProjectId(dxaProjectId);
  }


  private void setEnvironmentId(long environmentId) {
  bitField0_ |= 0x00000002;
    this.environmentId_ = environmentId;
  }
  static void applyEnvironmentId(UnifiedAnalyticsCommonProtos$EnvironmentInfo target, long environmentId) {
    target.setEnvironmentId(environmentId);
  }



  public int getDxaProjectId() {
    return this.dxaProjectId_;
  }

  public boolean hasDxaProjectId() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  public long getEnvironmentId() {
    return this.environmentId_;
  }

  public boolean hasEnvironmentId() {
    return ((bitField0_ & 0x00000002) != 0);
  }

  public static UnifiedAnalyticsCommonProtos$EnvironmentInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static UnifiedAnalyticsCommonProtos$EnvironmentInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$EnvironmentInfo();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$EnvironmentInfo.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "dxaProjectId_",
            "environmentId_",
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000\u0002" +
              "\u1002\u0001";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$EnvironmentInfo> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$EnvironmentInfo.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$EnvironmentInfo>(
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



  private static final UnifiedAnalyticsCommonProtos$EnvironmentInfo DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$EnvironmentInfo defaultInstance = new UnifiedAnalyticsCommonProtos$EnvironmentInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$EnvironmentInfo.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$EnvironmentInfo.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$EnvironmentInfo.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$EnvironmentInfo, UnifiedAnalyticsCommonProtos$EnvironmentInfo.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$EnvironmentInfo.Builder setDxaProjectId(int dxaProjectId) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$EnvironmentInfo.applyDxaProjectId((UnifiedAnalyticsCommonProtos$EnvironmentInfo) instance, dxaProjectId);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$EnvironmentInfo.Builder setEnvironmentId(long environmentId) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$EnvironmentInfo.applyEnvironmentId((UnifiedAnalyticsCommonProtos$EnvironmentInfo) instance, environmentId);
      return this;
    }

  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$EnvironmentInfo> PARSER;

}
