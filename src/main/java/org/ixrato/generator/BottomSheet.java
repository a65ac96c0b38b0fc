/*
 * Runtime-retained type annotation carrying a required int value and a secure flag that defaults
 * to true.
 */
package org.ixrato.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BottomSheet {

	int value();

	boolean secure() default true;

}
