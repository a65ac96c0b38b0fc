/*
 * Source-only marker for methods and parameters, shown in generated Javadoc because it is
 * @Documented, then dropped by the compiler.
 */
package org.ixrato.generator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface Optional {
}
