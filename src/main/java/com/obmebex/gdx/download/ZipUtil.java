/*
 * Extracts zip archives with zip4j, either blocking or in the background with a progress monitor.
 * It first rejects any archive with an entry whose canonical path falls outside the output
 * directory. Both entry points log failures instead of throwing.
 */
package com.obmebex.gdx.download;

import com.badlogic.gdx.Gdx;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.UnzipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ZipUtil {

	private static String TAG = "ZipUtil";

	/**
	 * Canonicalizes the output directory and every entry resolved against it. The
	 * separator-terminated prefix keeps a sibling such as /out/data2 from passing for /out/data,
	 * so under /out/data an entry ../x resolving to /out/x is rejected. I/O errors are rethrown as
	 * ZipException.
	 */
	private static void checkEntries(ZipFile zipFile, String outPath) throws ZipException {
		try {
			File base = new File(outPath).getCanonicalFile();
			String basePath = base.getPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			List<?> headers = zipFile.getFileHeaders();
			if (headers != null) {
				for (Object header : headers) {
					String name = ((FileHeader) header).getFileName();
					String path = new File(base, name).getCanonicalPath();
					if (!path.equals(basePath) && !path.startsWith(prefix)) {
						throw new ZipException("invalid entry in zip file: " + name);
					}
				}
			}
		} catch (IOException e) {
			throw new ZipException(e);
		}
	}

	/**
	 * Blocks until extraction ends and returns false on any ZipException, a rejected entry
	 * included; the password is applied only to encrypted archives.
	 */
	public static boolean extract(String archive, String outPath, String password) {
		boolean result = true;
		try {
			ZipFile zipFile = new ZipFile(archive);
			if (zipFile.isEncrypted()) {
				zipFile.setPassword(password);
			}
			checkEntries(zipFile, outPath);
			zipFile.extractAll(outPath);
		} catch (ZipException e) {
			Gdx.app.log(TAG, "unable to unpack zip file,path:" + archive);
			result = false;
		}
		return result;
	}

	public static ProgressMonitor extractWithProgress(String archive, String outPath, String password) {
		ProgressMonitor progressMonitor = null;
		try {
			ZipFile zipFile = new ZipFile(archive);
			if (zipFile.isEncrypted()) {
				zipFile.setPassword(password);
			}
			checkEntries(zipFile, outPath);
			// Running in a thread makes extractAll return at once, so the caller must poll the
			// returned monitor; any ZipException yields null instead.
			zipFile.setRunInThread(true);
			UnzipParameters params = new UnzipParameters();
			params.setIgnoreAllFileAttributes(true);
			zipFile.extractAll(outPath, params);
			progressMonitor = zipFile.getProgressMonitor();
		} catch (ZipException e) {
			Gdx.app.log(TAG, "unable to unpack zip file,path:" + archive);
		}
		return progressMonitor;
	}

}
