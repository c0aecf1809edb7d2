/*
 * Reads files bundled in the application's assets, reached through the application context from
 * RmadContext, and returns them as a Gson-parsed object, a string or a byte array, or copies an
 * asset file or folder tree out to a filesystem path. Read failures go to ExceptionHandler and the
 * method returns null. Copy failures are printed, and because each copied entry catches its own
 * exception, the other entries are still copied. copyToSD and copyDirToSD recurse into each other:
 * an entry with an empty listing is copied as a file, otherwise its folder is created under the
 * output path and each child is visited in turn.
 */
package lib.rmad.content;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import lib.rmad.app.ExceptionHandler;
import lib.rmad.app.RmadContext;
import lib.rmad.io.InputStreamUtil;

public class AssetHelper {

	/**
	 * Opens the asset as UTF-8 text and lets Gson map the JSON onto the given class. Only
	 * IOException is caught here, so an exception thrown by Gson while parsing reaches the caller.
	 */
	public static <T> T getJsonObject(String filePath, Class<T> type) {
		T dict = null;

		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(RmadContext.getApplication().getAssets().open(filePath), "UTF-8");

			Gson gson = new GsonBuilder().create();
			dict = gson.fromJson(isr, type);

		} catch (IOException e) {
			ExceptionHandler.handleException(e);
		} finally {
			// Closing in finally releases the reader whether parsing returned or threw.
			try {
				if (isr != null) {
					isr.close();
				}
			} catch (IOException e) {
				ExceptionHandler.handleException(e);
			}
		}

		return dict;
	}

	/**
	 * Reads the whole asset into one string through InputStreamUtil. Returns null when the asset
	 * cannot be opened or read.
	 */
	public static String getString(String assetFilePath) {
		String result = null;

		try {
			InputStream assetStream = RmadContext.getApplication().getAssets().open(assetFilePath);
			result = InputStreamUtil.getString(assetStream);
		}
		catch(IOException e) {
			ExceptionHandler.handleException(e);
		}

		return result;
	}
	
	/**
	 * Same as getString but returns the raw bytes, and closes the stream in finally.
	 */
	public static byte[] getBytes(String assetFilePath) {
		byte[] result = null;

		InputStream assetStream = null;
		try {
			assetStream = RmadContext.getApplication().getAssets().open(assetFilePath);
			result = InputStreamUtil.getByteArray(assetStream);
		}
		catch(IOException e) {
			ExceptionHandler.handleException(e);
		}
		finally {
			if(assetStream != null) {
				try {
					assetStream.close();
				}
				catch(IOException e) {
					ExceptionHandler.handleException(e);
				}
			}
		}

		return result;
	}

	/**
	 * Copies assets to external path in SDcard so that filename is only supported by AssetManager can be read by normal Android API
	 */
	public static void copyToSD(String assetname, String outPath) {
		AssetManager assetManager = RmadContext.getApplication().getAssets();

		String assets[] = null;
		try {
			// An empty listing is taken to mean a plain file. Example: copyToSD("fonts",
			// "/sdcard/x") with fonts holding a.ttf creates /sdcard/x/fonts, then copies
			// fonts/a.ttf to /sdcard/x/fonts/a.ttf.
			assets = assetManager.list(assetname);
			if (assets.length == 0) {
				copyFileToSD(assetname, outPath);
			} else {
				copyDirToSD(assetname, assets, outPath);
			}
		} catch (IOException ex) {
			System.out.println("Exception in copying asset " + ex);
		}
	}

	private static void copyDirToSD(String assetname, String assets[], String outPath) {
		// The asset's relative path is kept under outPath, so the copied tree mirrors the assets
		// layout and nested files find their parent folder already made.
		File dir = new File(outPath + "/" + assetname);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		for (int i = 0; i < assets.length; ++i) {
			// Child paths stay relative to the asset root while outPath is unchanged at every
			// level.
			copyToSD(assetname + "/" + assets[i], outPath);
		}
	}

	private static void copyFileToSD(String filename, String outPath) {
		AssetManager assetManager = RmadContext.getApplication().getAssets();

		InputStream in = null;
		OutputStream out = null;
		try {
			in = assetManager.open(filename);
			String newFileName = outPath + "/" + filename;
			out = new FileOutputStream(newFileName);

			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			System.out.println("Exception in copyFile" + e);
		}

	}
}
