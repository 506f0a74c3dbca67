// Stands for Groundy's @OnCallback (background tasks): marks a method called on the main thread for a callback of the given name sent by a task of one of the classes.
package com.telly.groundy.annotations;

import com.telly.groundy.GroundyTask;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnCallback {
    Class<? extends GroundyTask>[] value();

    /** The callback name. */
    String name();
}
