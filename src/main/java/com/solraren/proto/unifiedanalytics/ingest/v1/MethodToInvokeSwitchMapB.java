/*
 * Builds a static lookup from MethodToInvoke ordinals to the case numbers 1 through 7 when the
 * class is first initialized. A switch reads the number through the constant's ordinal. Ordinals
 * that were not assigned read as 0.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Maps each {@link GeneratedMessageLite.MethodToInvoke} constant to the case index used in a switch.
 */
abstract class MethodToInvokeSwitchMapB {
  /**
   * Holds case numbers by ordinal; for example, the slot at NEW_BUILDER's ordinal holds 2,
   * independent of where NEW_BUILDER is declared.
   */
  static final int[] method_to_invoke_ordinals;

  static {
    // One slot per enum constant known at run time, so any ordinal() lookup stays within the array
    // bounds.
    method_to_invoke_ordinals = new int[GeneratedMessageLite.MethodToInvoke.values().length];
    // A NoSuchFieldError for an absent constant is swallowed here, so that slot stays 0 and the
    // following assignments still run.
    try {
      method_to_invoke_ordinals[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      method_to_invoke_ordinals[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      method_to_invoke_ordinals[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      method_to_invoke_ordinals[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      method_to_invoke_ordinals[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      method_to_invoke_ordinals[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      method_to_invoke_ordinals[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
