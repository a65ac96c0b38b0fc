/*
 * Memberless type marker with source retention, visible to annotation processors but absent from
 * compiled classes.
 */
package org.ixrato.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface UseCase {

}
