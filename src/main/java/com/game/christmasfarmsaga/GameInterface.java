/*
 * Declares the callbacks the game core uses to ask its host platform to show ads, buy gold, handle
 * achievements and open more games.
 */
package com.game.christmasfarmsaga;

public interface GameInterface {
    public void showBannerAd();
    public void hideBannerAd();
    public void showInterstitialAd(final Runnable then);
    public void buyGold(final int amount);
    public void showAchievements();
    public void unlockAchievement(int ID);
    public void openMoreGame();
}
