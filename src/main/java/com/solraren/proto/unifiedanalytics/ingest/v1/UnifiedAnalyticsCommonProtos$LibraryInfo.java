package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsCommonProtos$LibraryInfo extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$LibraryInfo, UnifiedAnalyticsCommonProtos$LibraryInfo.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$LibraryInfo() {
  }
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_ = "";
  public static final int VERSION_STRING_FIELD_NUMBER = 2;
  private String versionString_ = "";
  public static final int BUILD_NUMBER_FIELD_NUMBER = 3;
  private int buildNumber_;
  public static final int FLAVOR_FIELD_NUMBER = 4;
  private String flavor_ = "";
  public static final int PLATFORM_FIELD_NUMBER = 5;
  private String platform_ = "";

  private void setName(String name) {
    name.getClass();
    this.name_ = name;
  }
  static void applyName(UnifiedAnalyticsCommonProtos$LibraryInfo target, String name) {
    target.setName(name);
  }


  private void setVersionString(String versionString) {
    versionString.getClass();
    this.versionString_ = versionString;
  }
  static void applyVersionString(UnifiedAnalyticsCommonProtos$LibraryInfo target, String versionString) {
    target.setVersionString(versionString);
  }


  private void setBuildNumber(int buildNumber) {
  bitField0_ |= 0x00000001;
    this.buildNumber_ = buildNumber;
  }
  static void applyBuildNumber(UnifiedAnalyticsCommonProtos$LibraryInfo target, int buildNumber) {
    target.setBuildNumber(buildNumber);
  }


  private void setFlavor(String flavor) {
    flavor.getClass();
  bitField0_ |= 0x00000002;
    this.flavor_ = flavor;
  }
  static void applyFlavor(UnifiedAnalyticsCommonProtos$LibraryInfo target, String flavor) {
    target.setFlavor(flavor);
  }


  private void setPlatform(String platform) {
    platform.getClass();
    this.platform_ = platform;
  }
  static void applyPlatform(UnifiedAnalyticsCommonProtos$LibraryInfo target, String platform) {
    target.setPlatform(platform);
  }



  public String getName() {
    return this.name_;
  }

  public String getVersionString() {
    return this.versionString_;
  }

  public int getBuildNumber() {
    return this.buildNumber_;
  }

  public String getFlavor() {
    return this.flavor_;
  }

  public String getPlatform() {
    return this.platform_;
  }

  public static UnifiedAnalyticsCommonProtos$LibraryInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static UnifiedAnalyticsCommonProtos$LibraryInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$LibraryInfo();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$LibraryInfo.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "name_",
            "versionString_",
            "buildNumber_",
            "flavor_",
            "platform_",
          };
          String info =
              "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u1004\u0000\u0004\u1208\u0001\u0005\u0208";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$LibraryInfo> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$LibraryInfo.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$LibraryInfo>(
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



  private static final UnifiedAnalyticsCommonProtos$LibraryInfo DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$LibraryInfo defaultInstance = new UnifiedAnalyticsCommonProtos$LibraryInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$LibraryInfo.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$LibraryInfo.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$LibraryInfo.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$LibraryInfo, UnifiedAnalyticsCommonProtos$LibraryInfo.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$LibraryInfo.Builder setName(String name) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$LibraryInfo.applyName((UnifiedAnalyticsCommonProtos$LibraryInfo) instance, name);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$LibraryInfo.Builder setVersionString(String versionString) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$LibraryInfo.applyVersionString((UnifiedAnalyticsCommonProtos$LibraryInfo) instance, versionString);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$LibraryInfo.Builder setBuildNumber(int buildNumber) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$LibraryInfo.applyBuildNumber((UnifiedAnalyticsCommonProtos$LibraryInfo) instance, buildNumber);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$LibraryInfo.Builder setFlavor(String flavor) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$LibraryInfo.applyFlavor((UnifiedAnalyticsCommonProtos$LibraryInfo) instance, flavor);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$LibraryInfo.Builder setPlatform(String platform) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$LibraryInfo.applyPlatform((UnifiedAnalyticsCommonProtos$LibraryInfo) instance, platform);
      return this;
    }

  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$LibraryInfo> PARSER;

}
