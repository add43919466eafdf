package com.solraren.proto.state.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class RemoteConfig$ClientMode extends GeneratedMessageLite<RemoteConfig$ClientMode, RemoteConfig$ClientMode.Builder> implements MessageLiteOrBuilder {
   private static final RemoteConfig$ClientMode DEFAULT_INSTANCE = new RemoteConfig$ClientMode();
   private static volatile Parser PARSER;
   public static final int SNAPSHOT_ENDPOINT_FIELD_NUMBER = 2;
   public static final int SNAPSHOT_FIELD_NUMBER = 1;
   private boolean snapshot_;
   private String snapshotEndpoint_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(RemoteConfig$ClientMode.class, DEFAULT_INSTANCE);
   }

   private RemoteConfig$ClientMode() {
   }

   static void applySnapshot(RemoteConfig$ClientMode message, boolean value) {
      message.setSnapshot(value);
   }

   static void applySnapshotEndpoint(RemoteConfig$ClientMode message, String value) {
      message.setSnapshotEndpoint(value);
   }

   static RemoteConfig$ClientMode defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static RemoteConfig$ClientMode getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static RemoteConfig$ClientMode.Builder newBuilder() {
      return (RemoteConfig$ClientMode.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   private void setSnapshot(boolean value) {
      this.snapshot_ = value;
   }

   private void setSnapshotEndpoint(String value) {
      value.getClass();
      this.snapshotEndpoint_ = value;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new RemoteConfig$ClientMode();
         case NEW_BUILDER:
            return new RemoteConfig$ClientMode.Builder();
         case BUILD_MESSAGE_INFO:
            Object[] fields = new Object[]{"snapshot_", "snapshotEndpoint_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002Ȉ", fields);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(RemoteConfig$ClientMode.class) {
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

   public String getSnapshotEndpoint() {
      return this.snapshotEndpoint_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<RemoteConfig$ClientMode, Builder> implements MessageLiteOrBuilder {
      public RemoteConfig$ClientMode.Builder setSnapshot(boolean value) {
         this.copyOnWrite();
         RemoteConfig$ClientMode.applySnapshot((RemoteConfig$ClientMode)this.instance, value);
         return this;
      }

      public RemoteConfig$ClientMode.Builder setSnapshotEndpoint(String value) {
         this.copyOnWrite();
         RemoteConfig$ClientMode.applySnapshotEndpoint((RemoteConfig$ClientMode)this.instance, value);
         return this;
      }

      private Builder() {
         super(RemoteConfig$ClientMode.defaultInstance());
      }
   }
}
