/*
 * Holds one offline download's record: identity url, file name, status code, size and
 * last-modified time. One constructor starts from a url and derives the file name through the
 * NameConverter. The other starts from a file on disk, strips OfflineManager's SUFFIX if present,
 * decodes the name back into the url, and takes lastModified from the file. Status defaults to
 * STATUS_PENDING (0) and size to 0 until they are set.
 */
package com.obmebex.lib.offline;

import java.io.File;

public class OfflineInfo {

    /**
     * 下载状态：未下载
     */
    public static final int STATUS_PENDING = 0;

    /**
     * 下载状态：下载中
     */
    public static final int STATUS_DOWNLOADING = 1;

    /**
     * 下载状态：下载完成
     */
    public static final int STATUS_COMPLETE = 2;

    /**
     * 下载状态：下载失败
     */
    public static final int STATUS_FAILED = 3;

    /**
     * 下载状态：取消下载
     */
    public static final int STATUS_CANCELED = 4;

    private String url;

    private String fileName;

    private int status;

    private long size;

    private long lastModified;

    public OfflineInfo(String url, NameConverter nameConverter) {
        this.url = url;
        // The name depends on the converter; with UrlCodec, "a/b" becomes "a%2Fb", so the name
        // holds no path separator.
        this.fileName = nameConverter.encode(url);
    }

    public OfflineInfo(File file, NameConverter nameConverter) {
        this.fileName = file.getName();
        // E.g. "x.download" becomes "x" before decoding, so a partial file and a finished file map
        // to the same url.
        if (this.fileName.endsWith(OfflineManager.SUFFIX)) {
            this.fileName = this.fileName.substring(0, this.fileName.length() - OfflineManager.SUFFIX.length());
        }
        this.url = nameConverter.decode(this.fileName);
        this.lastModified = file.lastModified();
    }

    /**
     * 获取下载地址
     *
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置下载地址
     *
     * @param url 下载地址
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取下载的文件名
     *
     * @return String
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 设置下载的文件名
     *
     * @param fileName 下载的文件名
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 获取下载状态
     *
     * @return int
     */
    public int getStatus() {
        return status;
    }

    /**
     * 设置下载状态
     *
     * @param status 下载状态
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 获取文件大小
     *
     * @return long
     */
    public long getSize() {
        return size;
    }

    /**
     * 设置文件大小
     *
     * @param size 文件大小
     */
    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

}
