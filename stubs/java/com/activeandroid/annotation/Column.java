/*
 * Part of the ActiveAndroid stand-in: marks a model field as a table column.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	enum ConflictAction {
		ABORT, REPLACE
	}

	String name();

	boolean notNull() default false;

	boolean unique() default false;

	ConflictAction onUniqueConflict() default ConflictAction.ABORT;
}
