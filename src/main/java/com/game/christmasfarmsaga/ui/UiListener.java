package com.game.christmasfarmsaga.ui;

import com.game.christmasfarmsaga.utils.files.MyPreferences;

public interface UiListener {
    float getPercentTime();
    /**
     * type is the booster code from UiGame: 1 one, 2 row, 3 column, 4 same.
     */
    void showGroupConfirm(int type);
    MyPreferences getMyPreferences();
    void showShop();
    void openSetting();


}
