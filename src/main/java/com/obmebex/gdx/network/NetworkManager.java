package com.obmebex.gdx.network;

/**
 * Prepares the platform's HTTP stack before a request is sent.
 */
public class NetworkManager {

	public static NetworkManager instance = new NetworkManager();

	/**
	 * Resumed (Range) downloads read a response to its end on a fresh connection: pooled keep-alive connections
	 * are switched off.
	 */
	public void prepareRequest() {
		System.setProperty("http.keepAlive", "false");
	}
}
