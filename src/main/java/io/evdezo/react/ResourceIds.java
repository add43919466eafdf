package io.evdezo.react;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class ResourceIds {
  // Prevent instantiation of this class
  private ResourceIds() {}

  @Instrumented
  public static final class ViewIds {
    // Prevent instantiation of nested class
    private ViewIds() {}

    /**
     * Not final, so it can be reassigned at runtime; read the field rather than copying the
     * literal.
     */
    public static int evdezo_ignore_view = 2131362244;
  }
}
