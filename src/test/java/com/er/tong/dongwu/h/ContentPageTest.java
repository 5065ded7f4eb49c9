/*
 * Checks the study pages: paging by the arrows and by the strip of page cards, the clip each page
 * plays, and the touch hotspots on the first page that play their own clips. Setup waits for the
 * page adapter to appear, and each test ends by destroying the activity.
 */
package com.er.tong.dongwu.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Study pages. */
@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {
    private ActivityController<ContentPage> controller;
    private ContentPage page;

    @Before
    public void openAndWaitOutTheLoader() throws Exception {
        // Lets every clip prepare and play with a 1000 ms length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // An asset clip is known by its offset in the package, so a test can tell clips apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        controller = Robolectric.buildActivity(ContentPage.class).setup();
        page = controller.get();
        // Polls up to 100 times, 100 ms apart, so about ten seconds at most; each idle runs what
        // has been posted to the main looper, and the loop stops once the pager has an adapter.
        for (int i = 0; i < 100 && page.mViewPager.getAdapter() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    /**
     * Builds the data source the shadow player records for an asset, so with the transform above
     * two clips compare equal only when they start at the same offset; for example
     * clip("page2_3cn") opens date/page2_3cn.ogg.
     */
    private DataSource clip(String name) throws Exception {
        AssetFileDescriptor fd = page.getAssets().openFd("date/" + name + ".ogg");
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    @Test
    public void pagesArrowsAndCardStrip() throws Exception {
        assertEquals(44, page.mViewPager.getAdapter().getCount());
        // Background music is already playing once the pages have loaded.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.mediaPlayer_bg).getState());

        page.findViewById(R.id.img_next).performClick();
        assertEquals(1, page.mViewPager.getCurrentItem());
        // Page index i plays clip page(i+1)_3cn, so index 1 gives page2_3cn and index 5 gives
        // page6_3cn.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.mediaPlayer1).getState());
        assertEquals(clip("page2_3cn"), shadowOf(page.mediaPlayer1).getDataSource());
        page.findViewById(R.id.img_prev).performClick();
        assertEquals(0, page.mViewPager.getCurrentItem());

        LinearLayout strip = page.findViewById(R.id.Lin_selece_menu);
        ImageView menu = page.findViewById(R.id.select_nemu);
        // The card strip starts hidden; tapping the menu icon shows it, switches the icon to the
        // up arrow and lists one card per page.
        assertEquals(View.GONE, strip.getVisibility());
        menu.performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(R.drawable.up, shadowOf(menu.getDrawable()).getCreatedFromResId());
        assertEquals(44, strip.getChildCount());
        strip.getChildAt(5).performClick();
        assertEquals(5, page.mViewPager.getCurrentItem());
        assertEquals(clip("page6_3cn"), shadowOf(page.mediaPlayer1).getDataSource());
    }

    private void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (x, y), sent through the activity's touch dispatch.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void hotspotsPlayTheirClipAndOtherTouchesPlayNothing() throws Exception {
        // A touch outside every hotspot leaves the clip player IDLE, since no source is set on it.
        touch(60, 450);
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(page.mediaPlayer1).getState());
        // The first page's four hotspots, at x 300 or 550 and y 100 or 300, play page1_1cn to
        // page1_4cn in that order.
        touch(300, 100);
        assertEquals(clip("page1_1cn"), shadowOf(page.mediaPlayer1).getDataSource());
        touch(300, 300);
        assertEquals(clip("page1_2cn"), shadowOf(page.mediaPlayer1).getDataSource());
        touch(550, 100);
        assertEquals(clip("page1_3cn"), shadowOf(page.mediaPlayer1).getDataSource());
        touch(550, 300);
        assertEquals(clip("page1_4cn"), shadowOf(page.mediaPlayer1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.mediaPlayer1).getState());
        // If two different clips compared equal, the source checks above would prove nothing.
        assertNotEquals(clip("page1_1cn"), clip("page1_4cn"));
    }
}
