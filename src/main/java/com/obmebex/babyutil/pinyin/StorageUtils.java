/*
 * Picks directories for app files, cache, downloads and camera images, preferring external volumes
 * and falling back to internal storage. The external cache and files lookups use ContextCompat's
 * per-volume arrays, where an entry is null for an unavailable volume. There is no instance state;
 * getInstance returns one shared object.
 */
package com.obmebex.babyutil.pinyin;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;

import lib.rmad.app.RmadContext;

/**
 * 存储帮助类
 *
 */
public class StorageUtils {
    private static final String ANDROID_DIR = "Android";  
    private static final String DATA_DIR = "data";  
    private static final String OBB_DIR = "obb";  
    private static final String FILES_DIR = "files";  
    private static final String CACHE_DIR = "cache";
    
    private static StorageUtils instance = null;

    /**
     * 获取实例
     */
    public static StorageUtils getInstance(){
        if(instance == null){
            instance = new StorageUtils();
        }
        return instance;
    }

    /**
     * 获取App的外部缓存目录
     */
	public File getExternalCacheDir() {
        // Scans from the last volume toward the first and returns the first non-null entry. If
        // every entry is null, the internal cache dir is used.
        File[] cacheDirs = ContextCompat.getExternalCacheDirs(RmadContext.getApplication());

        // 从后往前选择第一个可用的外部缓存目录
        for (int i = cacheDirs.length - 1; i >= 0; i--) {
            if (cacheDirs[i] != null) {
                return cacheDirs[i];
            }
        }
        return RmadContext.getApplication().getCacheDir();
    }
    
    /**
     * 获取App外部文件保存的目录
     */
	public File getExternalFilesDir() {
    	File [] files = ContextCompat.getExternalFilesDirs(RmadContext.getApplication(), null);
    	File savePath = null;
    	
    	// 遍历所有路径，选择可被保存的路径，并且资源最多的
    	int i = files.length - 1;
    	long lFileSize = 0;
    	// Keeps the existing volume with nonzero free space and the largest total size. The strict
    	// > means a tie keeps the higher-indexed volume, which is met first.
    	for (; i >= 0; i--)
    	{
    	    if (files[i] != null && files[i].exists() && files[i].getFreeSpace() != 0 && 
    	    		files[i].getTotalSpace() > lFileSize) {
    	    	savePath = files[i];
    	    	lFileSize = files[i].getTotalSpace();
    	    }
    	}
    	
    	// With only one volume reported, fixed mount points are probed. Each one larger than the
    	// best so far gets Android/data/<package>/files, created if missing. Since lFileSize is
    	// not raised here, the last qualifying path wins.
    	if (files.length == 1)
    	{
    		String []  listPath = new String [] {
    				"/storage/sdcard0",
    				"/storage/sdcard1", "/mnt/extSdCard"
    		};
    		for (int k = 0; k < listPath.length; k++)
    		{
        		File sdCardPath = new File(listPath[k]);
        		if (sdCardPath.exists() && sdCardPath.getTotalSpace() > lFileSize) {
        	        File appFilesDir = buildPath(sdCardPath, ANDROID_DIR, DATA_DIR, RmadContext.getApplication().getPackageName(), FILES_DIR);
        	        if (appFilesDir.exists()) {
        	        	savePath = appFilesDir;
        	        } else if (appFilesDir.mkdirs()) {
        	        	savePath = appFilesDir;
        	        }
        		}
    		}
    	}
    	if (savePath == null)
    	{
    		// Internal files dir when no external candidate was found.
    		savePath = RmadContext.getApplication().getFilesDir();
    	}
    	
        return savePath;
    }
    
    public File getDownloadDir(){
        File result = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // The public Downloads dir is created if absent; getDcimDir does not create its folder.
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }
    
    public File getDcimDir(){
        File result = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        return result;
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean isNonRemovableStorage(File dir) {
        // Needs API 21; true when the volume holding dir is not removable.
        return !Environment.isExternalStorageRemovable(dir);
    }

    private static File buildPath(File base, String... segments) {
        File cur = base;
        for (String segment : segments) {
            // A null base starts the path at the next segment, and null segments are skipped. E.g.
            // base /storage/sdcard1 with Android, data, pkg, files gives
            // /storage/sdcard1/Android/data/pkg/files.
            if (cur == null) {
                cur = new File(segment);
            } else if (segment != null) {
                cur = new File(cur, segment);
            }
        }
        return cur;
    }
}
