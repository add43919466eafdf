package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class UnifiedAnalyticsCommonProtos$ScreenCustomVariable extends GeneratedMessageLite<UnifiedAnalyticsCommonProtos$ScreenCustomVariable, UnifiedAnalyticsCommonProtos$ScreenCustomVariable.Builder> implements MessageLiteOrBuilder {
  private UnifiedAnalyticsCommonProtos$ScreenCustomVariable() {
  }
  private int bitField0_;
  public static final int INDEX_FIELD_NUMBER = 1;
  private int index_;
  public static final int NAME_FIELD_NUMBER = 2;
  private String name_ = "";
  public static final int VALUE_FIELD_NUMBER = 3;
  private UnifiedAnalyticsCommonProtos$Value value_;

  private void setIndex(int index) {
    this.index_ = index;
  }
  static void applyIndex(UnifiedAnalyticsCommonProtos$ScreenCustomVariable target, int index) {
    target.setIndex(index);
  }


  private void setName(String name) {
    name.getClass();
    this.name_ = name;
  }
  static void applyName(UnifiedAnalyticsCommonProtos$ScreenCustomVariable target, String name) {
    target.setName(name);
  }


  private void setValue(UnifiedAnalyticsCommonProtos$Value value) {
    value.getClass();
    this.value_ = value;
    bitField0_ |= 0x00000001;
  }
  static void applyValue(UnifiedAnalyticsCommonProtos$ScreenCustomVariable target, UnifiedAnalyticsCommonProtos$Value value) {
    target.setValue(value);
  }



  public int getIndex() {
    return this.index_;
  }

  public String getName() {
    return this.name_;
  }

  public UnifiedAnalyticsCommonProtos$Value getValue() {
    return value_ == null ? UnifiedAnalyticsCommonProtos$Value.getDefaultInstance() : value_;
  }

  static UnifiedAnalyticsCommonProtos$ScreenCustomVariable defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UnifiedAnalyticsCommonProtos$ScreenCustomVariable();
      }
      case NEW_BUILDER: {
        return new UnifiedAnalyticsCommonProtos$ScreenCustomVariable.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "index_",
            "name_",
            "value_",
          };
          String info =
              "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208" +
              "\u0003\u1009\u0000";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UnifiedAnalyticsCommonProtos$ScreenCustomVariable> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedAnalyticsCommonProtos$ScreenCustomVariable.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UnifiedAnalyticsCommonProtos$ScreenCustomVariable>(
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



  private static final UnifiedAnalyticsCommonProtos$ScreenCustomVariable DEFAULT_INSTANCE;
  static {
    UnifiedAnalyticsCommonProtos$ScreenCustomVariable defaultInstance = new UnifiedAnalyticsCommonProtos$ScreenCustomVariable();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedAnalyticsCommonProtos$ScreenCustomVariable.class, defaultInstance);
  }

  public static UnifiedAnalyticsCommonProtos$ScreenCustomVariable.Builder newBuilder() {
    return (UnifiedAnalyticsCommonProtos$ScreenCustomVariable.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedAnalyticsCommonProtos$ScreenCustomVariable, UnifiedAnalyticsCommonProtos$ScreenCustomVariable.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public UnifiedAnalyticsCommonProtos$ScreenCustomVariable.Builder setIndex(int index) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ScreenCustomVariable.applyIndex((UnifiedAnalyticsCommonProtos$ScreenCustomVariable) instance, index);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ScreenCustomVariable.Builder setName(String name) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ScreenCustomVariable.applyName((UnifiedAnalyticsCommonProtos$ScreenCustomVariable) instance, name);
      return this;
    }

    public UnifiedAnalyticsCommonProtos$ScreenCustomVariable.Builder setValue(UnifiedAnalyticsCommonProtos$Value value) {
      copyOnWrite();
      UnifiedAnalyticsCommonProtos$ScreenCustomVariable.applyValue((UnifiedAnalyticsCommonProtos$ScreenCustomVariable) instance, value);
      return this;
    }

  }

  private static volatile Parser<UnifiedAnalyticsCommonProtos$ScreenCustomVariable> PARSER;

}
