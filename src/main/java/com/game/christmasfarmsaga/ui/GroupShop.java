/*
 * Shows a shop overlay where stored gold buys four kinds of booster, plus four gold packs. Each
 * booster tile's click handler checks the price against MyPreferences, raises that booster's
 * count, deducts the gold and refreshes the balance label. Gold packs only pass their type to
 * inappPurchase. Closing ends in hide, and both of these have empty bodies here, so any effect
 * comes from an overriding subclass. show drops the panel in from above, and the OK button slides
 * it back up and removes it.
 */
package com.game.christmasfarmsaga.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.utils.files.MyPreferences;
import com.game.christmasfarmsaga.utils.ui.MyButton;

public class GroupShop extends Group {

    /**
     * This is a field so purchases and refreshGold can rewrite the balance after it changes.
     */
    private Label lb_gold_current;

    /**
     * Holds the gold and booster counts; every purchase reads and writes them directly.
     */
    MyPreferences pref;

    public GroupShop (MyPreferences pref) {
        this.pref = pref;
        Image bg = new Image(ResourceManager.getInstance().bg_dark_rg);
        // Covers the whole camera view, so this touchable image stops taps from reaching actors
        // behind the shop.
        bg.setSize(Global.WIDTH_CAM, Global.HEIGHT_CAM);

        lb_gold_current = new Label(pref.getGold() + "", ResourceManager.getInstance().fontStyle);
        lb_gold_current.setPosition(340, 1050);

        Image icon_gold = new Image(ResourceManager.getInstance().gold_rg);
        icon_gold.setPosition(250, 1030);
        icon_gold.setTouchable(Touchable.disabled);

        MyButton btn_ok = new MyButton(ResourceManager.getInstance().btn_ok_rg, pref) {
            @Override
            protected void clicked() {
                // Slides up one screen height over 0.2 s, then detaches and calls hide, so hide
                // runs after the shop has left the stage.
                GroupShop.this.addAction(
                        Actions.sequence(
                                Actions.moveBy(0, Global.HEIGHT_CAM, 0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        GroupShop.this.remove();
                                        GroupShop.this.hide();
                                    }
                                })
                        )
                );
            }
        };
        btn_ok.setPosition((Global.WIDTH_CAM - btn_ok.getWidth()) / 2, 130);

        GroupItem item1 = new GroupItem(1) {
            @Override
            protected void clicked() {
                // The 200 must match the "200" label built by GroupItem(1); they are written
                // separately. Example: 350 gold buys one and leaves 150, while 150 gold makes the
                // click do nothing.
                if (pref.getGold() >= 200) {
                    pref.putBuyOne(pref.getBuyOne() + 1);
                    pref.putGold(pref.getGold() - 200);

                    lb_gold_current.setText(pref.getGold() + "");
                }
            }
        };

        GroupItem item2 = new GroupItem(2) {
            @Override
            protected void clicked() {
                // Same check at 500 gold, matching the label for type 2; type 3 below uses the
                // same price.
                if (pref.getGold() >= 500) {
                    pref.putBuyRow(pref.getBuyRow() + 1);
                    pref.putGold(pref.getGold() - 500);

                    lb_gold_current.setText(pref.getGold() + "");
                }
            }
        };

        GroupItem item3 = new GroupItem(3) {
            @Override
            protected void clicked() {
                if (pref.getGold() >= 500) {
                    pref.putBuyColumn(pref.getBuyColumn() + 1);
                    pref.putGold(pref.getGold() - 500);

                    lb_gold_current.setText(pref.getGold() + "");
                }
            }
        };

        GroupItem item4 = new GroupItem(4) {
            @Override
            protected void clicked() {
                // 600 gold, matching the label for type 4.
                if (pref.getGold() >= 600) {
                    pref.putBuyTheSame(pref.getBuyTheSame() + 1);
                    pref.putGold(pref.getGold() - 600);

                    lb_gold_current.setText(pref.getGold() + "");
                }
            }
        };

        // Each pack passes its index to inappPurchase. GroupGetGold labels index 0 to 3 as 3000,
        // 10000, 30000 and 100000 gold.
        GroupGetGold getGold0 = new GroupGetGold(0) {
            @Override
            protected void clicked(int type) {
                inappPurchase(type);
            }
        };

        GroupGetGold getGold1 = new GroupGetGold(1) {
            @Override
            protected void clicked(int type) {
                inappPurchase(type);
            }
        };

        GroupGetGold getGold2 = new GroupGetGold(2) {
            @Override
            protected void clicked(int type) {
                inappPurchase(type);
            }
        };

        GroupGetGold getGold3 = new GroupGetGold(3) {
            @Override
            protected void clicked(int type) {
                inappPurchase(type);
            }
        };

        // Camera-unit grid: three items in the top row at y 800, the fourth item and two packs at
        // y 530, and the last two packs centered lower at y 260.
        item1.setPosition(30, 800);
        item2.setPosition(270, item1.getY());
        item3.setPosition(510, item1.getY());
        item4.setPosition(30, 530);

        getGold0.setPosition(270, item4.getY());
        getGold1.setPosition(510, item4.getY());

        getGold2.setPosition(130, 260);
        getGold3.setPosition(390, getGold2.getY());

        // Add order sets draw order: background first, OK button last so it sits on top.
        addActor(bg);
        addActor(lb_gold_current);
        addActor(icon_gold);

        addActor(item1);
        addActor(item2);
        addActor(item3);
        addActor(item4);

        addActor(getGold0);
        addActor(getGold1);
        addActor(getGold2);
        addActor(getGold3);

        addActor(btn_ok);
    }

    /**
     * Receives a pack index from 0 to 3. It is empty here, so packs have no effect unless a
     * subclass overrides it.
     */
    protected void inappPurchase(int type) {

    }

    /**
     * Called right after the shop removes itself from the stage; it is empty unless overridden.
     */
    protected void hide () {

    }

    /**
     * Jumps one screen height up, then falls to 0,0 over 0.5 s with a bouncing ease. The action
     * can be queued before the actor is added because actions only run when the stage acts.
     */
    public void show (Stage stage) {
        addAction(
                Actions.sequence(
                        Actions.moveTo(0, Global.HEIGHT_CAM),
                        Actions.moveTo(0, 0, 0.5f, Interpolation.bounce)
                )
        );
        stage.addActor(this);
    }

    /**
     * Lets callers update the label after gold changes outside this panel.
     */
    public void refreshGold () {
        lb_gold_current.setText(pref.getGold() + "");
    }

    /**
     * Booster tile. The type picks the icon and price label, and taps go to the overridable
     * clicked.
     */
    class GroupItem extends Group {

        public GroupItem (int type) {
            Image bg = new Image(ResourceManager.getInstance().item_bg_shop);
            // A centered origin makes the tap pulse grow from the middle rather than the
            // lower-left corner.
            bg.setOrigin(Align.center);
            bg.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Grows to 1.1 over 0.2 s, fires clicked, then shrinks back over 0.2 s. A
                    // purchase therefore lands about 0.2 s after the tap, and each tap adds its
                    // own sequence and triggers one clicked call.
                    bg.addAction(
                            Actions.sequence(
                                    Actions.scaleTo(1.1f, 1.1f, 0.2f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            GroupItem.this.clicked();
                                        }
                                    }),
                                    Actions.scaleTo(1, 1, 0.2f)
                            )
                    );
                }
            });

            Image icon_gold = new Image(ResourceManager.getInstance().gold_rg);
            icon_gold.setPosition(110, 10);
            icon_gold.setTouchable(Touchable.disabled);

            Image icon_item = null;
            Label price = null;

            // type must be 1 to 4. Any other value leaves icon_item and price null, and the
            // setPosition calls below throw NullPointerException.
            switch (type) {
                case 1:
                    icon_item = new Image(ResourceManager.getInstance().buy_one_rg);
                    price = new Label("200", ResourceManager.getInstance().fontStyle);
                    break;
                case 2:
                    icon_item = new Image(ResourceManager.getInstance().buy_row_rg);
                    price = new Label("500", ResourceManager.getInstance().fontStyle);
                    break;
                case 3:
                    icon_item = new Image(ResourceManager.getInstance().buy_column_rg);
                    price = new Label("500", ResourceManager.getInstance().fontStyle);
                    break;
                case 4:
                    icon_item = new Image(ResourceManager.getInstance().buy_same_rg);
                    price = new Label("600", ResourceManager.getInstance().fontStyle);
                    break;
            }

            icon_item.setPosition(30, 85);
            // Icons and labels ignore touches, so a tap anywhere on the tile reaches the
            // background's listener.
            icon_item.setTouchable(Touchable.disabled);

            price.setPosition(20, 20);
            price.setTouchable(Touchable.disabled);

            addActor(bg);
            addActor(icon_item);
            addActor(icon_gold);
            addActor(price);
        }

        /**
         * Empty here; GroupShop's anonymous subclasses supply the purchase logic.
         */
        protected void clicked () {

        }
    }

    /**
     * Gold pack tile with the same tap pulse as GroupItem, but it passes its constructor type back
     * to clicked.
     */
    class GroupGetGold extends Group {

        public GroupGetGold (final int type) {
            Image bg = new Image(ResourceManager.getInstance().item_bg_shop);
            bg.setOrigin(Align.center);
            bg.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    bg.addAction(
                            Actions.sequence(
                                    Actions.scaleTo(1.1f, 1.1f, 0.2f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            GroupGetGold.this.clicked(type);
                                        }
                                    }),
                                    Actions.scaleTo(1, 1, 0.2f)
                            )
                    );
                }
            });

            Image icon_gold = new Image(ResourceManager.getInstance().gold_rg);
            icon_gold.setPosition(50, 10);
            icon_gold.setTouchable(Touchable.disabled);

            Label infoGold = new Label("Get", ResourceManager.getInstance().font2Style);
            infoGold.setPosition(35, 130);
            infoGold.setTouchable(Touchable.disabled);

            // An unknown type keeps gold at 0, so the label reads "+0" instead of failing.
            int gold = 0;
            switch (type) {
                case 0:
                    gold = 3000;
                    break;
                case 1:
                    gold = 10000;
                    break;
                case 2:
                    gold = 30000;
                    break;
                case 3:
                    gold = 100000;
                    break;
            }

            Label info = new Label("+" + gold, ResourceManager.getInstance().fontStyle);
            info.setPosition(5, 90);
            info.setTouchable(Touchable.disabled);

            addActor(bg);
            addActor(icon_gold);
            addActor(info);
            addActor(infoGold);
        }

        /**
         * Receives the type given to the constructor; it is empty unless overridden.
         */
        protected void clicked (int type) {

        }
    }

}
