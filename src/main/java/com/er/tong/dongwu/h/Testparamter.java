/*
 * Holds fixed layout data: a reference screen size of 800 by 480, a table of 21 on-screen items
 * placed in that space, and a shared, changeable selection value.
 */
package com.er.tong.dongwu.h;

public class Testparamter {
    /**
     * Item coordinates stay inside this height; the lowest items start at y 270 and are 135 tall,
     * ending at 405.
     */
    public static final int DEFAULT_HEIGHT = 480;
    public static final int DEFAULT_WIDTH = 800;
    // Each row: x, y, width, height, drawable, item index
    public static final int[][] MAIN_MENU_ITEM = {new int[]{60, 12, 90, 90, R.drawable.btn_speaker, 0}, new int[]{264, 12, 90, 90, R.drawable.tag_right, 1}, new int[]{355, 20, 40, 60, R.drawable.img_0, 2}, new int[]{395, 20, 40, 60, R.drawable.img_0, 3}, new int[]{435, 20, 40, 60, R.drawable.img_0, 4}, new int[]{475, 20, 40, 60, R.drawable.img_0, 5}, new int[]{525, 12, 90, 90, R.drawable.tag_wrong, 6}, new int[]{611, 20, 40, 60, R.drawable.img_0, 7}, new int[]{651, 20, 40, 60, R.drawable.img_0, 8}, new int[]{691, 20, 40, 60, R.drawable.img_0, 9}, new int[]{731, 20, 40, 60, R.drawable.img_0, 10}, new int[]{88, 121, 135, 135, R.drawable.ipage_1, 11}, new int[]{250, 121, 135, 135, R.drawable.ipage_1, 12}, new int[]{412, 121, 135, 135, R.drawable.ipage_1, 13}, new int[]{575, 121, 135, 135, R.drawable.ipage_1, 14}, new int[]{88, 270, 135, 135, R.drawable.ipage_1, 15}, new int[]{250, 270, 135, 135, R.drawable.ipage_1, 16}, new int[]{412, 270, 135, 135, R.drawable.ipage_1, 17}, new int[]{575, 270, 135, 135, R.drawable.ipage_1, 18}, new int[]{5, 175, 76, 98, R.drawable.btn_left, 19}, new int[]{722, 175, 76, 98, R.drawable.btn_right, 20}};
    /**
     * Public and non-final, so any class can change it; it starts at -1, which matches none of the
     * item indices 0 to 20.
     */
    public static int SelectID = -1;
}
