/*
 * Loads a Spine skeleton through libGDX's AssetManager in three steps. getDependencies first
 * requests a TextureAtlas with the same path and an .atlas extension. The async phase then parses
 * the skeleton as JSON or as binary, chosen by whether the path ends in .json or .skel. The sync
 * phase wraps the atlas, the path and the parsed data in a SpineResource. The parsed data waits in
 * a field between the two phases, so loadSync uses whatever the last loadAsync on this loader
 * produced.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public class SpineAnimationLoader extends AsynchronousAssetLoader<SpineResource, SpineAnimationLoader.SpineLoaderParameters> {
    
    static final String TAG = "SpineAnimationLoader";
    
    static final boolean DEBUG = true;

    /**
     * Carries the parsed data from readSkeleton to loadSkeleton; it is assigned only for .json or
     * .skel paths.
     */
    private SkeletonData skeletonData;
    
    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SpineLoaderParameters parameter) {
        return collectDependencies(fileName, file, parameter);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, SpineLoaderParameters parameter) {
        readSkeleton(manager, fileName, file, parameter);
    }

    @Override
    public SpineResource loadSync(AssetManager manager, String fileName, FileHandle file, SpineLoaderParameters parameter) {
        return loadSkeleton(manager, fileName, file, parameter);
    }

    public SpineAnimationLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    public void readSkeleton(AssetManager assetManager, String fileName, FileHandle file, SpineLoaderParameters parameter) {
        long startTime = System.currentTimeMillis();

        if (DEBUG) {
            Gdx.app.log(TAG, "load spine async start, fileName:" + fileName);
        }
        
        // The atlas is already loaded because it was declared as a dependency; for example
        // characters/hero.json uses characters/hero.atlas.
        TextureAtlas textureAtlas = assetManager.get(file.pathWithoutExtension() + ".atlas");
        
        String path = file.path();
        // A path with any other extension leaves skeletonData unchanged from the previous load.
        if (path.endsWith(".json")) {
            SkeletonJson skeletonJson = new SkeletonJson(textureAtlas);
            skeletonData = skeletonJson.readSkeletonData(assetManager.getFileHandleResolver().resolve(path));
        } else if (path.endsWith(".skel")) {
            SkeletonBinary skeletonBinary = new SkeletonBinary(textureAtlas);
            skeletonData = skeletonBinary.readSkeletonData(assetManager.getFileHandleResolver().resolve(path));
        }
        
        if (DEBUG) {
            // The duration is in milliseconds and covers the atlas lookup and the parse.
            long duration = System.currentTimeMillis() - startTime;
            Gdx.app.log(TAG, "load spine async end, fileName:" + fileName + ", duration:" + duration);
        }
    }

    public SpineResource loadSkeleton(AssetManager assetManager, String fileName, FileHandle file, SpineLoaderParameters parameter) {
        long startTime = System.currentTimeMillis();
        
        TextureAtlas textureAtlas = assetManager.get(file.pathWithoutExtension() + ".atlas");
        // Pairs the atlas and path with the data parsed in the async phase.
        SpineResource spineAnimation = new SpineResource(textureAtlas, file.path(), skeletonData);
                
        if (DEBUG) {
            long duration = System.currentTimeMillis() - startTime;
            Gdx.app.log(TAG, "load spine sync, fileName:" + fileName + ", duration:" + duration);
        }

        return spineAnimation;
    }

    public Array<AssetDescriptor> collectDependencies(String fileName, FileHandle jsonFile, SpineLoaderParameters parameter) {
        Array<AssetDescriptor> deps = new Array<>();
        // The only dependency is the atlas, found by swapping the skeleton file's extension.
        deps.add(new AssetDescriptor<>(jsonFile.pathWithoutExtension() + ".atlas", TextureAtlas.class));
        return deps;
    }

    /**
     * Adds no options beyond the standard loader parameters.
     */
    public static class SpineLoaderParameters extends AssetLoaderParameters<SpineResource> { }
}
