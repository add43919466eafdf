package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$WebviewSettings extends
    GeneratedMessageLite<RemoteConfig$WebviewSettings, RemoteConfig$WebviewSettings.WebviewSettingsBuilder> implements
    MessageLiteOrBuilder {

  private RemoteConfig$WebviewSettings() {
  }

  public static RemoteConfig$WebviewSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Builder for {@link RemoteConfig$WebviewSettings}.
   */
  public static final class WebviewSettingsBuilder extends
      GeneratedMessageLite.Builder<RemoteConfig$WebviewSettings, RemoteConfig$WebviewSettings.WebviewSettingsBuilder> implements
      MessageLiteOrBuilder {

    public RemoteConfig$WebviewSettings.WebviewSettingsBuilder setTagId(String value) {
      copyOnWrite();
      RemoteConfig$WebviewSettings.callSetTagId(instance, value);
      return this;
    }

    private WebviewSettingsBuilder() {
      super(RemoteConfig$WebviewSettings.getDefaultInstanceInternal());
    }
  }

  public static final int TAG_ID_FIELD_NUMBER = 1;
  private String tagId_ = "";

  // Static accessor used by the builder.
  static void callSetTagId(RemoteConfig$WebviewSettings instance, String arg1) {
    instance.setTagId(arg1);
  }

  static RemoteConfig$WebviewSettings getDefaultInstanceInternal() {
    return DEFAULT_INSTANCE;
  }

  public static RemoteConfig$WebviewSettings.WebviewSettingsBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  private int bitField0_;

  public String getTagId() {
    return tagId_;
  }

  private void setTagId(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000001;
    tagId_ = value;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RemoteConfig$WebviewSettings();
      }
      case NEW_BUILDER: {
        return new RemoteConfig$WebviewSettings.WebviewSettingsBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "tagId_",
          };
          String info =
              "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1208\u0000";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<RemoteConfig$WebviewSettings> parser = PARSER;
        if (parser == null) {
          synchronized (RemoteConfig$WebviewSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<RemoteConfig$WebviewSettings>(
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


  private static final RemoteConfig$WebviewSettings DEFAULT_INSTANCE;
  static {
    RemoteConfig$WebviewSettings defaultInstance = new RemoteConfig$WebviewSettings();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RemoteConfig$WebviewSettings.class, defaultInstance);
  }


  private static volatile Parser<RemoteConfig$WebviewSettings> PARSER;
}
