/*
 * Wraps a Value builder with a single setter for its string content.
 */
package com.solraren.proto.state.v1

/**
 * DSL wrapper around the Value builder.
 */
class ValueDsl private constructor(
  private val builder: State.Value.ValueBuilder,
) {
  public fun build(): State.Value = builder.build()

  /**
   * Writes the builder's string field through setString.
   */
  public fun setValue(`value`: String) {
    builder.setString(value)
  }

  public companion object {
    public fun wrap(builder: State.Value.ValueBuilder): ValueDsl = ValueDsl(builder)
  }
}
