package com.obmebex.gdx.storage.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Names are keys chosen by callers, and the implementation decides how they map to storage. Write,
 * move and delete report failure through their boolean result, while the stream openers throw
 * IOException.
 */
public interface StorageBackend {
    /**
     * read as string
     */
    public String readString2(String name);
    /**
     * write as string
     */
    public boolean writeString2(String name, String data);

    /**
     * write as bytes
     */
    public boolean writeBytes2(String name, byte[] data);

    /**
     * rename
     */
    public boolean moveTo2(String oldname, String newname);

    /**
     * read as bytes
     * @return bytes
     */
    public byte[] readBytes2(String name);

    /**
     * check exists
     * @return file exists
     */
    public boolean exists(String name);

    /**
     * delete file
     * @return file deleted
     */
    public boolean delete2(String name);

    /**
     * open file input stream
     * @return input stream
     */
    public InputStream openInput(String name) throws IOException;

    /**
     * open file output stream
     * @return output stream
     */
    public OutputStream openOutput(String name) throws IOException;
}
