/*
 * Maps a file name to a language-suffixed variant when the locale is not Chinese, and keeps the
 * plain name unless that variant exists in one of the given file types.
 */
package com.obmebex.gdx.asset;

import com.badlogic.gdx.Files.FileType;

import java.util.Locale;

/**
 * 提供本地化文件解析方式
 * 
 */
public class LocaleHelper {

	/**
	 * Uses full locale equality, so a country variant such as Locale.SIMPLIFIED_CHINESE still
	 * needs localization.
	 */
	public static boolean needsLocalization(Locale local) {
		return !local.equals(Locale.CHINESE);
	}

	public static String localize(String fileName, Locale locale, FileType... types) {
		if (needsLocalization(locale)) {
			
			// Every non-English locale falls back to English, so the suffix is always _en. For
			// example, ui/logo.png becomes ui/logo_en.png, and a name with no dot just gets _en
			// appended.
			if (!locale.equals(Locale.ENGLISH) && !locale.equals(Locale.ENGLISH)) {
				locale = Locale.ENGLISH;
			}
			
			String localized;
			if (fileName.contains(".")) {
				int index = fileName.lastIndexOf(".");
				localized = fileName.substring(0, index) + "_" + locale.getLanguage() + fileName.substring(index);
			} else {
				localized = fileName + "_" + locale.getLanguage();
			}
			for (FileType type : types) {
				if (FileHelper.isAvailable(FileHelper.resolve(localized, type))) {
					return localized;
				}
			}
		}
		return fileName;
	}
}
