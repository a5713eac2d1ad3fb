package com.game.christmasfarmsaga.utils.spriter;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.FileReference;
import com.brashmonkey.spriter.Loader;

/**
 * Spriter loader that takes every image from one texture atlas: a Spriter file named
 * "fruit.png" is the atlas region "fruit".
 */
public class LibGdxAtlasLoader extends Loader<Sprite> {
    private TextureAtlas atlas;

    public LibGdxAtlasLoader(Data data, TextureAtlas atlas) {
        super(data);
        this.atlas = atlas;
    }

    @Override
    protected Sprite loadResource(FileReference ref) {
        String name = data.getFile(ref).name;
        int dot = name.lastIndexOf('.');
        if (dot >= 0)
            name = name.substring(0, dot);
        return new Sprite(atlas.findRegion(name));
    }
}
