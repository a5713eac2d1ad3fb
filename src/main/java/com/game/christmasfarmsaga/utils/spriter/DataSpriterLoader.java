/*
 * Lets a libGDX AssetManager load DataSpriter assets. The manager calls loadAsync off the render
 * thread to parse the file, then loadSync on the render thread to take the result. The loader
 * carries the parsed object between those two calls in a field.
 */
package com.game.christmasfarmsaga.utils.spriter;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class DataSpriterLoader
    extends AsynchronousAssetLoader<DataSpriter, DataSpriterLoader.DataSpriterParameter> {
    /**
     * Set by loadAsync and cleared by loadSync, so it holds an object only between the two calls
     * for the same asset.
     */
    private DataSpriter dataSpriter;

    public DataSpriterLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, DataSpriterParameter parameter) {
        // The SCML parsing happens here, off the render thread.
        dataSpriter = new DataSpriter(file);
    }

    @Override
    public DataSpriter loadSync(AssetManager manager, String fileName, FileHandle file, DataSpriterParameter parameter) {
        DataSpriter result = dataSpriter;
        // Clearing the field keeps this loader from holding on to the finished asset or handing it
        // out a second time.
        dataSpriter = null;
        return result;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, DataSpriterParameter parameter) {
        // Null tells the manager this asset has no dependencies to load first.
        return null;
    }

    public static class DataSpriterParameter extends AssetLoaderParameters<DataSpriter> {}
}
