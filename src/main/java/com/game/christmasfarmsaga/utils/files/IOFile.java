/*
 * Reads a packaged text asset into a list of its lines, and writes a list of strings out as the
 * lines of a local file; the two methods share no state.
 */
package com.game.christmasfarmsaga.utils.files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class IOFile {
    /**
     * Returns one entry per line in file order, with line terminators removed; an empty file gives
     * an empty list.
     */
    public static ArrayList<String> readFileLine(String pathName) {
        ArrayList<String> list = new ArrayList<String>();
        FileHandle fileHandle = Gdx.files.internal(pathName);
        // The file is opened before the try block, so a failure to open it is not handled by the
        // catch below and reaches the caller.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileHandle.read()));
        try {
            String line = "";
            while (true) {
                if ((line = bufferedReader.readLine()) != null)
                    list.add(line);
                else
                    break;
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Writes each string followed by the platform line separator, so the file ends with a newline.
     * The file is a local one, since internal files are read-only assets.
     */
    public static void writeFile(ArrayList<String> list, String pathName) {
        BufferedWriter bufferedWriter = null;
        try {
            // FileWriter replaces any existing content, so after a successful call the file holds
            // exactly the given list; an empty list leaves an empty file.
            bufferedWriter = new BufferedWriter(new FileWriter(Gdx.files.local(pathName).file()));
            for (String s : list) {
                bufferedWriter.write(s);
                bufferedWriter.newLine();
            }
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
