/*
 * Keeps an in-memory map from identity url to OfflineInfo for the files in one directory, and
 * drives a DownloadManager to fill it. Downloads are written as the file name plus SUFFIX and
 * renamed to the bare name on completion, so the name on disk tells a file's state. The
 * constructor rebuilds the map from the directory, then installs a DownloadListener that updates
 * each entry's status, size and time and forwards events to an optional OfflineListener. The
 * lookup helpers accept either an OfflineInfo or its url and build paths as dirPath + "/" + file
 * name.
 */
package com.obmebex.lib.offline;

import android.content.Context;
import android.util.Log;

import com.obmebex.lib.net.download.DownloadListener;
import com.obmebex.lib.net.download.DownloadManager;
import com.obmebex.lib.net.download.DownloadManagerImpl;
import com.obmebex.lib.net.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 离线下载管理器
 * <p>
 * 负责管理离线下载的各种信息、文件
 * 离线文件的路径需要与标识下载的url对应，即URL->identityUrl or filePath->URL
 *
 */
public class OfflineManager {

    private static final String TAG = "OfflineManager";

    /**
     * Appended to the file name while downloading and dropped by the rename in onComplete;
     * OfflineInfo strips it when rebuilding an entry from disk.
     */
    public static final String SUFFIX = ".download";

    /**
     * Keyed by identity url; insertion order is kept, and getAllInfos, getPendingInfos and the
     * size totals follow it.
     */
    private LinkedHashMap<String, OfflineInfo> infos = new LinkedHashMap<String, OfflineInfo>();

    /**
     * Optional; every use checks it for null before calling.
     */
    private transient OfflineListener listener;

    private String dirPath;

    private transient DownloadManager downloadManager;

    /**
     * Must encode and decode consistently, because the constructor recovers urls from the file
     * names on disk.
     */
    private NameConverter nameConverter;

    public OfflineManager(Context context, String dirPath) {
        // Defaults to UrlCodec and DownloadManagerImpl; every constructor ends in the
        // four-argument one.
        this(context, dirPath, new UrlCodec());
    }

    public OfflineManager(Context context, String dirPath, NameConverter nameConverter) {
        this(context, dirPath, nameConverter, new DownloadManagerImpl());
    }

    public OfflineManager(Context context, String dirPath, DownloadManager downloadManager) {
        this(context, dirPath, new UrlCodec(), downloadManager);
    }

    public OfflineManager(Context context, String dirPath, NameConverter nameConverter, DownloadManager downloadManager) {
        this.dirPath = dirPath;
        this.nameConverter = nameConverter;
        this.downloadManager = downloadManager;

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // If the directory still does not exist, listFiles returns null and no entries are loaded.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Subdirectories are skipped; only plain files become entries.
                if (files[i].isFile()) {
                    if (files[i].getName().endsWith(SUFFIX)) {
                        OfflineInfo offlineInfo = new OfflineInfo(files[i], this.nameConverter);
                        // The lookup uses the url decoded from the file name, so it finds the task
                        // only if the converter round-trips the identity url.
                        DownloadTask task = this.downloadManager.findByIdentityUrl(offlineInfo.getUrl());
                        // 仅保留下载管理器中仍在下载的任务
                        if (task != null && task.getStatus() == 1) {
                            offlineInfo.setStatus(OfflineInfo.STATUS_DOWNLOADING);
                            infos.put(offlineInfo.getUrl(), offlineInfo);
                        } else {
                            deleteUrl(offlineInfo.getUrl());
                        }
                    } else {
                        // Files without the suffix count as finished; their size stays 0 because
                        // only lastModified is read, so they add nothing to the size totals until
                        // it is set.
                        OfflineInfo offlineInfo = new OfflineInfo(files[i], this.nameConverter);
                        offlineInfo.setStatus(OfflineInfo.STATUS_COMPLETE);
                        infos.put(offlineInfo.getUrl(), offlineInfo);
                    }
                }
            }
        }

        // Each callback uses the result of infos.get directly, so every task reported here needs
        // an entry created by addUrl or the directory scan.
        this.downloadManager.setListener(new DownloadListener() {

            @Override
            public void onProgress(DownloadTask task, long totalSize, long downloadedSize) {
                OfflineInfo info = infos.get(task.getIdentityUrl());
                info.setStatus(OfflineInfo.STATUS_DOWNLOADING);
                // Size is refreshed from totalSize on every progress event, so it is known before
                // completion.
                info.setSize(totalSize);
                if (listener != null) {
                    listener.onProgress(task.getIdentityUrl(), totalSize, downloadedSize);
                }
            }

            @Override
            public void onFailed(DownloadTask task, int errorCode, String errorMessage) {
                OfflineInfo info = infos.get(task.getIdentityUrl());
                info.setStatus(OfflineInfo.STATUS_FAILED);

                if (listener != null) {
                    listener.onError(task.getIdentityUrl(), errorCode, errorMessage);
                }
            }

            @Override
            public void onComplete(DownloadTask task) {
                OfflineInfo info = infos.get(task.getIdentityUrl());
                File file = new File(task.getPath());
                // getFile returns the path without SUFFIX, so a successful rename turns
                // "name.download" into "name".
                boolean renameResult = file.renameTo(getFile(info));
                if (renameResult) {
                    info.setStatus(OfflineInfo.STATUS_COMPLETE);
                } else {
                    // 下载文件重命名失败直接设置成下载失败
                    info.setStatus(OfflineInfo.STATUS_FAILED);
                }
                // When no progress event supplied a size, it is read from the renamed file; after
                // a failed rename that file may not exist, and length() then returns 0.
                if (info.getSize() == 0) {
                    info.setSize(getFile(info).length());
                }
                // After a failed rename, the time comes from the downloaded file at its original
                // path.
                info.setLastModified(renameResult ? getFile(info).lastModified() : file.lastModified());

                if (listener != null) {
                    // onComplete is forwarded even when the rename failed and the status is
                    // STATUS_FAILED, so listeners must check the status.
                    listener.onComplete(task.getIdentityUrl());
                }
            }

        });
    }

    /**
     * 获得下载信息集合
     *
     * @return LinkedHashMap
     */
    public LinkedHashMap<String, OfflineInfo> getInfos() {
        // Returns the live map, so caller changes affect the manager directly.
        return infos;
    }

    /**
     * 设置离线信息集合
     *
     * @param infos 离线信息集合
     */
    public void setInfos(LinkedHashMap<String, OfflineInfo> infos) {
        // Swapping the map touches no files or downloads; later callbacks look entries up in the
        // new map.
        this.infos = infos;
    }

    /**
     * 获得离线下载监听器
     *
     * @return OfflineListener
     */
    public OfflineListener getListener() {
        return listener;
    }

    /**
     * 设置离线下载监听器
     *
     * @param listener 监听器
     */
    public void setListener(OfflineListener listener) {
        this.listener = listener;
    }

    /**
     * 获取下载目录路径
     *
     * @return String
     */
    public String getDirPath() {
        return dirPath;
    }

    /**
     * 加入下载地址，identityUrl即为下载地址
     *
     * @param url 下载地址
     */
    public void addUrl(String url) {
        // The identity url and the download url are the same here.
        addUrl(url, url);
    }

    /**
     * 加入下载地址，identityUrl为标识下载任务的url
     *
     * @param identityUrl 标识下载任务的url
     * @param url         下载地址
     */
    public void addUrl(String identityUrl, String url) {
        OfflineInfo offlineInfo = new OfflineInfo(identityUrl, nameConverter);
        infos.put(identityUrl, offlineInfo);
        downloadManager.enqueue(identityUrl, url, dirPath + "/" + offlineInfo.getFileName() + SUFFIX);
    }

    /**
     * 取消下载
     *
     * @param identityUrl 标识下载任务的url
     */
    public void cancelDownload(String identityUrl) {
        downloadManager.cancelByUrl(identityUrl);
        // The entry is marked STATUS_FAILED, so removeFailed treats it like any failed download;
        // the url must already be in infos.
        infos.get(identityUrl).setStatus(OfflineInfo.STATUS_FAILED);
    }

    /**
     * 取消所有下载任务
     */
    public void cancelAll() {
        // Only the download manager is told; entries keep their current status.
        downloadManager.cancelAll();
    }

    /**
     * 删除离线信息
     *
     * @param info 离线信息
     * @return boolean  删除成功true，否则false
     */
    public boolean deleteInfo(OfflineInfo info) {
        // True only when a file existed and was deleted. A non-null info is removed from infos and
        // onDeleted fires even if no file existed; a null info returns false with no callback.
        // Only the finished path is deleted; deleteDownloadFile handles the suffixed one.
        boolean result = false;
        if (info != null) {
            File file = getFile(info);
            if (file.exists()) {
                result = file.delete();
            }
            infos.remove(info.getUrl());
        }
        if (listener != null && info != null) {
            listener.onDeleted(info.getUrl());
        }

        return result;
    }

    /**
     * 根据url删除离线信息
     *
     * @param url 离线信息url
     * @return boolean  删除成功true，否则false
     */
    public boolean deleteUrl(String url) {
        // A url with no entry gives null, so false is returned and nothing else happens.
        OfflineInfo info = infos.get(url);
        return deleteInfo(info);
    }

    /**
     * 异步删除离线信息
     *
     * @param info
     */
    public void deleteInfoAsync(final OfflineInfo info) {
        // Same steps as deleteInfo, but on a new thread, so the removal and onDeleted happen on
        // that thread after this method returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    File file = getFile(info);
                    if (file.exists()) {
                        file.delete();
                    }
                    infos.remove(info.getUrl());
                }
                if (listener != null && info != null) {
                    listener.onDeleted(info.getUrl());
                }
            }
        }).start();
    }

    /**
     * 根据url异步删除离线信息
     *
     * @param url 离线信息url
     */
    public void deleteAsyncUrl(String url) {
        OfflineInfo info = infos.get(url);
        deleteInfoAsync(info);
    }

    /**
     * 清除下载失败任务
     */
    public void removeFailed() {
        // Keys are copied first so entries can be removed during the loop without a
        // ConcurrentModificationException.
        String[] keys = infos.keySet().toArray(new String[0]);
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            OfflineInfo info = infos.get(key);
            if (info.getStatus() == OfflineInfo.STATUS_FAILED) {
                infos.remove(key);
                deleteUrl(info.getUrl());
            }
        }
    }

    /**
     * 按照最后修改日期升序排列
     *
     * @param infosList
     */
    public <T extends OfflineInfo> void sortByModified(List<T> infosList) {
        // Sorts ascending, so the oldest modified entry comes first.
        Collections.sort(infosList, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return compareModified((T) o1, (T) o2);
            }

            public int compareModified(T info1, T info2) {
                // Only the sign of the long difference is used, because casting it to int could
                // lose it; e.g. a difference of 4294967296 cast to int is 0.
                long diff = info1.getLastModified() - info2.getLastModified();
                return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
            }
        });
    }

    /**
     * 根据url获得离线信息
     *
     * @param url 离线信息url
     * @return OfflineInfo 离线信息
     */
    public OfflineInfo getInfo(String url) {
        OfflineInfo info = infos.get(url);
        return info;
    }

    /**
     * 根据离线信息获得文件
     *
     * @param info 离线信息
     * @return File  离线信息对应文件
     */
    public File getFile(OfflineInfo info) {
        // Builds the finished-file path without SUFFIX, or returns null for a null info.
        File file = null;
        if (info != null) {
            String fileName = dirPath + "/" + info.getFileName();
            file = new File(fileName);
        }
        return file;
    }

    /**
     * 根据离线信息url获得文件
     *
     * @param url 离线信息url
     * @return File  离线信息url对应文件
     */
    public File getFileByUrl(String url) {
        return getFile(infos.get(url));
    }

    /**
     * 根据离线信息获得文件保存路径
     *
     * @param info 离线信息
     * @return String  离线信息对应文件路径
     */
    public String getFilePath(OfflineInfo info) {
        // Same path string as getFile, or null for a null info.
        String filePath = null;
        if (info != null) {
            filePath = dirPath + "/" + info.getFileName();
        }
        return filePath;
    }

    /**
     * 根据离线信息url获得文件保存路径
     *
     * @param url 离线信息url
     * @return String  离线信息对应文件路径
     */
    public String getFilePathByUrl(String url) {
        OfflineInfo info = infos.get(url);
        return getFilePath(info);
    }

    public boolean fileExists(OfflineInfo info) {
        // Gives the same answer as isFilePresent; both test only the finished file.
        return info != null && getFile(info).exists();
    }

    /**
     * 判断离线信息对应文件是否存在
     *
     * @param info 离线信息
     * @return boolean 离线信息对应文件存在true，否则false
     */
    public boolean isFilePresent(OfflineInfo info) {
        boolean result = false;
        if (info != null) {
            String fileName = dirPath + "/" + info.getFileName();
            File file = new File(fileName);
            if (file.exists()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 根据url判断离线信息对应文件是否存在
     *
     * @param url 离线信息url
     * @return boolean 离线信息对应文件存在true，否则false
     */
    public boolean isFilePresentByUrl(String url) {
        OfflineInfo info = infos.get(url);
        return isFilePresent(info);
    }

    /**
     * 删除离线信息对应文件
     *
     * @param info 离线信息
     */
    public void deleteFile(OfflineInfo info) {
        // Removes only the finished file; the entry stays in infos and no listener is called.
        if (info != null) {
            if (getFile(info).exists()) {
                getFile(info).delete();
            }
        }
    }

    /**
     * 根据url删除离线信息对应文件
     *
     * @param url 离线信息url
     */
    public void deleteFileByUrl(String url) {
        OfflineInfo info = infos.get(url);
        deleteFile(info);
    }

    /**
     * 判断离线信息对应下载文件是否存在
     *
     * @param info 离线信息
     * @return boolean 离线信息对应文件存在true，否则false
     */
    public boolean isDownloadFilePresent(OfflineInfo info) {
        boolean result = false;
        if (info != null) {
            // The partial path adds SUFFIX, e.g. "/d/name.download".
            String fileName = dirPath + "/" + info.getFileName() + SUFFIX;
            File file = new File(fileName);
            if (file.exists()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 根据url判断离线信息对应下载文件是否存在
     *
     * @param url 离线信息url
     * @return boolean 是否存在文件
     */
    public boolean hasDownloadFileByUrl(String url) {
        OfflineInfo info = infos.get(url);
        return isDownloadFilePresent(info);
    }

    /**
     * 删除离线信息对应下载文件
     *
     * @param info 离线信息
     */
    public void deleteDownloadFile(OfflineInfo info) {
        if (info != null) {
            // Removes only the partial file; infos and the listener are untouched.
            String fileName = dirPath + "/" + info.getFileName() + SUFFIX;
            if (new File(fileName).exists()) {
                new File(fileName).delete();
            }
        }
    }

    /**
     * 根据url删除离线信息对应下载文件
     *
     * @param url 离线信息url
     */
    public void deleteDownloadFileByUrl(String url) {
        OfflineInfo info = infos.get(url);
        deleteDownloadFile(info);
    }

    /**
     * 获取所有离线信息集合
     *
     * @return List
     */
    public List<OfflineInfo> getAllInfos() {
        // A snapshot in map order; later map changes do not affect it.
        return new ArrayList<OfflineInfo>(infos.values());
    }

    /**
     * 获取已经下载完成的离线信息集合
     *
     * @return List 已经下载完成的离线信息集合
     */
    public List<OfflineInfo> getCompleteInfos() {
        List<OfflineInfo> result = new ArrayList<OfflineInfo>();
        OfflineInfo[] arr = infos.values().toArray(new OfflineInfo[0]);
        for (int i = 0; i < arr.length; i++) {
            OfflineInfo info = arr[i];
            // Keeps only STATUS_COMPLETE entries, then sorts them oldest modified first.
            switch (info.getStatus()) {
                case OfflineInfo.STATUS_COMPLETE:
                    result.add(info);
                    break;
            }
        }
        sortByModified(result);
        return result;
    }

    /**
     * 获取下载中,等待下载的离线信息集合
     *
     * @return List 下载中,等待下载的离线信息集合
     */
    public List<OfflineInfo> getPendingInfos() {
        List<OfflineInfo> result = new ArrayList<OfflineInfo>();
        OfflineInfo[] arr = infos.values().toArray(new OfflineInfo[0]);
        for (int i = 0; i < arr.length; i++) {
            OfflineInfo info = arr[i];
            switch (info.getStatus()) {
                // Pending and downloading both count; failed, complete and cancelled entries are
                // left out.
                case OfflineInfo.STATUS_PENDING:
                case OfflineInfo.STATUS_DOWNLOADING:
                    result.add(info);
                    break;
            }
        }
        return result;
    }

    /**
     * 根据url,判断离线信息对应文件的下载进度
     *
     * @param url 离线信息url
     * @return float 离线信息对应文件的下载进度
     */
    public float getProgress(String url) {
        DownloadTask task = downloadManager.findByIdentityUrl(url);
        // Read from the download manager, not from infos; returns 0 when it has no task for the
        // url.
        return task != null ? task.getProgress() : 0;
    }

    /**
     * 获取下载完成的文件总大小
     *
     * @return long 下载完成的文件总大小
     */
    public long getCompletedSize() {
        OfflineInfo[] arr = infos.values().toArray(new OfflineInfo[0]);
        long size = 0;
        for (int i = 0; i < arr.length; i++) {
            OfflineInfo info = arr[i];
            // Sums complete entries only; entries loaded from finished files at startup contribute
            // 0.
            switch (info.getStatus()) {
                case OfflineInfo.STATUS_COMPLETE:
                    size += arr[i].getSize();
                    break;
            }
        }
        return size;
    }

    /**
     * 获得下载任务总大小
     *
     * @return long 下载任务总大小
     */
    public long getTotalSize() {
        OfflineInfo[] arr = infos.values().toArray(new OfflineInfo[0]);
        long size = 0;
        for (int i = 0; i < arr.length; i++) {
            OfflineInfo info = arr[i];
            // Failed and cancelled entries are excluded: sizes 100 (complete), 50 (downloading)
            // and 30 (failed) give 150, while getCompletedSize gives 100. The log shows each
            // counted entry's 1-based position among all entries.
            switch (info.getStatus()) {
                case OfflineInfo.STATUS_PENDING:
                case OfflineInfo.STATUS_DOWNLOADING:
                case OfflineInfo.STATUS_COMPLETE:
                    Log.d(TAG, "offline asset, index:" + (i + 1)
                            + ", size:" + info.getSize());
                    size += arr[i].getSize();
                    break;
            }
        }
        return size;
    }

}
