package com.game.christmasfarmsaga.ui;

import com.game.christmasfarmsaga.utils.files.MyPreferences;

public interface UiListener {
    float getPercentTime();
    /**
     * row is the booster code from UiGame: 1 one, 2 row, 3 column, 4 same.
     */
    void showGroupConfirm(int row);
    MyPreferences getMyPreferences();
    void showShop();
    void openSetting();


}
