// Stand-in for the game client's plug-in framework: a task's name, priority and how it runs.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TaskDesc {
    String name();

    int priority();

    boolean blocking() default false;

    boolean register() default false;
}
