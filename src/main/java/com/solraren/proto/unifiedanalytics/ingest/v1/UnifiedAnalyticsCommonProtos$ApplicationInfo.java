package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsCommonProtos$ApplicationInfo extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$ApplicationInfo, UnifiedAnalyticsCommonProtos$ApplicationInfo.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$ApplicationInfo() {
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_ = "";
  public static final int BUNDLE_IDENTIFIER_FIELD_NUMBER = 2;
  private String bundleIdentifier_ = "";
  public static final int VERSION_STRING_FIELD_NUMBER = 3;
  private String versionString_ = "";
  public static final int BUILD_NUMBER_FIELD_NUMBER = 4;
  private int buildNumber_;

  private void setName(String name) {
    name.getClass();
    this.name_ = name;
  }
  static void applyName(UnifiedAnalyticsCommonProtos$ApplicationInfo target, String name) {
    target.setName(name);
  }


  private void setBundleIdentifier(String bundleIdentifier) {
    bundleIdentifier.getClass();
    this.bundleIdentifier_ = bundleIdentifier;
  }
  static void applyBundleIdentifier(UnifiedAnalyticsCommonProtos$ApplicationInfo target, String bundleIdentifier) {
    target.setBundleIdentifier(bundleIdentifier);
  }


  private void setVersionString(String versionString) {
    versionString.getClass();
    this.versionString_ = versionString;
  }
  static void applyVersionString(UnifiedAnalyticsCommonProtos$ApplicationInfo target, String versionString) {
    target.setVersionString(versionString);
  }


  private void setBuildNumber(int buildNumber) {
    this.buildNumber_ = buildNumber;
  }
  static void applyBuildNumber(UnifiedAnalyticsCommonProtos$ApplicationInfo target, int buildNumber) {
    target.setBuildNumber(buildNumber);
  }



  public String getName() {
    return this.name_;
  }

  public String getBundleIdentifier() {
    return this.bundleIdentifier_;
  }

  public String getVersionString() {
    return this.versionString_;
  }

  public int getBuildNumber() {
    return this.buildNumber_;
  }

  public static UnifiedAnalyticsCommonProtos$ApplicationInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static UnifiedAnalyticsCommonProtos$ApplicationInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$ApplicationInfo();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$ApplicationInfo.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "name_",
            "bundleIdentifier_",
            "versionString_",
            "buildNumber_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0004";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$ApplicationInfo> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$ApplicationInfo.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$ApplicationInfo>(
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



  private static final UnifiedAnalyticsCommonProtos$ApplicationInfo DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$ApplicationInfo defaultInstance = new UnifiedAnalyticsCommonProtos$ApplicationInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$ApplicationInfo.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$ApplicationInfo.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$ApplicationInfo.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$ApplicationInfo, UnifiedAnalyticsCommonProtos$ApplicationInfo.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$ApplicationInfo.Builder setName(String name) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ApplicationInfo.applyName((UnifiedAnalyticsCommonProtos$ApplicationInfo) instance, name);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ApplicationInfo.Builder setBundleIdentifier(String bundleIdentifier) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ApplicationInfo.applyBundleIdentifier((UnifiedAnalyticsCommonProtos$ApplicationInfo) instance, bundleIdentifier);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ApplicationInfo.Builder setVersionString(String versionString) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ApplicationInfo.applyVersionString((UnifiedAnalyticsCommonProtos$ApplicationInfo) instance, versionString);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ApplicationInfo.Builder setBuildNumber(int buildNumber) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ApplicationInfo.applyBuildNumber((UnifiedAnalyticsCommonProtos$ApplicationInfo) instance, buildNumber);
      return this;
    }


  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$ApplicationInfo> PARSER;

}
