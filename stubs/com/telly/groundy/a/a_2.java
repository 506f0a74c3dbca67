// Stands for Groundy's @OnCallback (background tasks): marks a method called on the main thread for a callback of the given name sent by a task of one of the classes.
package com.telly.groundy.a;

import com.telly.groundy.q;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a_2 {
    Class<? extends q>[] a();

    /** The callback name. */
    String b();
}
