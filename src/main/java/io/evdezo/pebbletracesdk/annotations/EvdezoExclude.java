package io.evdezo.pebbletracesdk.annotations;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark classes and methods which shouldn't be modified
 */

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@Instrumented
public @interface EvdezoExclude {
}
