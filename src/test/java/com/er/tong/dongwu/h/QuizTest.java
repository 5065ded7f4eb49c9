/*
 * Checks the picture quiz: each question plays a prompt and then its question clip, exactly one of
 * its eight cards is right, the right and wrong counters update, the next and previous controls
 * move over the 44 questions with wrap-around, and replaced or finished players are released.
 * Clips are told apart by their asset offsets, and quiz.mediaPlayer is read again after each
 * action because the quiz replaces it.
 */
package com.er.tong.dongwu.h;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Picture quiz. The view ids are the ones Testparamter gives: 11..18 are the cards. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private ActivityController<com.er.tong.dongwu.h.Test> controller;
    private com.er.tong.dongwu.h.Test quiz;

    @Before
    public void openQuiz() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Turns each asset descriptor into its offset, so question clips can be compared.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        controller = Robolectric.buildActivity(com.er.tong.dongwu.h.Test.class).setup();
        quiz = controller.get();
    }

    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    /**
     * Resource id that the view's current drawable was created from.
     */
    private int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private int digit(int id) {
        return imageOf((ImageView) quiz.findViewById(id));
    }

    /** The clip that plays after the prompt names the question being asked. */
    private void assertQuestionClip(int question) throws Exception {
        // Ending the prompt starts the question clip on the second player; question 2, for
        // example, uses date/page2_3cn.ogg.
        shadowOf(quiz.mediaPlayer).invokeCompletionListener();
        AssetFileDescriptor fd = quiz.getAssets().openFd("date/page" + question + "_3cn.ogg");
        assertEquals(DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength()),
                shadowOf(quiz.mediaPlayer1).getDataSource());
    }

    @Test
    public void oneOfEightCardsIsRightAndCountersAndNextFollow() throws Exception {
        assertQuestionClip(1);
        int right = 0;
        int wrong = 0;
        for (int id = 11; id <= 18; id++) {
            // Each card click shows a result dialog whose title image says right or wrong.
            quiz.findViewById(id).performClick();
            int title = imageOf((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title));
            if (title == R.drawable.result_right) {
                right++;
            } else {
                assertEquals(R.drawable.result_wrong, title);
                wrong++;
            }
        }
        assertEquals(1, right);
        assertEquals(7, wrong);
        // Views 2 to 5 show the right count and 7 to 10 the wrong count as four digit images each:
        // one right gives 0001 and seven wrong give 0007.
        assertArrayEquals(new int[] {R.drawable.img_0, R.drawable.img_0, R.drawable.img_0, R.drawable.img_1},
                new int[] {digit(2), digit(3), digit(4), digit(5)});
        assertArrayEquals(new int[] {R.drawable.img_0, R.drawable.img_0, R.drawable.img_0, R.drawable.img_7},
                new int[] {digit(7), digit(8), digit(9), digit(10)});

        ResultDialog dialog = (ResultDialog) ShadowDialog.getLatestDialog();
        Drawable dealt = ((ImageView) quiz.findViewById(11)).getDrawable();
        dialog.getNextButton().performClick();
        assertFalse(dialog.isShowing());
        // Next deals new cards, seen as a different drawable object on card 11, and asks question
        // 2.
        assertNotSame(dealt, ((ImageView) quiz.findViewById(11)).getDrawable());
        assertQuestionClip(2);
    }

    @Test
    public void prevFromTheFirstQuestionWrapsToTheLast() throws Exception {
        // View 19 goes back and view 20 forward; back from question 1 wraps to 44 and forward from
        // 44 wraps to 1.
        quiz.findViewById(19).performClick();
        assertQuestionClip(44);
        quiz.findViewById(20).performClick();
        assertQuestionClip(1);
    }

    /** A prompt that is replaced, and an answer sound that has ended, give back their players. */
    @Test
    public void replacedPromptsAndFinishedAnswerSoundsAreReleased() {
        // Each of views 0, 19 and 20 starts a new prompt, and the prompt it replaces must reach
        // END.
        for (int id : new int[] {0, 19, 20}) {
            MediaPlayer prompt = quiz.mediaPlayer;
            quiz.findViewById(id).performClick();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(prompt).getState());
        }
        List<MediaPlayer> created = new ArrayList<>();
        // Registered only now, so the first player captured is the answer sound the card click
        // makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        quiz.findViewById(11).performClick();
        MediaPlayer answer = created.get(0);
        shadowOf(answer).invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(answer).getState());

        ResultDialog dialog = (ResultDialog) ShadowDialog.getLatestDialog();
        for (View button : new View[] {dialog.getNextButton(), dialog.getPrevButton(), dialog.getReplayButton()}) {
            // Each dialog button also replaces the prompt, releasing the old one.
            MediaPlayer prompt = quiz.mediaPlayer;
            button.performClick();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(prompt).getState());
        }
    }
}
