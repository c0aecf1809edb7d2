/*
 * Implements NameConverter with UTF-8 URL encoding and decoding; when UnsupportedEncodingException
 * is caught, the method returns null.
 */
package com.obmebex.lib.offline;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlCodec implements NameConverter {

	@Override
	public String encode(String identityUrl) {
		String fileName = null;
		try {
			fileName = URLEncoder.encode(identityUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return fileName;
	}

	@Override
	public String decode(String filePath) {
		String url = null;
		try {
			url = URLDecoder.decode(filePath, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return url;
	}

}
