/*
 * Parses the level targets in the internal asset data/data.xml into a static map keyed by level
 * id. Each level element supplies its attributes to a TargetData, which is stored under its id.
 * The map is static and shared, so readTarget must run before any code looks up a level, and
 * calling it again overwrites entries with the same ids.
 */
package com.game.christmasfarmsaga.utils.files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Map;

public class Target {
    /**
     * Holds level id to target values; empty until readTarget runs.
     */
    public static Map<Integer,TargetData> targetDatas = new HashMap<Integer, TargetData>();

    public static void readTarget(){
        XmlReader xmlReader = new XmlReader();
        XmlReader.Element element = null;

        try {
            // Only malformed XML reaches the catch below, and then the map keeps whatever it held
            // before.
            element = xmlReader.parse(Gdx.files.internal("data/data.xml"));
            Array<XmlReader.Element> levels = element.getChildrenByName("level");
            for (int i = 0 ; i < levels.size ; i++){
                XmlReader.Element level = levels.get(i);
                // Only id and move default to 1 when absent. Any other missing attribute makes
                // getInt throw, and the SerializationException catch does not handle that.
                int id = level.getInt("id",1);
                int fruit1 = level.getInt("fruit1");
                int fruit2 = level.getInt("fruit2");
                int fruit3 = level.getInt("fruit3");
                int fruit4 = level.getInt("fruit4");
                int fruit5 = level.getInt("fruit5");
                int move = level.getInt("move",1);
                int score = level.getInt("score");
                int time = level.getInt("time");
                TargetData data = new TargetData(id,fruit1,fruit2,fruit3,fruit4,fruit5,move,score,time);
                // A repeated id replaces the earlier entry, so two level elements without an id
                // both land on key 1 and only the later one stays.
                targetDatas.put(id,data);
            }

        } catch (SerializationException e) {
            e.printStackTrace();
        }

    }

}
