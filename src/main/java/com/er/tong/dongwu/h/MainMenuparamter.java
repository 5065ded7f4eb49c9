/*
 * Holds the main-menu layout table in 800x480 design pixels, with each row giving left, top,
 * width, height, a drawable and a view id, plus SelectID, which MainMenu writes.
 */
package com.er.tong.dongwu.h;

public class MainMenuparamter {
	/* 界面的默认参数，实际手机屏幕与默认屏幕的换算在使用时换算 */
	public static final int DEFAULT_WIDTH = 800;
	public static final int DEFAULT_HEIGHT = 480;
	public static int SelectID = -1;

	/* 主菜单使用的图片资源 */
	// 菜单的位置，大小，图片和Id
	public static final int MAIN_MENU_ITEM[][] = { { 134, 37, 265, 198, R.drawable.menu_study, 0 }, // 学习
			{ 406, 37, 265, 198, R.drawable.menu_test, 1 }, // 测试
			{ 134, 246, 265, 198, R.drawable.menu_memory, 2 }, // 记忆
			{ 406, 246, 265, 198, R.drawable.menu_more, 3 }, };

}
