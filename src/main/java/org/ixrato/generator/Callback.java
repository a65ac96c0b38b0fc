/*
 * Runtime-retained method annotation whose dispatchResultOkOnly flag is true whenever a use leaves
 * it out.
 */
package org.ixrato.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Callback {

	boolean dispatchResultOkOnly() default true;

}
