package com.game.christmasfarmsaga.desktop;

import com.game.christmasfarmsaga.GameInterface;

/**
 * Stand-in for the mobile platform's ads, billing, achievements and store link, which the desktop
 * does not have. Each call prints one line naming it. No ad is shown, and a gold purchase is
 * answered unpaid: nothing is bought and no gold is added.
 */
public class DesktopPlatform implements GameInterface {
    @Override
    public void showBannerAd() {
        System.out.println("showBannerAd");
    }

    @Override
    public void hideBannerAd() {
        System.out.println("hideBannerAd");
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        System.out.println("showInterstitialAd: no ad shown");
        then.run();
    }

    @Override
    public void buyGold(int amount) {
        System.out.println("buyGold " + amount + ": purchase not made, no gold added");
    }

    @Override
    public void showAchievements() {
        System.out.println("showAchievements");
    }

    @Override
    public void unlockAchievement(int ID) {
        System.out.println("unlockAchievement " + ID);
    }

    @Override
    public void openMoreGame() {
        System.out.println("openMoreGame");
    }
}
