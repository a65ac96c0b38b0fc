/*
 * Source-only type annotation naming an android.app.Activity subclass, readable only by annotation
 * processing at compile time.
 */
package org.ixrato.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Intent {

	Class<? extends android.app.Activity> value();

}
