/*
 * Holds shared string constants: an underscore separator and four lowercase subject names.
 */
package com.obmebex.ws.auth.constant;

public class AppSet {
    public static final String SPLIT = "_";
    public static final String ZHSTORY = "zhstory";
    public static final String MATH = "math";
    public static final String ENGLISH = "english";
    public static final String ASSESSMENT = "assessment";
}
