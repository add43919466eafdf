package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$BodyAttributePath extends GeneratedMessageLite<RemoteConfig$BodyAttributePath, RemoteConfig$BodyAttributePath.Builder> implements MessageLiteOrBuilder {
   public static final int ENCRYPTED_FIELD_NUMBER = 2;
   private static final RemoteConfig$BodyAttributePath DEFAULT_INSTANCE = new RemoteConfig$BodyAttributePath();
   private static volatile Parser PARSER;
   public static final int PATH_FIELD_NUMBER = 1;
   public static final int PRIMARY_FIELD_NUMBER = 3;
   public static final int TYPE_FIELD_NUMBER = 4;
   private boolean encrypted_;
   private String path_ = "";
   private boolean primary_;
   private String type_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(RemoteConfig$BodyAttributePath.class, DEFAULT_INSTANCE);
   }

   private RemoteConfig$BodyAttributePath() {
   }

   private void setPath(String value) {
      value.getClass();
      this.path_ = value;
   }

   private void setPrimary(boolean value) {
      this.primary_ = value;
   }

   private void setType(String value) {
      value.getClass();
      this.type_ = value;
   }

   static void applyEncrypted(RemoteConfig$BodyAttributePath message, boolean value) {
      message.setEncrypted(value);
   }

   static void applyPath(RemoteConfig$BodyAttributePath message, String value) {
      message.setPath(value);
   }

   static void applyPrimary(RemoteConfig$BodyAttributePath message, boolean value) {
      message.setPrimary(value);
   }

   static void applyType(RemoteConfig$BodyAttributePath message, String value) {
      message.setType(value);
   }

   static RemoteConfig$BodyAttributePath defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static RemoteConfig$BodyAttributePath.Builder newBuilder() {
      return (RemoteConfig$BodyAttributePath.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   private void setEncrypted(boolean value) {
      this.encrypted_ = value;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new RemoteConfig$BodyAttributePath();
         case NEW_BUILDER:
            return new RemoteConfig$BodyAttributePath.Builder();
         case BUILD_MESSAGE_INFO:
            Object[] fields = new Object[]{"path_", "encrypted_", "primary_", "type_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002\u0007\u0003\u0007\u0004Ȉ", fields);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(RemoteConfig$BodyAttributePath.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public boolean isEncrypted() {
      return this.encrypted_;
   }

   public String getPath() {
      return this.path_;
   }

   public boolean isPrimary() {
      return this.primary_;
   }

   public String getType() {
      return this.type_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<RemoteConfig$BodyAttributePath, Builder> implements MessageLiteOrBuilder {
      public RemoteConfig$BodyAttributePath.Builder setEncrypted(boolean value) {
         this.copyOnWrite();
         RemoteConfig$BodyAttributePath.applyEncrypted((RemoteConfig$BodyAttributePath)this.instance, value);
         return this;
      }

      public RemoteConfig$BodyAttributePath.Builder setPath(String value) {
         this.copyOnWrite();
         RemoteConfig$BodyAttributePath.applyPath((RemoteConfig$BodyAttributePath)this.instance, value);
         return this;
      }

      public RemoteConfig$BodyAttributePath.Builder setPrimary(boolean value) {
         this.copyOnWrite();
         RemoteConfig$BodyAttributePath.applyPrimary((RemoteConfig$BodyAttributePath)this.instance, value);
         return this;
      }

      public RemoteConfig$BodyAttributePath.Builder setType(String value) {
         this.copyOnWrite();
         RemoteConfig$BodyAttributePath.applyType((RemoteConfig$BodyAttributePath)this.instance, value);
         return this;
      }

      private Builder() {
         super(RemoteConfig$BodyAttributePath.defaultInstance());
      }
   }
}
