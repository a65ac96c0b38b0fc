/*
 * Type annotation kept at runtime so reflection can read it; its secure flag defaults to true.
 */
package org.ixrato.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Activity {

	boolean secure() default true;

}
