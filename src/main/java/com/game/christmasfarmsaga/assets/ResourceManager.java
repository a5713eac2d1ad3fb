/*
 * Loads, fetches and unloads the game's textures, atlases, fonts, sounds, music, particle effects
 * and Spriter data, grouped by screen state. One lazily created instance owns an AssetManager that
 * also knows loaders for DataSpriter and ParticleEffect files. A caller queues a screen's assets
 * with load and lets the AssetManager finish loading. It then calls get, which copies the loaded
 * assets into public fields, and later calls unload with the same state to release those paths.
 * Game and Design share a single in-game asset set.
 */
package com.game.christmasfarmsaga.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.screens.ScreenManager;
import com.game.christmasfarmsaga.utils.spriter.DataSpriter;
import com.game.christmasfarmsaga.utils.spriter.DataSpriterLoader;

public class ResourceManager {
	/**
	 * Every load, get and unload here goes through this AssetManager. It counts references, so a
	 * path queued twice needs two unloads before it is freed.
	 */
	public AssetManager assetManager;
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static ResourceManager shared;
	
	/**
	 * The constructor is private, so getInstance is the only way to obtain an instance.
	 */
	private ResourceManager() {
		assetManager = new AssetManager();

		// use assetmanager who knows loaders like atlas, libgdx assets and this game specific assets
		assetManager.setLoader( DataSpriter.class , new DataSpriterLoader( new InternalFileHandleResolver() ) );
		// Registers a ParticleEffectLoader that resolves against internal files for
		// ParticleEffect.class, replacing any loader already set for that type.
		assetManager.setLoader( ParticleEffect.class, new ParticleEffectLoader(new InternalFileHandleResolver()) );
	}

	/**
	 * Returns the single instance, creating it and its AssetManager on the first call.
	 */
	public static ResourceManager getInstance() {
		if (shared == null)
			shared = new ResourceManager();
		return shared;
	}

	/**
	 * Only queues the assets; none can be fetched until the AssetManager has finished loading
	 * them, for example through update or finishLoading.
	 */
	public void load(ScreenManager.StateScreen screen) {
		switch (screen) {
			case Start:
				assetManager.load("entities/nv_dan_truyen.pack", TextureAtlas.class);
				assetManager.load("entities/nv_dantruyen.scml" , DataSpriter.class );
				assetManager.load("bg/bg_begin.jpg", Texture.class);
				assetManager.load("items/bg_setting.png", Texture.class);
				assetManager.load("items/items_start.pack", TextureAtlas.class);
                assetManager.load("effects/snow.p",ParticleEffect.class);
				// One parameter object serves both fonts, so both get linear min and mag filtering
				// and stay smooth when scaled.
				BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
				parameter.magFilter = Texture.TextureFilter.Linear;
				parameter.minFilter = Texture.TextureFilter.Linear;
				assetManager.load("fonts/font.fnt", BitmapFont.class, parameter);
				assetManager.load("fonts/font2.fnt", BitmapFont.class, parameter);
				assetManager.load("sounds/clicked.wav", Sound.class);
				assetManager.load("sounds/music_begin.mp3",Music.class);
				break;
			case Menu:
				assetManager.load("bg/menu_1.jpg", Texture.class);
				assetManager.load("bg/menu_2.jpg", Texture.class);
				assetManager.load("bg/menu_3.jpg", Texture.class);
				assetManager.load("bg/menu_4.jpg", Texture.class);
				assetManager.load("sounds/music_menu.mp3" , Music.class);
				assetManager.load("effects/hieu_ung.p" , ParticleEffect.class);
				break;
			case Game:
                loadResourceInGame();
                break;
			// Design queues the same in-game set as Game, and get and unload mirror this pairing.
			case Design:
                loadResourceInGame();
				break;
			// Any state not listed queues nothing.
			default:
				break;
		}
	}

    /**
     * Every path fetched in getResourceInGame has to be queued here, because AssetManager.get
     * throws for a path that was not loaded.
     */
    private void loadResourceInGame() {
        assetManager.load("entities/entity.scml", DataSpriter.class);
        assetManager.load("entities/entity.pack", TextureAtlas.class);
        assetManager.load("effects/special1.p", ParticleEffect.class);
        assetManager.load("effects/special-column.p", ParticleEffect.class);
        assetManager.load("effects/special-row.p" , ParticleEffect.class);
        assetManager.load("effects/ca.p", ParticleEffect.class);
        assetManager.load("effects/create-special.p", ParticleEffect.class);
        assetManager.load("effects/readyendgame.p" , ParticleEffect.class);
        assetManager.load("effects/star.p" , ParticleEffect.class);

        assetManager.load("bg/bg_game.jpg", Texture.class);
        assetManager.load("items/items.pack", TextureAtlas.class);
        // timer.wav is loaded as Music rather than Sound, and getResourceInGame sets it to loop.
        assetManager.load("sounds/timer.wav", Music.class);
        assetManager.load("sounds/bg_game.mp3", Music.class);
        assetManager.load("sounds/an_quan.wav", Sound.class);
        assetManager.load("sounds/eat_level2.wav", Sound.class);
        assetManager.load("sounds/eat_level3.wav", Sound.class);
		assetManager.load("sounds/gameover.mp3" , Sound.class);
		assetManager.load("sounds/win.mp3" , Sound.class);
		assetManager.load("sounds/star.mp3" , Sound.class);
    }


    /**
     * Releases one reference for each path of the screen's set. The list for each state has to
     * match what load queued for it.
     */
    public void unload(ScreenManager.StateScreen screen) {
		switch (screen) {
			case Start:
				assetManager.unload("bg/bg_begin.jpg");
				assetManager.unload("items/items_start.pack");
				assetManager.unload("items/bg_setting.png");
				assetManager.unload("effects/snow.p");
				assetManager.unload("entities/nv_dan_truyen.pack");
				assetManager.unload("entities/nv_dantruyen.scml");
				assetManager.unload("fonts/font.fnt");
				assetManager.unload("fonts/font2.fnt");
				assetManager.unload("sounds/clicked.wav");
				assetManager.unload("sounds/music_begin.mp3");
				break;
			case Menu:
				assetManager.unload("bg/menu_1.jpg");
				assetManager.unload("bg/menu_2.jpg");
				assetManager.unload("bg/menu_3.jpg");
				assetManager.unload("bg/menu_4.jpg");
				assetManager.unload("sounds/music_menu.mp3");
				assetManager.unload("effects/hieu_ung.p");
				break;
			// Design loaded the same in-game set as Game, so it unloads the same.
			case Design:
            case Game:
                assetManager.unload("bg/bg_game.jpg");
                assetManager.unload("items/items.pack");
                assetManager.unload("entities/entity.scml");
                assetManager.unload("entities/entity.pack");
                assetManager.unload("effects/special1.p");
                assetManager.unload("effects/special-column.p");
                assetManager.unload("effects/special-row.p");
                assetManager.unload("effects/create-special.p");
                assetManager.unload("effects/ca.p");
				assetManager.unload("effects/readyendgame.p");
                assetManager.unload("effects/star.p");
                assetManager.unload("sounds/timer.wav");
                assetManager.unload("sounds/bg_game.mp3");
                assetManager.unload("sounds/an_quan.wav");
                assetManager.unload("sounds/eat_level2.wav");
                assetManager.unload("sounds/eat_level3.wav");
				assetManager.unload("sounds/gameover.mp3");
				assetManager.unload("sounds/win.mp3");
				assetManager.unload("sounds/star.mp3");
                break;
			default:
				break;
		}
	}

	/**
	 * Must run only after the same screen's assets have finished loading. Each call overwrites the
	 * public fields filled by an earlier call for that screen.
	 */
	public void get(ScreenManager.StateScreen screen) {
		switch (screen) {
			case Start:
				getResourceStart();
				break;
			case Menu:
				getResourceMenu();
				break;
            case Game:
                getResourceInGame();
                break;
			case Design:
                getResourceInGame();
				break;
			default:
				break;
		}
	}

	/**
	 * Built from the "time" atlas region, so the timer bar can stretch without distorting its
	 * edges.
	 */
	public NinePatch time_patch;
	public ParticleEffect effect_menu , effect_create_special , effect_special1 , effect_special_column ,
			effect_special_row , effect_ready_end_game , effect_star ;
    /**
     * Holds one removal effect per fruit type, indexed the same way as fruits_rg.
     */
    public ParticleEffect[] effects_remove ;

	/**
	 * Holds one region per entity type, indexed from 0 to Global.length_type_entity - 1.
	 */
	public TextureRegion[] fruits_rg ;
	public Texture bg_game_tex , bg_menu_1_tex , bg_menu_2_tex , bg_menu_3_tex , bg_menu_4_tex;
	public TextureRegion o1_rg , o2_rg , joint_rg , bg_bar_above_rg ,bg_bar_below_rg, buy_one_rg,
			buy_row_rg , buy_column_rg ,buy_same_rg;
	public TextureRegion bar_time_rg , bar_contain_info;
	public TextureRegion bg_end_game , icon_win_rg , icon_over_rg;
	public TextureRegion bg_ready_rg , bg_confirm_rg ,hand_rg;
	public TextureRegion btn_replay , btn_next , btn_cancel_confirm_rg , btn_confirm_rg , btn_ok_rg , arrow_select_rg;
	public TextureRegion  item_bg_shop , gold_rg;
	public DataSpriter entittiesSpriter;
    public TextureAtlas entitiesAtlas;
	public Music music_bg_ingame , music_timer , music_menu;
	public Sound sound_eat_normal , sound_eat_special1 , sound_eat_special2;
	public Sound sound_win , sound_gameover , sound_star;

	/**
	 * findRegion returns null for a name missing from the atlas, so a region absent from
	 * items.pack leaves its field null rather than failing here.
	 */
	private void getResourceInGame() {
        bg_game_tex = assetManager.get("bg/bg_game.jpg");
		// Linear filtering smooths the background when the viewport scales it.
		bg_game_tex.setFilter(Texture.TextureFilter.Linear , Texture.TextureFilter.Linear);
        TextureAtlas items_atlas = assetManager.get("items/items.pack");
        o1_rg = items_atlas.findRegion("o1");
        o2_rg = items_atlas.findRegion("o2");
        joint_rg = items_atlas.findRegion("join-bar");
		bg_bar_above_rg = items_atlas.findRegion("bg_nen_tren");
		bg_bar_below_rg = items_atlas.findRegion("bg_nen_duoi");
		buy_one_rg = items_atlas.findRegion("item_1_qua");
		buy_row_rg = items_atlas.findRegion("item_ngang");
		buy_column_rg = items_atlas.findRegion("item_doc");
		buy_same_rg = items_atlas.findRegion("item_cung_loai");
		bar_contain_info = items_atlas.findRegion("khung1");
		bar_time_rg = items_atlas.findRegion("bar_time");
		// createPatch needs the "time" region to carry nine-patch split data in the atlas.
		time_patch = items_atlas.createPatch("time");
		bg_end_game = items_atlas.findRegion("bg_endgame");
		icon_win_rg = items_atlas.findRegion("win");
		icon_over_rg = items_atlas.findRegion("over");
		btn_replay = items_atlas.findRegion("btn_replay");
		btn_next = items_atlas.findRegion("btn_next");
		bg_ready_rg = items_atlas.findRegion("bg_ready");
		item_bg_shop = items_atlas.findRegion("bg_item_shop");
		btn_ok_rg = items_atlas.findRegion("btn_ok");
		gold_rg = items_atlas.findRegion("gold");
		bg_confirm_rg = items_atlas.findRegion("bg_confirm");
		btn_cancel_confirm_rg  = items_atlas.findRegion("btn_cancel");
		btn_confirm_rg = items_atlas.findRegion("btn_confirm");
		arrow_select_rg = items_atlas.findRegion("thanh");
		hand_rg = items_atlas.findRegion("hand");
		entitiesAtlas = assetManager.get("entities/entity.pack");
		entittiesSpriter = assetManager.get( "entities/entity.scml" );
		effect_special1 = assetManager.get("effects/special1.p");
		effect_special_column = assetManager.get("effects/special-column.p");
		effect_special_row = assetManager.get("effects/special-row.p");
		effect_create_special = assetManager.get("effects/create-special.p");
		effect_star = assetManager.get("effects/star.p");
		this.fruits_rg = new TextureRegion[Global.length_type_entity];
        int i;
        // Region names are the type indices as strings: with 5 types the loop looks up "0", "1",
        // "2", "3" and "4".
        for (i = 0; i < fruits_rg.length; i++) {
            fruits_rg[i] = items_atlas.findRegion(i+"");
        }
        // one copy of the removal effect per fruit, each using that fruit's sprite
        effects_remove = new ParticleEffect[Global.length_type_entity];
		// Slot 0 starts as the shared managed effect. The loop's first step replaces it with a
		// copy, so setSprites only ever changes copies and the managed asset keeps its original
		// sprite. The array must have the same length as fruits_rg, because each copy takes the
		// sprite at the same index.
		effects_remove[0] = assetManager.get("effects/ca.p");
		// With 3 types, i = 0 copies the managed effect into slot 0 and gives it fruit 0's sprite.
		// i = 1 and i = 2 then copy slot 0, which is already a copy, and swap in sprite 1 or 2.
		// Only emitter 0 gets the fruit sprite; any other emitters keep the sprites they were
		// copied with.
		for (i = 0; i < effects_remove.length; i++) {
			effects_remove[i] = new ParticleEffect(effects_remove[0]);
			effects_remove[i].getEmitters().get(0).setSprites(Array.with(new Sprite(fruits_rg[i])));
		}
		effect_ready_end_game = assetManager.get("effects/readyendgame.p");

        music_bg_ingame = assetManager.get( "sounds/bg_game.mp3" );
		// Both in-game music tracks loop until they are stopped.
		music_bg_ingame.setLooping(true);
		music_timer = assetManager.get( "sounds/timer.wav" );
		music_timer.setLooping(true);
        sound_eat_normal = assetManager.get( "sounds/an_quan.wav" );
        sound_eat_special1 = assetManager.get( "sounds/eat_level2.wav" );
        sound_eat_special2 = assetManager.get( "sounds/eat_level3.wav" );
		sound_gameover = assetManager.get("sounds/gameover.mp3");
		sound_win = assetManager.get("sounds/win.mp3");
		sound_star = assetManager.get("sounds/star.mp3");
    }
	/**
	 * Type 0 plays the normal eat sound and types 1 and 2 play the two special ones; any other
	 * value plays nothing. The sound fields stay null until getResourceInGame has run.
	 */
	public void playEat(int type){
	switch (type){
		case 0:
			sound_eat_normal.play();
			break;
		case 1:
			sound_eat_special1.play();
			break;
		case 2:
			sound_eat_special2.play();
			break;
	}}

	/**
	 * Fetches the four menu backgrounds, the looping menu music and the menu particle effect. All
	 * of them must have been queued by load(Menu) and finished loading.
	 */
	private void getResourceMenu() {
		bg_menu_1_tex = assetManager.get("bg/menu_1.jpg");
		bg_menu_2_tex = assetManager.get("bg/menu_2.jpg");
		bg_menu_3_tex = assetManager.get("bg/menu_3.jpg");
		bg_menu_4_tex = assetManager.get("bg/menu_4.jpg");
		music_menu =  assetManager.get("sounds/music_menu.mp3");
		music_menu.setLooping(true);
		effect_menu = assetManager.get("effects/hieu_ung.p");
	}
	/**
	 * The start-screen fields below are filled by getResourceStart and stay valid until
	 * unload(Start).
	 */
	public Texture bg_start , bg_setting_tex;
	public TextureRegion logo_rg , btn_play_rg , btn_play_in_menu_unlock_rg, btn_setting_rg , star_dark_rg , star_light_rg ,btn_offMusic ,btn_onMusic , btn_offSound , btn_onSound , btn_back_game , btn_exit_rg , bg_exit , btn_quit , btn_play_in_menu_lock_rg , btn_playOn,btn_endGame,btn_achievement , btn_more_rg;
	public TextureRegion bg_dark_rg;
	public TextureAtlas character_atlas;
	public BitmapFont font ,font2;
	public Label.LabelStyle fontStyle , font2Style;
	public Sound sound_clicked;
	public Music music_start;
	public ParticleEffect snow_effect;
	public DataSpriter character_data;
	/**
	 * Unlike the other getters, this one also builds objects: two new LabelStyle instances,
	 * created on each call.
	 */
	private void getResourceStart() {
		bg_start = assetManager.get("bg/bg_begin.jpg");
		// Linear filtering keeps the start background smooth when it is scaled.
		bg_start.setFilter(Texture.TextureFilter.Linear , Texture.TextureFilter.Linear );
                // Every start-screen button, star and panel region comes from this one atlas.
                TextureAtlas items = assetManager.get("items/items_start.pack");
		logo_rg = items.findRegion("logo");
		btn_play_rg = items.findRegion("btn_play");
		btn_play_in_menu_unlock_rg = items.findRegion("btn_menu1");
		btn_play_in_menu_lock_rg = items.findRegion("btn_menu2");
		btn_setting_rg = items.findRegion("btn_setting");
		star_dark_rg = items.findRegion("star-dark");
		star_light_rg = items.findRegion("star-light");
		btn_exit_rg = items.findRegion("exit");
		bg_dark_rg = items.findRegion("dark");

        bg_setting_tex = assetManager.get("items/bg_setting.png");
        bg_setting_tex.setFilter(Texture.TextureFilter.Linear , Texture.TextureFilter.Linear);
        btn_onMusic = items.findRegion("btn_onMusic");
        btn_offMusic = items.findRegion("btn_offMusic");
        btn_onSound = items.findRegion("btn_onSound");
        btn_offSound = items.findRegion("btn_offSound");
        btn_back_game = items.findRegion("btn_back");
        btn_quit = items.findRegion("btn_quit");
        btn_achievement = items.findRegion("Achievements");
		btn_more_rg = items.findRegion("more_game");
        bg_exit = items.findRegion("bg_exit");
		btn_playOn = items.findRegion("btn_play_on");
		btn_endGame = items.findRegion("btn_end_game");
		// The snow effect is the managed asset itself, not a copy, so anyone using it shares one
		// instance.
		snow_effect = assetManager.get("effects/snow.p");
		character_atlas = assetManager.get("entities/nv_dan_truyen.pack");
		character_data = assetManager.get("entities/nv_dantruyen.scml");
		font = assetManager.get("fonts/font.fnt");
		// Both label styles draw in white; the font decides only the glyph shapes.
		fontStyle = new Label.LabelStyle(font, Color.WHITE);
		font2 = assetManager.get("fonts/font2.fnt");
		font2Style = new Label.LabelStyle(font2, Color.WHITE);
		sound_clicked = assetManager.get("sounds/clicked.wav");
		music_start = assetManager.get("sounds/music_begin.mp3");
		// The start music loops until it is stopped.
		music_start.setLooping(true);

	}
}
