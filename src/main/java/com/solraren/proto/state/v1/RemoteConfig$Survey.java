package com.solraren.proto.state.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

@Instrumented
public final class RemoteConfig$Survey extends
    GeneratedMessageLite<RemoteConfig$Survey, RemoteConfig$Survey.SurveyBuilder> implements
    MessageLiteOrBuilder {

  private RemoteConfig$Survey() {
  }

  public static final int ID_FIELD_NUMBER = 1;
  private int id_;

  private void setId(int value) {
    this.id_ = value;
  }

  public static final int UUID_FIELD_NUMBER = 2;
  private String uuid_ = "";

  private void setUuid(String value) {
    value.getClass();

    this.uuid_ = value;
  }

  public static final int DISPLAY_TYPE_FIELD_NUMBER = 3;
  private String displayType_ = "";

  private void setDisplayType(String value) {
    value.getClass();

    this.displayType_ = value;
  }

  public static final int URL_FIELD_NUMBER = 4;
  private String url_ = "";

  private void setUrl(String value) {
    value.getClass();

    this.url_ = value;
  }

  public static final int CREATED_EPOCH_TIME_FIELD_NUMBER = 5;
  private long createdEpochTime_;

  private void setCreatedEpochTime(long value) {
    this.createdEpochTime_ = value;
  }

  public static final int PERSIST_CONDITION_FIELD_NUMBER = 6;
  private String persistCondition_ = "";

  private void setPersistCondition(String value) {
    value.getClass();

    this.persistCondition_ = value;
  }

  public static final int TARGETING_RATE_FIELD_NUMBER = 7;
  private float targetingRate_;

  private void setTargetingRate(float value) {
    this.targetingRate_ = value;
  }

  public static final int TARGETING_FIELD_NUMBER = 8;
  private Internal.ProtobufList<RemoteConfig$SurveyTargeting> targeting_ = GeneratedMessageLite.emptyProtobufList();

  private void ensureTargetingIsMutable() {
    Internal.ProtobufList<RemoteConfig$SurveyTargeting> tmp = this.targeting_;
    if (!tmp.isModifiable()) {
      this.targeting_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }


  private void addAllTargeting(
      Iterable<? extends RemoteConfig$SurveyTargeting> values) {
    ensureTargetingIsMutable();
    AbstractMessageLite.addAll(values, targeting_);
  }

  public static RemoteConfig$Survey.SurveyBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  // Static accessors used by the builder.
  static void callAddAllTargeting(RemoteConfig$Survey instance,
      Iterable<? extends RemoteConfig$SurveyTargeting> arg1) {
    instance.addAllTargeting(arg1);
  }

  static void callSetCreatedEpochTime(RemoteConfig$Survey instance, long arg1) {
    instance.setCreatedEpochTime(arg1);
  }

  static void callSetDisplayType(RemoteConfig$Survey instance, String arg1) {
    instance.setDisplayType(arg1);
  }

  static void callSetId(RemoteConfig$Survey instance, int arg1) {
    instance.setId(arg1);
  }

  static void callSetPersistCondition(RemoteConfig$Survey instance, String arg1) {
    instance.setPersistCondition(arg1);
  }

  static void callSetTargetingRate(RemoteConfig$Survey instance, float arg1) {
    instance.setTargetingRate(arg1);
  }

  static void callSetUrl(RemoteConfig$Survey instance, String arg1) {
    instance.setUrl(arg1);
  }

  static void callSetUuid(RemoteConfig$Survey instance, String arg1) {
    instance.setUuid(arg1);
  }

  /**
   * Builder for {@link RemoteConfig$Survey}.
   */
  public static final class SurveyBuilder extends
      GeneratedMessageLite.Builder<RemoteConfig$Survey, RemoteConfig$Survey.SurveyBuilder> implements
      MessageLiteOrBuilder {

    public RemoteConfig$Survey.SurveyBuilder addAllTargeting(
        Iterable<? extends RemoteConfig$SurveyTargeting> values) {
      copyOnWrite();
      RemoteConfig$Survey.callAddAllTargeting(instance, values);
      return this;
    }

    public List<RemoteConfig$SurveyTargeting> getTargetingList() {
      return Collections.unmodifiableList(instance.getTargetingList());
    }

    public RemoteConfig$Survey.SurveyBuilder setCreatedEpochTime(long value) {
      copyOnWrite();
      RemoteConfig$Survey.callSetCreatedEpochTime(instance, value);
      return this;
    }

    public RemoteConfig$Survey.SurveyBuilder setDisplayType(String value) {
      copyOnWrite();
      RemoteConfig$Survey.callSetDisplayType(instance, value);
      return this;
    }

    public RemoteConfig$Survey.SurveyBuilder setId(int value) {
      copyOnWrite();
      RemoteConfig$Survey.callSetId(instance, value);
      return this;
    }

    public RemoteConfig$Survey.SurveyBuilder setPersistCondition(String value) {
      copyOnWrite();
      RemoteConfig$Survey.callSetPersistCondition(instance, value);
      return this;
    }

    public RemoteConfig$Survey.SurveyBuilder setTargetingRate(float value) {
      copyOnWrite();
      RemoteConfig$Survey.callSetTargetingRate(instance, value);
      return this;
    }

    public RemoteConfig$Survey.SurveyBuilder setUrl(String value) {
      copyOnWrite();
      RemoteConfig$Survey.callSetUrl(instance, value);
      return this;
    }

    public RemoteConfig$Survey.SurveyBuilder setUuid(String value) {
      copyOnWrite();
      RemoteConfig$Survey.callSetUuid(instance, value);
      return this;
    }

    private SurveyBuilder() {
      super(RemoteConfig$Survey.getDefaultInstance());
    }
  }

  public List<RemoteConfig$SurveyTargeting> getTargetingList() {
    return targeting_;
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RemoteConfig$Survey();
      }
      case NEW_BUILDER: {
        return new SurveyBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "uuid_",
            "displayType_",
            "url_",
            "createdEpochTime_",
            "persistCondition_",
            "targetingRate_",
            "targeting_",
            RemoteConfig$SurveyTargeting.class,
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u0208"
              + "\u0004\u0208\u0005\u0002\u0006\u0208\u0007\u0001\b\u001b";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<RemoteConfig$Survey> parser = PARSER;
        if (parser == null) {
          synchronized (RemoteConfig$Survey.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<RemoteConfig$Survey>(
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


  private static final RemoteConfig$Survey DEFAULT_INSTANCE;
  static {
    RemoteConfig$Survey defaultInstance = new RemoteConfig$Survey();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RemoteConfig$Survey.class, defaultInstance);
  }

  static RemoteConfig$Survey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<RemoteConfig$Survey> PARSER;
}
