/*
 * Type annotation kept at runtime, with a secure flag that stays true unless a use sets it.
 */
package org.ixrato.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Dialog {
	boolean secure() default true;
}
