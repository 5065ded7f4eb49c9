/*
 * Checks the memory game: winning the first level by matching its two pairs, the step and time
 * digits, the pause dialog's level buttons, the release of the tap sound and the dealing of
 * shuffled pairs. Each test opens the game itself through open() rather than in setup, so it can
 * change the shared App state first; the board is read by its child order and results by the
 * latest shown dialog.
 */
package com.er.tong.dongwu.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Memory game. The board's children are, in order: pause, time label, four time digits,
 * colon, steps label, four step digits, the ad box, then the cards, whose view ids are 0..n-1.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {
    /**
     * Holds gameSelected and GamePass, which tests set before opening and check after clicks.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private ActivityController<MemoryGame> controller;
    private MemoryGame game;
    private ViewGroup board;

    @Before
    public void knowEveryMediaSource() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void open() {
        controller = Robolectric.buildActivity(MemoryGame.class).setup();
        game = controller.get();
        board = game.findViewById(R.id.game_menu_laoyout);
    }

    @After
    public void destroy() {
        // randomizeDealsEachCardTwice never opens the game, so there may be nothing to destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Resource id that a board child's background was created from, used to read the time and step
     * digits.
     */
    private int background(int child) {
        return shadowOf(board.getChildAt(child).getBackground()).getCreatedFromResId();
    }

    @Test
    public void matchingBothPairsWinsTheFirstLevel() {
        open();
        View[] cards = new View[4];
        for (int i = 0; i < 4; i++) {
            cards[i] = game.findViewById(i);
        }
        int attempts = 0;
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                // Only pairs whose two cards are still clickable are tried, since a matched pair
                // stops being clickable while a mismatch leaves both in play.
                if (cards[i].isClickable() && cards[j].isClickable()) {
                    cards[i].performClick();
                    cards[j].performClick();
                    attempts++;
                    // Child 11 is the last step digit and the time_ drawables are expected to have
                    // consecutive ids. Four cards need at most four attempts: 0-1 and 0-2 miss,
                    // 0-3 matches, then 1-2 must match, so the digit never passes 9.
                    assertEquals(R.drawable.time_0 + attempts, background(11));
                }
            }
        }
        for (View card : cards) {
            assertFalse(card.isClickable());
        }
        // Child 10, the tens step digit, stays at zero for the same reason.
        assertEquals(R.drawable.time_0, background(10));
        ResultDialog win = (ResultDialog) ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.img_win, shadowOf(((ImageView) win.findViewById(R.id.dialog_title)).getDrawable()).getCreatedFromResId());
        // The first level's win dialog hides the previous button; its next button stores 23 in
        // gameSelected and starts the game again.
        assertEquals(View.INVISIBLE, win.getPrevButton().getVisibility());
        win.getNextButton().performClick();
        assertEquals(23, app.gameSelected);
        assertEquals(MemoryGame.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapSoundIsReleasedWhenItEnds() {
        open();
        List<MediaPlayer> created = new ArrayList<>();
        // Registered after opening so that the first player captured is the one the card tap
        // creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        game.findViewById(0).performClick();
        shadowOf(created.get(0)).invokeCompletionListener();
        // The player must be released once its playback completes, which the shadow shows as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());
    }

    @Test
    public void pauseDialogUnlocksLevelsUpToGamePass() {
        // Set before open() so the pause dialog is built with three passed levels.
        app.GamePass = 3;
        open();
        board.getChildAt(0).performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.btn_pass_1, R.id.btn_pass_2, R.id.btn_pass_3, R.id.btn_pass_4, R.id.btn_pass_5, R.id.btn_pass_6};
        for (int n = 0; n < 6; n++) {
            // Level buttons up to GamePass are clickable and the rest are not; with 3 that is
            // buttons 1 to 3.
            assertEquals(n < 3, pause.findViewById(buttons[n]).isClickable());
        }
        pause.findViewById(R.id.btn_pass_3).performClick();
        // Choosing level 3 stores 34 in gameSelected, restarts the game and finishes this one.
        assertEquals(34, app.gameSelected);
        assertEquals(MemoryGame.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void countdownShowsMinutesAndSecondsAndTimeOutFails() {
        open();
        // The message's what is the seconds left: 75 is 1 minute 15 seconds, drawn as 0, 1, 1, 5
        // in children 2 to 5.
        game.handler.handleMessage(Message.obtain(game.handler, 75));
        assertEquals(R.drawable.time_0, background(2));
        assertEquals(R.drawable.time_1, background(3));
        assertEquals(R.drawable.time_1, background(4));
        assertEquals(R.drawable.time_5, background(5));

        // Zero seconds left ends the level with the fail dialog, whose next button is hidden.
        game.handler.handleMessage(Message.obtain(game.handler, 0));
        ResultDialog fail = (ResultDialog) ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.img_fail, shadowOf(((ImageView) fail.findViewById(R.id.dialog_title)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, fail.getNextButton().getVisibility());
    }

    @Test
    public void randomizeDealsEachCardTwice() {
        // Pair counts from 2 up to 22; at 22 all 44 card ids from 0 to 43 are dealt.
        for (int pairs : new int[] {2, 3, 6, 8, 10, 15, 22}) {
            Cards cards = new Cards();
            cards.randomize(pairs);
            assertEquals(2 * pairs, cards.randomizedCards.size());
            Map<Integer, Integer> seen = new HashMap<>();
            for (int id : cards.randomizedCards) {
                assertTrue(id >= 0 && id < 44);
                seen.merge(id, 1, Integer::sum);
            }
            // Exactly pairs distinct ids, each seen twice, means every card has exactly one
            // partner.
            assertEquals(pairs, seen.size());
            for (int count : seen.values()) {
                assertEquals(2, count);
            }
        }
    }
}
