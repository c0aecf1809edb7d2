/*
 * A member-less marker annotation; SOURCE retention keeps it out of class files and reflection.
 */
package com.obmebex.ws.auth.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JsonElement {
}
