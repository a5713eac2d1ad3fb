/*
 * Draws a tile map as square cells in a checkerboard of two textures. Cell size comes from the
 * camera width less the left and right margins, split evenly over the map's columns. Cells whose
 * value is -1 are left empty. The offsets and cell size are exposed so other code can map between
 * cells and screen positions.
 */
package com.game.christmasfarmsaga.utils.map;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;

public class TileMapRenderer {
    private TileMap map;
    private int offsetX, offsetY,widthCell;
    /**
     * The two alternating cell textures, taken from the shared ResourceManager.
     */
    private TextureRegion o1,o2;

    public TileMapRenderer(TileMap map,int offsetX,int offsetY) {
        this.map = map;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        o1 = ResourceManager.getInstance().o1_rg;
        o2 = ResourceManager.getInstance().o2_rg;
        // Integer division, so leftover pixels are dropped. With a camera width of 480, offsetX 20
        // and 8 columns, this gives 440 / 8 = 55. offsetX is counted twice, once for each side,
        // and a map of width 0 would divide by zero.
        widthCell = (Global.WIDTH_CAM - offsetX - offsetX)/map.getWidth();
    }

    public void render(Batch batch){

        for (int column = 0 ; column < map.getWidth() ; column++){
            for (int row = 0 ; row < map.getHeight() ; row++){
                // A value of -1 marks a hole in the board; nothing is drawn there.
                if (map.getValue(column,row) == -1)
                    continue;
                int x = offsetX + widthCell * column;
                // Rows use the same cell size as columns so cells stay square, and offsetY is not
                // used in the size.
                int y = offsetY + widthCell * row;
                // Parity of column plus row alternates the textures, so cell (0,0) uses o1, and
                // (1,0) and (0,1) use o2.
                if ((column + row) % 2 == 0)
                    batch.draw(o1,x,y,widthCell,widthCell);
                else
                    batch.draw(o2,x,y,widthCell,widthCell);

            }
        }

    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getWidthCell() {
        return widthCell;
    }
}
