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
public final class RemoteConfig$ApiErrors extends GeneratedMessageLite<RemoteConfig$ApiErrors, RemoteConfig$ApiErrors.Builder> implements MessageLiteOrBuilder {
   public static final int COLLECTION_RULES_FIELD_NUMBER = 2;
   public static final int COLLECT_STANDARD_HEADERS_FIELD_NUMBER = 1;
   private static final RemoteConfig$ApiErrors DEFAULT_INSTANCE = new RemoteConfig$ApiErrors();
   private static volatile Parser PARSER;
   private boolean collectStandardHeaders_;
   private Internal.ProtobufList collectionRules_ = GeneratedMessageLite.emptyProtobufList();

   static {
      GeneratedMessageLite.registerDefaultInstance(RemoteConfig$ApiErrors.class, DEFAULT_INSTANCE);
   }

   private RemoteConfig$ApiErrors() {
   }

   static void appendCollectionRules(RemoteConfig$ApiErrors message, Iterable values) {
      message.addAllCollectionRules(values);
   }

   static RemoteConfig$ApiErrors emptyDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void addAllCollectionRules(Iterable values) {
      this.ensureCollectionRulesMutable();
      AbstractMessageLite.addAll(values, this.collectionRules_);
   }

   private void ensureCollectionRulesMutable() {
      Internal.ProtobufList rules = this.collectionRules_;
      if (!rules.isModifiable()) {
         this.collectionRules_ = GeneratedMessageLite.mutableCopy(rules);
      }

   }

   public static RemoteConfig$ApiErrors getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static RemoteConfig$ApiErrors.Builder newBuilder() {
      return (RemoteConfig$ApiErrors.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new RemoteConfig$ApiErrors();
         case NEW_BUILDER:
            return new RemoteConfig$ApiErrors.Builder();
         case BUILD_MESSAGE_INFO:
            Object[] fields = new Object[]{"collectStandardHeaders_", "collectionRules_", RemoteConfig$CollectionRule.class};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0007\u0002\u001b", fields);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(RemoteConfig$ApiErrors.class) {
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

   public List getCollectionRulesList() {
      return this.collectionRules_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<RemoteConfig$ApiErrors, Builder> implements MessageLiteOrBuilder {
      public RemoteConfig$ApiErrors.Builder addAllCollectionRules(Iterable values) {
         this.copyOnWrite();
         RemoteConfig$ApiErrors.appendCollectionRules((RemoteConfig$ApiErrors)this.instance, values);
         return this;
      }

      public List getCollectionRulesList() {
         return Collections.unmodifiableList(((RemoteConfig$ApiErrors)this.instance).getCollectionRulesList());
      }

      private Builder() {
         super(RemoteConfig$ApiErrors.emptyDefaultInstance());
      }
   }
}
