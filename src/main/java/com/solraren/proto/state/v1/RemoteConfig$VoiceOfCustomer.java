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
public final class RemoteConfig$VoiceOfCustomer  extends
    GeneratedMessageLite<RemoteConfig$VoiceOfCustomer, RemoteConfig$VoiceOfCustomer.VoiceOfCustomerBuilder>
    implements MessageLiteOrBuilder {

  private RemoteConfig$VoiceOfCustomer() {
  }

  public static final int SURVEYS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<RemoteConfig$Survey> surveys_ = GeneratedMessageLite.emptyProtobufList();

  private void ensureSurveysIsMutable() {
    Internal.ProtobufList<RemoteConfig$Survey> tmp = this.surveys_;
    if (!tmp.isModifiable()) {
      this.surveys_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void addAllSurveys(
      Iterable<? extends RemoteConfig$Survey> values) {
    ensureSurveysIsMutable();
    AbstractMessageLite.addAll(values, surveys_);
  }

  // Static accessor used by the builder.
  static void callAddAllSurveys(RemoteConfig$VoiceOfCustomer instance,
      Iterable<? extends RemoteConfig$Survey> arg1) {
    instance.addAllSurveys(arg1);
  }

  static RemoteConfig$VoiceOfCustomer getDefaultInstanceInternal() {
    return DEFAULT_INSTANCE;
  }

  public static RemoteConfig$VoiceOfCustomer.VoiceOfCustomerBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Builder for {@link RemoteConfig$VoiceOfCustomer}.
   */
  public static final class VoiceOfCustomerBuilder extends
      GeneratedMessageLite.Builder<RemoteConfig$VoiceOfCustomer, VoiceOfCustomerBuilder> implements
      MessageLiteOrBuilder {

    public VoiceOfCustomerBuilder addAllSurveys(
        Iterable<? extends RemoteConfig$Survey> values) {
      copyOnWrite();
      RemoteConfig$VoiceOfCustomer.callAddAllSurveys(instance, values);
      return this;
    }

    public List<RemoteConfig$Survey> getSurveysList() {
      return Collections.unmodifiableList(instance.getSurveysList());
    }

    private VoiceOfCustomerBuilder() {
      super(RemoteConfig$VoiceOfCustomer.getDefaultInstanceInternal());
    }
  }

  public List<RemoteConfig$Survey> getSurveysList() {
    return surveys_;
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RemoteConfig$VoiceOfCustomer();
      }
      case NEW_BUILDER: {
        return new VoiceOfCustomerBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "surveys_",
            RemoteConfig$Survey.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000"
              + "\u0001\u001b";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<RemoteConfig$VoiceOfCustomer> parser = PARSER;
        if (parser == null) {
          synchronized (RemoteConfig$VoiceOfCustomer.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<RemoteConfig$VoiceOfCustomer>(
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


  private static final RemoteConfig$VoiceOfCustomer DEFAULT_INSTANCE;
  static {
    RemoteConfig$VoiceOfCustomer defaultInstance = new RemoteConfig$VoiceOfCustomer();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RemoteConfig$VoiceOfCustomer.class, defaultInstance);
  }


  private static volatile Parser<RemoteConfig$VoiceOfCustomer> PARSER;
}
