/*
 * Stand-in for ThinDownloadManager's DefaultRetryPolicy (com.thin.downloadmanager, not served by any registry):
 * a 5 s connect/read timeout, one retry after a timeout, the timeout doubled for the retry.
 */
package com.thin.downloadmanager;

public class DefaultRetryPolicy {

	int timeoutMs = 5000;

	int retries = 1;

	float backoffMultiplier = 1f;
}
