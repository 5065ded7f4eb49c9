/*
 * Drives the app's main menu and side screens in Robolectric and checks what a user meets: the
 * four menu buttons, where they sit and what they open, the exit prompt and the about box, the
 * More products grid and its store links, and whether the quiz gets an ad banner with and without
 * a network. Each test builds its own activity, and startMainMenu goes through the manifest's
 * launch intent.
 */
package com.er.tong.dongwu.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.er.tong.dongwu.h.extra.NetworkDetector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Start and main menu, More products, ads and network detection. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void knowEveryMediaSource() {
        // Gives every data source a 1000 ms length and no preparation delay, so any clip the app
        // sets on a MediaPlayer can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private MainMenu startMainMenu() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher is not MainMenu, since every check here assumes
        // that screen.
        assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainMenu.class, launch).setup().get();
    }

    @Test
    public void launcherPlacesFourScaledButtonsThatOpenTheirScreens() throws Exception {
        MainMenu menu = startMainMenu();
        ViewGroup layout = menu.findViewById(R.id.mainmenu_lay);
        assertEquals(4, layout.getChildCount());
        int width = menu.getWindowManager().getDefaultDisplay().getWidth();
        Class<?>[] screens = {ContentPage.class, com.er.tong.dongwu.h.Test.class, MemoryGame.class, MoreProducts.class};
        for (int i = 0; i < 4; i++) {
            // The buttons' view ids are their indices 0 to 3, which also index MAIN_MENU_ITEM and
            // screens.
            View button = menu.findViewById(i);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
            // Values laid out for a width of 800 are scaled by screen width, multiplying first and
            // dividing last; for example 100 on a 1280-wide screen gives 100 * 1280 / 800 = 160.
            assertEquals(MainMenuparamter.MAIN_MENU_ITEM[i][0] * width / 800, params.leftMargin);
            assertEquals(MainMenuparamter.MAIN_MENU_ITEM[i][2] * width / 800, params.width);
            button.performClick();
            // Taking the next started intent removes it from the queue, so each pass sees only the
            // intent of the button it just clicked.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeExitAndAboutShowsInfo() throws Exception {
        MainMenu menu = startMainMenu();
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertFalse(menu.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button listener is delivered as a message on the main looper, so the looper
        // is run before checking that the activity finishes.
        ShadowLooper.idleMainLooper();
        assertTrue(menu.isFinishing());

        // A new menu is started because the first one is already finishing.
        menu = startMainMenu();
        Menu options = shadowOf(menu).getOptionsMenu();
        assertNotNull(options.findItem(R.id.exit));
        options.performIdentifierAction(R.id.about, 0);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(context.getString(R.string.info), message.getText().toString());
    }

    @Test
    public void moreProductsItemOpensItsMarketPage() {
        MoreProducts more = Robolectric.buildActivity(MoreProducts.class).setup().get();
        GridView grid = more.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals(context.getString(R.string.more_product2),
                ((TextView) item.findViewById(R.id.tv_gridview_item)).getText().toString());
        grid.performItemClick(item, 1, 1);
        Intent market = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.er.tong.jiaotong", market.getDataString());

        // Without a store on the device the tap is ignored instead of closing the screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(item, 1, 1);
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, so no intent is recorded.
        assertNull(shadowOf(more).getNextStartedActivity());
        assertFalse(more.isFinishing());
    }

    @Test
    public void bannerIsAddedOnlyWithANetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity service starts with a connected active network.
        assertTrue(NetworkDetector.detect(context));
        assertEquals(1, bannerCount());

        // A null active network makes detect return false through its null check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(NetworkDetector.detect(context));
        assertEquals(0, bannerCount());
    }

    private int bannerCount() {
        // A fresh quiz is built on each call so the banner is decided with the network state of
        // that moment, then destroyed so nothing carries into the next call.
        ActivityController<com.er.tong.dongwu.h.Test> quiz = Robolectric.buildActivity(com.er.tong.dongwu.h.Test.class).setup();
        int count = ((ViewGroup) quiz.get().findViewById(R.id.lay_baidu)).getChildCount();
        quiz.pause().stop().destroy();
        return count;
    }
}
