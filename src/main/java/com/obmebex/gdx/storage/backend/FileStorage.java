/*
 * Maps each storage name to a file in one base directory and does string, byte, stream, delete and
 * move work on it through libGDX FileHandle. resolve turns every name into the decimal hashCode of
 * that name before touching a file. Write and move methods report failure as false, while read and
 * stream methods let exceptions through to the caller.
 */
package com.obmebex.gdx.storage.backend;

import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.asset.FileHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStorage implements StorageBackend {

    private FileHandle baseDir;
    /**
     * Create a new file storage backend at the given storage directory
     */
    public FileStorage(FileHandle storageDir) {
        this.baseDir = storageDir;
    }

    /**
     * read string
     */
    @Override
    public String readString2(String name) {
        // libGDX read failures reach the caller as unchecked exceptions.
        return resolve(name).readString();
    }

    /**
     * read bytes
     */
    @Override
    public byte[] readBytes2(String name) {
        return resolve(name).readBytes();
    }

    /**
     * write string
     */
    @Override
    public boolean writeString2(String name, String data) {
        boolean r = false;
        try {
            // false means overwrite, which replaces any earlier content.
            resolve(name).writeString(data, false);
            r = true;
        } catch (Exception e) {

        }
        return r;
    }

    /**
     * write bytes
     */
    @Override
    public boolean writeBytes2(String name, byte[] data) {
        boolean r = false;
        try {
            resolve(name).writeBytes(data, false);
            r = true;
        } catch (Exception e) {

        }
        return r;
    }

    /**
     * file exists
     */
    @Override
    public boolean exists(String name) {
        return FileHelper.isAvailable(resolve(name));
    }

    /**
     * delete file
     */
    @Override
    public boolean delete2(String name) {
        // Returns false without touching the file when exists reports it unavailable.
        return exists(name) ? resolve(name).delete() : false;
    }

    /**
     * rename file
     */
    @Override
    public boolean moveTo2(String oldname, String newname) {
        boolean r = false;
        try {
            // Both names are hashed, so the file moves between the two hashed names inside the
            // base directory.
            resolve(oldname).moveTo(resolve(newname));
            r = true;
        } catch (Exception e) {

        }
        return r;
    }

    /**
     * open input stream
     */
    @Override
    public InputStream openInput(String name) throws IOException {
        return resolve(name).read();
    }

    /**
     * open output stream
     */
    @Override
    public OutputStream openOutput(String name) throws IOException {
        // The stream truncates any existing file, and the caller must close it.
        return resolve(name).write(false);
    }

    /**
     * Get a file object representing the named resource
     */
    private FileHandle resolve(String name) {
        // File names hold only digits and a minus sign; "Aa" and "BB" share hashCode 2112 and so
        // map to the same file.
        return baseDir.child(hashKey(name));
    }

    /**
     * Hash a file name.
     */
    private String hashKey(String name) {
        return String.valueOf(name.hashCode());
    }
}
