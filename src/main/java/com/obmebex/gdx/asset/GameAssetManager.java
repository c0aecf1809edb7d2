/*
 * Wraps one or two libGDX asset managers behind a single name-based API. One manager always reads
 * internal files, and a second one, made only when the constructor's type is not Internal, reads
 * files of that type. Every method that takes a name first rewrites it through localize, so a
 * locale-specific variant replaces the plain name when one exists. Loading picks the first manager
 * whose resolver finds the file, while lookup and unload check both, so the locale must stay the
 * same between load and get or the rewritten names may differ.
 */
package com.obmebex.gdx.asset;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.obmebex.gdx.animation.SpineAnimationLoader;
import com.obmebex.gdx.animation.SpineResource;
import com.obmebex.gdx.animation.VerboseTextureLoader;
import com.obmebex.gdx.loader.FontGeneratorLoader;
import com.obmebex.gdx.loader.TextLoader;
import com.obmebex.gdx.text.TrueTypeFont;
import com.obmebex.gdx.loader.TrueTypeFontLoader;

import java.util.Locale;

public class GameAssetManager {

    static final String TAG = "GameAssetManager";

    static final boolean DEBUG = true;

    /**
     * Chinese is the default, and under it localize leaves names unchanged.
     */
    private Locale locale = Locale.CHINESE;
    private FileType fileType;
    private AssetManager internalManager;
    /**
     * Null when the constructor type is Internal; every method checks this before using it.
     */
    private AssetManager externalManager;

    public GameAssetManager(FileType type) {
        this.fileType = type;
        internalManager = createManager(FileHelper.resolverFor(FileType.Internal));
        if (type != FileType.Internal) {
            externalManager = createManager(FileHelper.resolverFor(type));
        }
    }

    /**
     * Registers this project's loaders for text, Spine resources and textures, all sharing the
     * manager's resolver. The two font loaders are added only when the FreeType generator class
     * can be found at runtime; otherwise the exception is swallowed and .ttf fonts get no loader.
     */
    private AssetManager createManager(FileHandleResolver resolver) {
        AssetManager manager = new AssetManager(resolver);
        manager.setLoader(String.class, new TextLoader(resolver));
        manager.setLoader(SpineResource.class, new SpineAnimationLoader(resolver));
        manager.setLoader(Texture.class, new VerboseTextureLoader(resolver));
        try {
            Class.forName("com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator");
            // for ttf
            manager.setLoader(TrueTypeFont.class, ".ttf", new TrueTypeFontLoader(resolver));
            manager.setLoader(FreeTypeFontGenerator.class, new FontGeneratorLoader(resolver));
        } catch (ClassNotFoundException e) {
        }
        return manager;
    }

    public void dispose() {
        internalManager.dispose();
        if (externalManager != null) {
            externalManager.dispose();
        }
    }

    public void clear() {
        internalManager.clear();
        if (externalManager != null) {
            externalManager.clear();
        }
    }

    public boolean isLoaded(String fileName) {
        fileName = localize(fileName);
        return internalManager.isLoaded(fileName) || (externalManager != null && externalManager.isLoaded(fileName));
    }

    public synchronized <T> void load(String fileName, Class<T> type) {
        fileName = localize(fileName);
        // The internal copy wins when both exist. A file found in neither place is not queued and
        // raises no error, so a later get returns null.
        if (isAvailable(internalManager.getFileHandleResolver().resolve(fileName))) {
            internalManager.load(fileName, type);
        } else if (externalManager != null && isAvailable(externalManager.getFileHandleResolver().resolve(fileName))) {
            externalManager.load(fileName, type);
        }
    }

    public synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
        fileName = localize(fileName);
        if (isAvailable(internalManager.getFileHandleResolver().resolve(fileName))) {
            internalManager.load(fileName, type, parameter);
        } else if (externalManager != null && isAvailable(externalManager.getFileHandleResolver().resolve(fileName))) {
            externalManager.load(fileName, type, parameter);
        }
    }

    public void finishLoading() {
        internalManager.finishLoading();
        if (externalManager != null) {
            externalManager.finishLoading();
        }
    }

    /**
     * Returns null rather than throwing when neither manager has the name loaded.
     */
    public synchronized <T> T get(String fileName) {
        fileName = localize(fileName);
        if (internalManager.isLoaded(fileName)) {
            return internalManager.get(fileName);
        }
        if (externalManager != null && externalManager.isLoaded(fileName)) {
            return externalManager.get(fileName);
        }

        return null;
    }

    /**
     * Checks both managers, so a name loaded in either one is released.
     */
    public synchronized void unload(String fileName) {
        fileName = localize(fileName);
        if (internalManager.isLoaded(fileName)) {
            internalManager.unload(fileName);
        }
        if (externalManager != null && externalManager.isLoaded(fileName)) {
            externalManager.unload(fileName);
        }
    }

    public int getQueuedCount() {
        int count = internalManager.getQueuedAssets();
        if (externalManager != null) {
            count += externalManager.getQueuedAssets();
        }
        return count;
    }

    public int getLoadedCount() {
        int count = internalManager.getLoadedAssets();
        if (externalManager != null) {
            count += externalManager.getLoadedAssets();
        }
        return count;
    }

    /**
     * Divides each manager's loaded count by its progress fraction and sums the results; for
     * example, 3 loaded assets at progress 0.5 give 6.
     */
    public int getProgress() {
        if (externalManager == null) {
            // only the internal manager
            return (int) (internalManager.getLoadedAssets() / internalManager.getProgress());
        } else {
            return (int) (internalManager.getLoadedAssets() / internalManager.getProgress() +
                    externalManager.getLoadedAssets() / externalManager.getProgress());
        }
    }

    /**
     * Advances the internal queue first and touches the external queue only after the internal one
     * reports done; a manager with nothing queued counts as done. Returns true only once both are
     * finished: with 2 internal assets still queued, the external queue waits for a later call.
     * Each call logs the loaded count and the elapsed milliseconds.
     */
    public boolean update() {

        long start = System.currentTimeMillis();
        boolean result = internalManager.getQueuedAssets() > 0 ? internalManager.update() : true;
        if (result) {
            result = (externalManager != null && externalManager.getQueuedAssets() > 0) ? externalManager.update() : true;
        }
        long end = System.currentTimeMillis();

        Gdx.app.log(TAG, "async update asset, loaded:" + getLoadedCount() + ", duration:" + (end - start));

        return result;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public boolean isNonChinese() {
        return LocaleHelper.needsLocalization(locale);
    }

    /**
     * With no external manager, the internal handle is returned unchecked. Otherwise the external
     * handle is used whenever the internal file is unavailable, even if the external file is
     * missing too.
     */
    public FileHandle resolve2(String fileName) {
        fileName = localize(fileName);
        if (externalManager == null) {
            return internalManager.getFileHandleResolver().resolve(fileName);
        } else {
            FileHandle fileHandle = internalManager.getFileHandleResolver().resolve(fileName);
            if (!isAvailable(fileHandle)) {
                fileHandle = externalManager.getFileHandleResolver().resolve(fileName);
            }
            return fileHandle;
        }
    }

    public boolean isAvailable(FileHandle fileHandle) {
        return FileHelper.isAvailable(fileHandle);
    }

    /**
     * Looks for the localized variant among internal files and, when this manager has a second
     * type, among files of that type too.
     */
    private String localize(String fileName) {
        return fileType != FileType.Internal ? LocaleHelper.localize(fileName, locale, FileType.Internal, fileType) : LocaleHelper
                .localize(fileName, locale, FileType.Internal);
    }

}
