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
public final class RemoteConfig$CollectionRule extends GeneratedMessageLite<RemoteConfig$CollectionRule, RemoteConfig$CollectionRule.Builder> implements MessageLiteOrBuilder {
   public static final int BODY_ATTRIBUTE_PATHS_FIELD_NUMBER = 7;
   public static final int BODY_CONTENT_FIELD_NUMBER = 3;
   public static final int COLLECT_QUERY_PARAMS_FIELD_NUMBER = 4;
   public static final int COLLECT_REQUEST_BODY_FIELD_NUMBER = 5;
   public static final int COLLECT_RESPONSE_BODY_FIELD_NUMBER = 6;
   public static final int CUSTOM_HEADERS_FIELD_NUMBER = 8;
   private static final RemoteConfig$CollectionRule DEFAULT_INSTANCE = new RemoteConfig$CollectionRule();
   private static volatile Parser PARSER;
   public static final int STATUS_CODE_FIELD_NUMBER = 2;
   public static final int URL_FIELD_NUMBER = 1;
   private Internal.ProtobufList bodyAttributePaths_;
   private String bodyContent_;
   private int bitField0_;
   private boolean collectQueryParams_;
   private boolean collectRequestBody_;
   private boolean collectResponseBody_;
   private Internal.ProtobufList customHeaders_;
   private int statusCode_;
   private String url_;

   static {
      GeneratedMessageLite.registerDefaultInstance(RemoteConfig$CollectionRule.class, DEFAULT_INSTANCE);
   }

   private RemoteConfig$CollectionRule() {
      this.url_ = "";
      this.bodyContent_ = "";
      this.bodyAttributePaths_ = GeneratedMessageLite.emptyProtobufList();
      this.customHeaders_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void ensureBodyAttributePathsMutable() {
      Internal.ProtobufList paths = this.bodyAttributePaths_;
      if (!paths.isModifiable()) {
         this.bodyAttributePaths_ = GeneratedMessageLite.mutableCopy(paths);
      }

   }

   private void ensureCustomHeadersMutable() {
      Internal.ProtobufList headers = this.customHeaders_;
      if (!headers.isModifiable()) {
         this.customHeaders_ = GeneratedMessageLite.mutableCopy(headers);
      }

   }

   public static RemoteConfig$CollectionRule getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static RemoteConfig$CollectionRule.Builder newBuilder() {
      return (RemoteConfig$CollectionRule.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   private void setBodyContent(String value) {
      value.getClass();
      this.bitField0_ |= 4;
      this.bodyContent_ = value;
   }

   private void setCollectQueryParams(boolean value) {
      this.collectQueryParams_ = value;
   }

   private void setCollectRequestBody(boolean value) {
      this.collectRequestBody_ = value;
   }

   private void setCollectResponseBody(boolean value) {
      this.collectResponseBody_ = value;
   }

   private void setStatusCode(int value) {
      this.bitField0_ |= 2;
      this.statusCode_ = value;
   }

   private void setUrl(String value) {
      value.getClass();
      this.bitField0_ |= 1;
      this.url_ = value;
   }

   static void applyBodyAttributePaths(RemoteConfig$CollectionRule message, Iterable values) {
      message.addAllBodyAttributePaths(values);
   }

   static void applyCustomHeaders(RemoteConfig$CollectionRule message, Iterable values) {
      message.addAllCustomHeaders(values);
   }

   static void applyBodyContent(RemoteConfig$CollectionRule message, String value) {
      message.setBodyContent(value);
   }

   static void applyCollectQueryParams(RemoteConfig$CollectionRule message, boolean value) {
      message.setCollectQueryParams(value);
   }

   static void applyCollectRequestBody(RemoteConfig$CollectionRule message, boolean value) {
      message.setCollectRequestBody(value);
   }

   static void applyCollectResponseBody(RemoteConfig$CollectionRule message, boolean value) {
      message.setCollectResponseBody(value);
   }

   static void applyStatusCode(RemoteConfig$CollectionRule message, int value) {
      message.setStatusCode(value);
   }

   static void applyUrl(RemoteConfig$CollectionRule message, String value) {
      message.setUrl(value);
   }

   static RemoteConfig$CollectionRule defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void addAllBodyAttributePaths(Iterable values) {
      this.ensureBodyAttributePathsMutable();
      AbstractMessageLite.addAll(values, this.bodyAttributePaths_);
   }

   private void addAllCustomHeaders(Iterable values) {
      this.ensureCustomHeadersMutable();
      AbstractMessageLite.addAll(values, this.customHeaders_);
   }

   public List getBodyAttributePathsList() {
      return this.bodyAttributePaths_;
   }

   public String getBodyContent() {
      return this.bodyContent_;
   }

   public boolean isCollectQueryParams() {
      return this.collectQueryParams_;
   }

   public boolean isCollectRequestBody() {
      return this.collectRequestBody_;
   }

   public boolean isCollectResponseBody() {
      return this.collectResponseBody_;
   }

   public List getCustomHeadersList() {
      return this.customHeaders_;
   }

   public int getStatusCode() {
      return this.statusCode_;
   }

   public String getUrl() {
      return this.url_;
   }

   public boolean hasBodyContent() {
      boolean present;
      if ((this.bitField0_ & 4) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasStatusCode() {
      boolean present;
      if ((this.bitField0_ & 2) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new RemoteConfig$CollectionRule();
         case NEW_BUILDER:
            return new RemoteConfig$CollectionRule.Builder();
         case BUILD_MESSAGE_INFO:
            Object[] fields = new Object[]{"bitField0_", "url_", "statusCode_", "bodyContent_", "collectQueryParams_", "collectRequestBody_", "collectResponseBody_", "bodyAttributePaths_", RemoteConfig$BodyAttributePath.class, "customHeaders_", RemoteConfig$CustomHeader.class};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0002\u0000\u0001\u1208\u0000\u0002\u1004\u0001\u0003\u1208\u0002\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u001b\b\u001b", fields);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(RemoteConfig$CollectionRule.class) {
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

   public static final class Builder extends GeneratedMessageLite.Builder<RemoteConfig$CollectionRule, Builder> implements MessageLiteOrBuilder {
      public RemoteConfig$CollectionRule.Builder addAllBodyAttributePaths(Iterable values) {
         this.copyOnWrite();
         RemoteConfig$CollectionRule.applyBodyAttributePaths((RemoteConfig$CollectionRule)this.instance, values);
         return this;
      }

      public RemoteConfig$CollectionRule.Builder addAllCustomHeaders(Iterable values) {
         this.copyOnWrite();
         RemoteConfig$CollectionRule.applyCustomHeaders((RemoteConfig$CollectionRule)this.instance, values);
         return this;
      }

      public List getBodyAttributePathsList() {
         return Collections.unmodifiableList(((RemoteConfig$CollectionRule)this.instance).getBodyAttributePathsList());
      }

      public List getCustomHeadersList() {
         return Collections.unmodifiableList(((RemoteConfig$CollectionRule)this.instance).getCustomHeadersList());
      }

      public RemoteConfig$CollectionRule.Builder setBodyContent(String value) {
         this.copyOnWrite();
         RemoteConfig$CollectionRule.applyBodyContent((RemoteConfig$CollectionRule)this.instance, value);
         return this;
      }

      public RemoteConfig$CollectionRule.Builder setCollectQueryParams(boolean value) {
         this.copyOnWrite();
         RemoteConfig$CollectionRule.applyCollectQueryParams((RemoteConfig$CollectionRule)this.instance, value);
         return this;
      }

      public RemoteConfig$CollectionRule.Builder setCollectRequestBody(boolean value) {
         this.copyOnWrite();
         RemoteConfig$CollectionRule.applyCollectRequestBody((RemoteConfig$CollectionRule)this.instance, value);
         return this;
      }

      public RemoteConfig$CollectionRule.Builder setCollectResponseBody(boolean value) {
         this.copyOnWrite();
         RemoteConfig$CollectionRule.applyCollectResponseBody((RemoteConfig$CollectionRule)this.instance, value);
         return this;
      }

      public RemoteConfig$CollectionRule.Builder setStatusCode(int value) {
         this.copyOnWrite();
         RemoteConfig$CollectionRule.applyStatusCode((RemoteConfig$CollectionRule)this.instance, value);
         return this;
      }

      public RemoteConfig$CollectionRule.Builder setUrl(String value) {
         this.copyOnWrite();
         RemoteConfig$CollectionRule.applyUrl((RemoteConfig$CollectionRule)this.instance, value);
         return this;
      }

      private Builder() {
         super(RemoteConfig$CollectionRule.defaultInstance());
      }
   }
}
