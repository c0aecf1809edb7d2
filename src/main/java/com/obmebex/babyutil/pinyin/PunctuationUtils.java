/*
 * Classifies single characters as ASCII or CJK punctuation, whitespace or CJK-type letters, and
 * maps full-width forms to half-width. It does this by membership in the constant strings or by
 * Unicode type.
 */
package com.obmebex.babyutil.pinyin;

public class PunctuationUtils {
	public static final String ASCII_PUNCTUATION = ".,!?\":;";
	public static final String CJK_PUNCTUATION = "。，！？‘’“”：；";
	public static final String ALL_PUNCTUATION = ASCII_PUNCTUATION + CJK_PUNCTUATION;
	public static final String WHITESPACE = " \t\n\r";
	public static final String PUNCTUATION_AND_WHITESPACE = ALL_PUNCTUATION + WHITESPACE;
	
	public static final char BOM_CHAR = 0xFEFF;

	public static boolean isPunctuation(char c) {
		return ALL_PUNCTUATION.indexOf(c) > -1;
	}
	
	public static boolean isWhitespace(char c) {
		return WHITESPACE.indexOf(c) > -1;
	}
	
	public static boolean isPunctuationOrWhitespace(char c) {
		return PUNCTUATION_AND_WHITESPACE.indexOf(c) > -1;
	}
	
	// true for characters of type OTHER_LETTER, such as CJK characters
	public static boolean isSpaceSeparator(char c) {
		return Character.getType(c) == Character.OTHER_LETTER;
	}
	
	public static char toHalfWidth(char c) {
		if (c == 0x3000) {
			c = 32;
		} else if (c > 0xFF00 && c < 0xFF5F) {
			c -= 0xFEE0;
		}
		return c;
	}
}
