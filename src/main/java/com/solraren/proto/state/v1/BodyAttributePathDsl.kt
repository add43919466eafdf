/*
 * Wraps a BodyAttributePath builder, but each setter writes a builder field other than its own
 * name. setOptional writes encrypted, setAttribute writes path, setRecursive writes primary, and
 * setPath writes type.
 */
package com.solraren.proto.state.v1

public class BodyAttributePathDsl private constructor(
  private val builder: RemoteConfig.BodyAttributePath.Builder,
) {
  public fun build(): RemoteConfig.BodyAttributePath = builder.build()

  public fun setOptional(value: Boolean) {
    builder.setEncrypted(value)
  }

  public fun setAttribute(value: String) {
    builder.setPath(value)
  }

  public fun setRecursive(value: Boolean) {
    builder.setPrimary(value)
  }

  /**
   * Calling this changes the builder's type field, not its path; setAttribute is what writes the
   * path.
   */
  public fun setPath(value: String) {
    builder.setType(value)
  }

  public companion object {
    public fun wrap(builder: RemoteConfig.BodyAttributePath.Builder): BodyAttributePathDsl =
        BodyAttributePathDsl(builder)
  }
}
