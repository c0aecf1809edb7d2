/*
 * Stand-in (test scope) for the APK's assets folder: Robolectric's asset manager serves only what the
 * build packed, so art made at run time for FileType.Internal goes into libGDX's APK expansion file,
 * which AndroidFiles reads internal files from before the assets.
 */
package com.obmebex.host;

import android.content.Context;
import android.os.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class ExpansionAssets {

    /** Packs every file under dir into the app's main expansion file and has libGDX read it. */
    public static void install(File dir) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        String name = context.getPackageName();
        // Marks external storage mounted, so it counts as usable for the expansion file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Path form Android/obb/<package>/main.<version>.<package>.obb; version 1 here must match
        // the 1 at 195.
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + name + "/main.1." + name + ".obb");
        obb.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            // The root directory adds no prefix, so entry names are relative to dir.
            add(zip, dir, "");
        }
        ((AndroidFiles) Gdx.files).setAPKExpansion(1, 0);
    }

    private static void add(ZipOutputStream zip, File file, String path) throws IOException {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                // Child directories carry a trailing "/", so "img" holding "a.png" yields the
                // entry "img/a.png".
                add(zip, child, path + child.getName() + (child.isDirectory() ? "/" : ""));
            }
            return;
        }
        // stored, not deflated: libGDX opens expansion entries as file descriptors
        byte[] data = Files.readAllBytes(file.toPath());
        CRC32 crc = new CRC32();
        crc.update(data);
        ZipEntry entry = new ZipEntry(path);
        // A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream
        // throws.
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(data.length);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }
}
