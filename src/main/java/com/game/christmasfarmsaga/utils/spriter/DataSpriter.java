/*
 * Loads a Spriter SCML file and keeps the parsed Data together with the file handle it came from.
 * Both constructors end in setup, which parses the file immediately.
 */
package com.game.christmasfarmsaga.utils.spriter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.SCMLReader;

public class DataSpriter {
    private Data data;
    private SCMLReader reader;
    private FileHandle scmlHandle;

    public DataSpriter(String pathScml){
        this(Gdx.files.internal(pathScml));
    }

    public DataSpriter(FileHandle scmlHandle){
        setup(scmlHandle);
    }

    public void setup(FileHandle scmlHandle){
        this.scmlHandle = scmlHandle;
        // The whole file is parsed here, in the constructor path, so building this object does the
        // I/O.
        this.reader = new SCMLReader(scmlHandle.read());
        data = reader.getData();
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        // Replaces the data without touching the handle, so the two can stop matching.
        this.data = data;
    }

    public FileHandle getScmlHandle() {
        return scmlHandle;
    }

    public void setScmlHandle(FileHandle scmlHandle) {
        // Only stores the handle and does not parse it again; call setup to reload data from a new
        // file.
        this.scmlHandle = scmlHandle;
    }
}
