/*
 * Reads files bundled in the app's assets through the application's AssetManager and turns them
 * into JSON-mapped objects, strings, byte arrays, bitmaps or sounds, or copies them to a directory
 * on disk. Each read opens its own stream and hands it to a helper (Gson, InputStreamUtil,
 * BitmapUtil). An IOException is reported to ExceptionHandler and the method returns null instead
 * of throwing. The copy methods recurse: copyAssetsToSd decides whether a path is a file or a
 * folder, copyAssetDir creates the folder and calls back into copyAssetsToSd for each child, and
 * copyAssetFile streams a single file.
 */
package com.obmebex.babyutil.pinyin;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obmebex.babyutil.bitmap.BitmapUtil;
import lib.rmad.app.ExceptionHandler;
import com.obmebex.babyutil.sound.AssetSound;
import com.obmebex.babyutil.sound.Sound2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import lib.rmad.app.RmadContext;
import lib.rmad.io.InputStreamUtil;

/**
 * 读取asset包中的信息帮助类
 *
 */
public class AssetUtils {
    /**
     * 读取asset文件夹中的json文件转换为实体对象
     * @param assetName json的文件名
     */
    public static <T> T loadJson(String assetName, Class<T> classOfT) {
        // Stays null when the asset cannot be opened or read.
        T result = null;
        InputStreamReader isr = null;
        
        try {
            // Decoded as UTF-8 whatever the platform default is. Gson's parse errors are unchecked
            // and not caught here, so malformed JSON reaches the caller as an exception.
            isr = new InputStreamReader(RmadContext.getApplication().getAssets().open(assetName), "UTF-8");
            Gson gson = new GsonBuilder().create();
            result = gson.fromJson(isr, classOfT);
        } catch (IOException ex) {
            ExceptionHandler.handleException(ex);
        } finally {
            // Closing in finally releases the reader on both the success path and the IOException
            // path.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException ex) {
                    ExceptionHandler.handleException(ex);
                }
            }
        }
        return result;
    }
    
    public static String readAssetString(String assetName) {
        String result = null;     
        
        try {
            InputStream is = RmadContext.getApplication().getAssets().open(assetName);
            // Null when the asset cannot be opened or read.
            result = InputStreamUtil.getString(is);
        } catch (IOException ex) {
            ExceptionHandler.handleException(ex);
        }
        return result;
    }
    
    public static byte[] readAssetBytes(String assetName) {
        byte[] result = null;     
        InputStream is = null;
        try {
            is = RmadContext.getApplication().getAssets().open(assetName);
            // The finally below closes the stream whether reading succeeded or not; on IOException
            // the result stays null.
            result = InputStreamUtil.getByteArray(is);
        } catch (IOException ex) {
            ExceptionHandler.handleException(ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ExceptionHandler.handleException(ex);
                }
            }
        }
        return result;
    }
    
    public static Bitmap readAssetBitmap(String assetName) {
        // Passes null options, leaving decode settings to BitmapUtil.loadStream.
        return readAssetBitmapWithOptions(assetName, null);
    }
    
    public static Bitmap readAssetBitmapWithOptions(String assetName, BitmapUtil.DecodeOptions options) {
        Bitmap result = null;     
        InputStream is = null;
        try {
            is = RmadContext.getApplication().getAssets().open(assetName);
            result = BitmapUtil.loadStream(is, options);
        } catch (IOException ex) {
            ExceptionHandler.handleException(ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ExceptionHandler.handleException(ex);
                }
            }
        }
        return result;
    }

    public static Sound2 openAssetSound(String assetName){
        // Only wraps the asset name; the asset is not opened here.
        return new AssetSound(assetName);
    }

    /**
     * 读取assets中的内容，输出到file对应的路径下
     * @param assetName assets的目录
     * @param outFilename 输出文件的路径
     */
    public static void copyAssetsToSd(String assetName, String outFilename)
    {
        AssetManager assetManager = RmadContext.getApplication().getAssets();

        String[] files = null;
        try {
            // list returns a folder's children. An empty array is taken to mean a single file, so
            // an empty asset folder is also sent to copyAssetFile.
            files = assetManager.list(assetName);
            if (files.length == 0) {
                copyAssetFile(assetName, outFilename);
            } else {
                copyAssetDir(assetName, files, outFilename);
            }
        } catch (IOException e) {
            // If listing fails, the whole subtree under assetName is skipped and a message is
            // printed; nothing reaches the caller.
            System.out.println("Exception in copying asset " + e);
        }
    }

    private static void copyAssetDir(String assetName, String[] files, String outFilename) {
        // The asset's relative path is mirrored under outFilename: asset folder sound with
        // outFilename /x creates /x/sound before its files are copied in.
        File dir = new File(outFilename + "/" + assetName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < files.length; i++) {
            // Children get their full relative path, such as sound/a.ogg, while outFilename stays
            // the same root, so nesting depth is kept.
            copyAssetsToSd(assetName + "/" + files[i], outFilename);
        }
    }

    private static void copyAssetFile(String assetName, String outFilename) {
        AssetManager assetManager = RmadContext.getApplication().getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(assetName);
            // For a top-level file the parent is outFilename itself, which must already exist
            // because FileOutputStream does not create directories.
            String newFileName = outFilename + "/" + assetName;
            out = new FileOutputStream(newFileName);
            // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
            // bytes actually read each time.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            // The exception is printed and not rethrown, so a directory copy goes on with its next
            // file.
            System.out.println("Exception in copyFile" + e);
        }
    }
}
