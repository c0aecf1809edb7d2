/*
 * Builds AsyncHttpClient instances whose SSL socket factory first compares the host name against a
 * static host list and returns at once on a match, otherwise deferring to the default verifier.
 * The list is read on every verification, so later changes also affect clients already built.
 */
package com.obmebex.lib.net.http;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.conn.ssl.AbstractVerifier;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import javax.net.ssl.SSLException;

/**
 * Android httpclient
 * 
 */
public class HttpClientProvider {

	private static String[] trustedHosts = new String[0];

	/**
	 * 清理被信任的域名.
	 */
	public static void clearTrustedHosts() {
		// Calling the varargs setter with no arguments installs an empty array.
		setTrustedHosts();
	}

	/**
	 * 设置被信任的域名.
	 */
	public static void setTrustedHosts(String... hosts) {
		// The array is stored as passed, not copied, so later edits to the caller's array change
		// the matching.
		trustedHosts = hosts;
	}
	
	
    public static AsyncHttpClient getClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        try {
            SSLSocketFactory mySSLSocketFactory = SSLSocketFactory.getSocketFactory();
            mySSLSocketFactory.setHostnameVerifier(new AbstractVerifier() {

                @Override
                public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
                    // do trusted check
                    for (int i = 0; i < trustedHosts.length; i++) {
                        // Case-insensitive exact match: a listed name matches the same name in
                        // other letter case, but not a subdomain of it.
                        if (trustedHosts[i].equalsIgnoreCase(host)) {
                            return;
                        }
                    }

                    // do super check
                    SSLSocketFactory.getSocketFactory().getHostnameVerifier().verify(host, cns, subjectAlts);
                }

            });
            // If any step before this throws, the client is returned with its default socket
            // factory.
            client.setSSLSocketFactory(mySSLSocketFactory);
        } catch (Exception e) {

        }
        return client;
    }
	
}
