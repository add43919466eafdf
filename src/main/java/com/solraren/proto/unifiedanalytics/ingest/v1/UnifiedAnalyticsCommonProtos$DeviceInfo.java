package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsCommonProtos$DeviceInfo extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$DeviceInfo, UnifiedAnalyticsCommonProtos$DeviceInfo.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$DeviceInfo() {
  }
  public enum DeviceType
      implements Internal.EnumLite {
    /**
     * <code>DEVICE_TYPE_UNKNOWN_UNSPECIFIED = 0;</code>
     */
    DEVICE_TYPE_UNKNOWN_UNSPECIFIED(0),
    /**
     * <code>DEVICE_TYPE_DESKTOP_WEB = 1;</code>
     */
    DEVICE_TYPE_DESKTOP_WEB(1),
    /**
     * <code>DEVICE_TYPE_MOBILE_WEB = 2;</code>
     */
    DEVICE_TYPE_MOBILE_WEB(2),
    /**
     * <code>DEVICE_TYPE_TABLET_WEB = 3;</code>
     */
    DEVICE_TYPE_TABLET_WEB(3),
    /**
     * <code>DEVICE_TYPE_MOBILE = 4;</code>
     */
    DEVICE_TYPE_MOBILE(4),
    /**
     * <code>DEVICE_TYPE_TABLET = 5;</code>
     */
    DEVICE_TYPE_TABLET(5),
    /**
     * <code>DEVICE_TYPE_DESKTOP = 6;</code>
     */
    DEVICE_TYPE_DESKTOP(6),
    /**
     * <code>DEVICE_TYPE_TV = 7;</code>
     */
    DEVICE_TYPE_TV(7),
    /**
     * <code>DEVICE_TYPE_WATCH = 8;</code>
     */
    DEVICE_TYPE_WATCH(8),
    /**
     * <code>DEVICE_TYPE_AUTOMOTIVE = 9;</code>
     */
    DEVICE_TYPE_AUTOMOTIVE(9),
    /**
     * <code>DEVICE_TYPE_HEADSET = 10;</code>
     */
    DEVICE_TYPE_HEADSET(10),
    UNRECOGNIZED(-1),
    ;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    public static DeviceType forNumber(int value) {
      switch (value) {
        case 0: return DEVICE_TYPE_UNKNOWN_UNSPECIFIED;
        case 1: return DEVICE_TYPE_DESKTOP_WEB;
        case 2: return DEVICE_TYPE_MOBILE_WEB;
        case 3: return DEVICE_TYPE_TABLET_WEB;
        case 4: return DEVICE_TYPE_MOBILE;
        case 5: return DEVICE_TYPE_TABLET;
        case 6: return DEVICE_TYPE_DESKTOP;
        case 7: return DEVICE_TYPE_TV;
        case 8: return DEVICE_TYPE_WATCH;
        case 9: return DEVICE_TYPE_AUTOMOTIVE;
        case 10: return DEVICE_TYPE_HEADSET;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<
        DeviceType> internalValueMap =
          new Internal.EnumLiteMap<DeviceType>() {
            public DeviceType findValueByNumber(int number) {
              return DeviceType.forNumber(number);
            }
          };

    private final int value;

    private DeviceType(int value) {
      this.value = value;
    }

  }

  public static final int MODEL_FIELD_NUMBER = 1;
  private String model_ = "";
  public static final int PLATFORM_FIELD_NUMBER = 2;
  private String platform_ = "";
  public static final int MANUFACTURER_FIELD_NUMBER = 4;
  private String manufacturer_ = "";
  public static final int TYPE_FIELD_NUMBER = 5;
  private int type_;
  public static final int VENDOR_ID_FIELD_NUMBER = 6;
  private String vendorId_ = "";
  public static final int ADVERTISER_ID_FIELD_NUMBER = 7;
  private String advertiserId_ = "";

  private void setModel(String model) {
    model.getClass();
    this.model_ = model;
  }
  static void applyModel(UnifiedAnalyticsCommonProtos$DeviceInfo target, String model) {
    target.setModel(model);
  }


  private void setPlatform(String platform) {
    platform.getClass();
    this.platform_ = platform;
  }
  static void applyPlatform(UnifiedAnalyticsCommonProtos$DeviceInfo target, String platform) {
    target.setPlatform(platform);
  }


  private void setManufacturer(String manufacturer) {
    manufacturer.getClass();
  bitField0_ |= 0x00000001;
    this.manufacturer_ = manufacturer;
  }
  static void applyManufacturer(UnifiedAnalyticsCommonProtos$DeviceInfo target, String manufacturer) {
    target.setManufacturer(manufacturer);
  }


  private void setType(UnifiedAnalyticsCommonProtos$DeviceInfo.DeviceType type) {
    this.type_ = type.getNumber();
  }
  static void applyType(UnifiedAnalyticsCommonProtos$DeviceInfo target, UnifiedAnalyticsCommonProtos$DeviceInfo.DeviceType type) {
    target.setType(type);
  }



  public String getModel() {
    return this.model_;
  }

  public String getPlatform() {
    return this.platform_;
  }


  public UnifiedAnalyticsCommonProtos$DeviceInfo.DeviceType getType() {
    UnifiedAnalyticsCommonProtos$DeviceInfo.DeviceType result = UnifiedAnalyticsCommonProtos$DeviceInfo.DeviceType.forNumber(type_);
    return result == null ? UnifiedAnalyticsCommonProtos$DeviceInfo.DeviceType.UNRECOGNIZED : result;
  }

  public String getVendorId() {
    return this.vendorId_;
  }

  public String getAdvertiserId() {
    return this.advertiserId_;
  }

  public static UnifiedAnalyticsCommonProtos$DeviceInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static UnifiedAnalyticsCommonProtos$DeviceInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$DeviceInfo();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$DeviceInfo.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "model_",
            "platform_",
            "manufacturer_",
            "type_",
            "vendorId_",
            "advertiserId_",
          };
          String info =
              "\u0000\u0006\u0000\u0001\u0001\u0007\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0004\u1208\u0000\u0005\f\u0006\u1208\u0001\u0007\u1208\u0002";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$DeviceInfo> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$DeviceInfo.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$DeviceInfo>(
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



  private static final UnifiedAnalyticsCommonProtos$DeviceInfo DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$DeviceInfo defaultInstance = new UnifiedAnalyticsCommonProtos$DeviceInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$DeviceInfo.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$DeviceInfo.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$DeviceInfo.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$DeviceInfo, UnifiedAnalyticsCommonProtos$DeviceInfo.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$DeviceInfo.Builder setModel(String model) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$DeviceInfo.applyModel((UnifiedAnalyticsCommonProtos$DeviceInfo) instance, model);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$DeviceInfo.Builder setPlatform(String platform) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$DeviceInfo.applyPlatform((UnifiedAnalyticsCommonProtos$DeviceInfo) instance, platform);
      return this;
    }


    public UnifiedAnalyticsCommonProtos$DeviceInfo.Builder setManufacturer(String manufacturer) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$DeviceInfo.applyManufacturer((UnifiedAnalyticsCommonProtos$DeviceInfo) instance, manufacturer);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$DeviceInfo.Builder setType(UnifiedAnalyticsCommonProtos$DeviceInfo.DeviceType type) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$DeviceInfo.applyType((UnifiedAnalyticsCommonProtos$DeviceInfo) instance, type);
      return this;
    }


  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$DeviceInfo> PARSER;

  private int bitField0_;
}
