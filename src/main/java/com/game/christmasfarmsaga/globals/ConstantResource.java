/*
 * Gathers the relative asset paths the game uses as public static string constants: music and
 * sound clips, bitmap fonts, background images, texture atlases with their SCML files, and
 * particle effect files. It has no logic, so changing a value here only changes which path is
 * handed to whatever reads the constant.
 */
package com.game.christmasfarmsaga.globals;

public class ConstantResource {
    public static final String music_menu = "sounds/music_menu.mp3";
    public static final String music_begin = "sounds/music_begin.mp3";
    public static final String font_path = "fonts/font.fnt";
    public static final String font_2_path = "fonts/font2.fnt";
    public static final String music_bg_ingame = "sounds/bg_game.mp3";
    public static final String game_bg_path = "bg/bg_game.jpg";
    public static final String begin_bg_path = "bg/bg_begin.jpg";
    /**
     * Entity and character graphics each have two entries, a .pack atlas path and an .scml path,
     * both under the entities folder.
     */
    public static final String entities_atlas_path = "entities/entity.pack";
    public static final String entities_scml_path = "entities/entity.scml";
    public static final String charecter_atlas_path = "entities/nv_dan_truyen.pack";
    public static final String charecter_scml_path = "entities/nv_dantruyen.scml";
    public static final String snow_effect_path = "effects/snow.p";
    public static final String sound_eat_nomal = "sounds/an_quan.wav";
    public static final String sound_eat_special1 = "sounds/eat_level2.wav";
    public static final String sound_eat_special2 = "sounds/eat_level3.wav";
    public static final String sound_click = "sounds/clicked.wav";
    public static final String music_timer = "sounds/timer.wav";

    /**
     * Effect paths end in .p and sit under effects/, like the snow, star, removal and end-of-game
     * effects elsewhere in this class.
     */
    public static final String effect_create_special  = "effects/create-special.p";
    public static final String effect_special_row   = "effects/special-row.p";
    public static final String effect_special_column   = "effects/special-column.p";
    public static final String effect_special1   = "effects/special1.p";
    public static final String effect_menu = "effects/hieu_ung.p";

    /**
     * Four menu backgrounds, numbered 1 to 4 in both the constant name and the file name.
     */
    public static final String menu_bg1_path = "bg/menu_1.jpg";
    public static final String menu_bg2_path = "bg/menu_2.jpg";
    public static final String menu_bg3_path = "bg/menu_3.jpg";
    public static final String menu_bg4_path = "bg/menu_4.jpg";

    public static final String items_atlas_path = "items/items.pack";
    public static final String items_start_path = "items/items_start.pack";
    public static final String bg_setting_path = "items/bg_setting.png";
    public static final String sound_win = "sounds/win.mp3";
    public static final String sound_star = "sounds/star.mp3";
    public static final String effect_star = "effects/star.p";
    public static final String sound_gameover = "sounds/gameover.mp3";
    public static final String effect_remove = "effects/ca.p";

    public static final String effect_ready_end_game = "effects/readyendgame.p";
}
