/*
 * Adds timing logs to libGDX's standard texture loading. Each phase hands the real work to
 * TextureLoader and, while DEBUG is set, logs the file name and the milliseconds that elapsed. The
 * async phase also logs when it begins, and the sync phase logs once the texture exists.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class VerboseTextureLoader extends TextureLoader {

    static final String TAG = "VerboseTextureLoader";
    
    static final boolean DEBUG = true;
    
    public VerboseTextureLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        // The clock starts before the start log, so the reported duration includes that log call.
        long startTime = System.currentTimeMillis();
        if (DEBUG) {
            Gdx.app.log(TAG, "load texture async start, fileName:" + fileName);
        }
        
        super.loadAsync(manager, fileName, file, parameter);
        
        if (DEBUG) {
            long duration = System.currentTimeMillis() - startTime;
            Gdx.app.log(TAG, "load texture async end, fileName:" + fileName + ", duration:" + duration);
        }
    }

    @Override
    public Texture loadSync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        long startTime = System.currentTimeMillis();
        
        // The texture is returned unchanged; this loader only adds timing around the load.
        Texture texture = super.loadSync(manager, fileName, file, parameter);
        
        if (DEBUG) {
            long duration = System.currentTimeMillis() - startTime;
            Gdx.app.log(TAG, "load texture sync, fileName:" + fileName + ", duration:" + duration);
        }
        
        return texture;
    }
}
