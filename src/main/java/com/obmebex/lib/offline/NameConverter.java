/*
 * Maps a download's identity url to a file name and back.
 */
package com.obmebex.lib.offline;

/**
 * 保持名字与URL互转
 * 用来实现通过下载的文件名或文件路径得到URL
 */
public interface NameConverter {

    public String encode(String identityUrl);

    public String decode(String filePath);

}
