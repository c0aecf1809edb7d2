/*
 * Caches FreeType-generated bitmap fonts keyed by the distinct characters, size and color
 * requested, so equal requests reuse one font. Each miss generates a font containing only those
 * glyphs from the shared generator. dispose releases every cached font but not the generator, and
 * copy returns a new empty cache over the same generator.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

public class FontCache implements Disposable, TrueTypeFont {
	private FreeTypeFontGenerator generator;
	private HashMap<String, BitmapFont> fonts;

	public FontCache(FreeTypeFontGenerator generator) {
		fonts = new HashMap<String, BitmapFont>();

		this.generator = generator;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		return this.copy();
	}

	/**
	 * Characters are deduplicated and sorted first, so "abba" and "ab" share one key at the same
	 * size and color. Empty text becomes a single space so that a font is still generated.
	 */
	public BitmapFont getFont(String characters, int size, Color color) {
		characters = sortUnique(characters);
		if (characters.equals("")) {
			characters = " ";
		}
		String key = makeKey(characters, String.valueOf(size), color);

		if (!fonts.containsKey(key)) {
			FreeTypeFontGenerator.FreeTypeFontParameter param = createParameter(characters, String.valueOf(size), color);
			fonts.put(key, generator.generateFont(param));
		}

		return fonts.get(key);
	}

	@Override
	public BitmapFont createBitmapFont(String characters, int size, Color color) {
		return getFont(characters, size, color);
	}

	public String makeKey(String characters, String size, Color color) {
		return characters + "-" + size + "-" + color;
	}

	/**
	 * Size arrives as the decimal string built from the int in getFont and is parsed back here.
	 * Glyphs are flipped vertically and use linear filtering without mipmaps.
	 */
	private FreeTypeFontGenerator.FreeTypeFontParameter createParameter(String characters, String size, Color color) {
		FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();

		param.characters = characters;
		param.size = Integer.parseInt(size);
		param.color = color;
		param.flip = true;
		param.genMipMaps = false;
		param.minFilter = Texture.TextureFilter.Linear;
		param.magFilter = Texture.TextureFilter.Linear;

		return param;
	}

	/**
	 * TreeSet orders characters by code value, so "cab" becomes "abc".
	 */
	private String sortUnique(String src) {
		char[] strs = src.toCharArray();
		Set<Character> set = new TreeSet<Character>();

		for (char ch : strs) {
			set.add(ch);
		}

		com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();
		for (char c : set) {
			sb.append(c);
		}

		return sb.toString();
	}

	@Override
	public void dispose() {
		disposeAll();
	}

	public void disposeAll() {
		for (BitmapFont font : fonts.values()) {
			font.dispose();
		}

		fonts.clear();
	}

	public FontCache copy() {
		return new FontCache(this.generator);
	}
}
