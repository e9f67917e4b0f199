/*
 * Robolectric tests of how MainActivity uses the app config that StandIn.config sets: a theme
 * flag, an edition string and banner image URLs. The theme flag takes effect one launch late.
 * launch() waits until the flag is stored in the theme_red preferences, and the next launch reads
 * it to choose red or normal icons and text colours. With 3.1.9 no update dialog appears; with
 * 3.2.0 a dialog appears whose buttons either open the download link or just close.
 */
package com.zaltaro.onestore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.youth.banner.Banner;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.StandIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The remote theme, the update check and the home banner, from the app config. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @After
    public void reset() throws Exception {
        // Runs after every test, and each test sets its own config before launching.
        StandIn.reset();
    }

    /** Launches until checkTheme has stored the config's flag, and returns that launch. */
    private static MainActivity launch(String flag) throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences prefs = activity.getSharedPreferences("theme_red", Context.MODE_PRIVATE);
        // The wait ends only when the stored flag equals the expected one, so a flag left by an
        // earlier launch with another value does not end it.
        StandIn.await(() -> flag.equals(prefs.getString("flag", "")));
        return activity;
    }

    private static int checked(ColorStateList colors) {
        // Takes the colour for the checked state, or 0 if there is none, so two colour lists are
        // compared only by their selected-item colour.
        return colors.getColorForState(new int[]{android.R.attr.state_checked}, 0);
    }

    /** The first ACTION_VIEW intent that the activity started, or null. */
    private static Intent viewIntent(MainActivity activity) {
        // Consumes started intents in order until an ACTION_VIEW one is found. Intents before the
        // match are dropped, and an empty queue gives null.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void themeFlagChoosesRedOrNormalMenuOnNextLaunch() throws Exception {
        StandIn.config("true", "3.1.9");
        // The first launch only stores "true"; the second launch reads that stored flag, so only
        // it is expected to show red.
        launch("true");
        MainActivity red = launch("true");
        BottomNavigationView nav = red.findViewById(R.id.bottomNavigationView);
        assertEquals(R.drawable.item_home_selected_red, shadowOf(nav.getMenu().findItem(R.id.home).getIcon()).getCreatedFromResId());
        // Text colours are compared only in the checked state, through checked().
        assertEquals(checked(red.getColorStateList(R.color.navigation_color_red)), checked(nav.getItemTextColor()));
        ((BottomNavigationMenuView) nav.getChildAt(0)).getChildAt(1).performClick();
        // After tab 1 is tapped, the tool item must also use its red selected drawable, so the red
        // set must hold after a switch too, not only at launch.
        assertEquals(R.drawable.item_forum_selected_red, shadowOf(nav.getMenu().findItem(R.id.tool).getIcon()).getCreatedFromResId());

        // A flag other than "true", here "yes", has to end up stored as "false", and the following
        // launch then uses the normal icons and colours.
        StandIn.config("yes", "3.1.9");
        launch("false");
        MainActivity normal = launch("false");
        nav = normal.findViewById(R.id.bottomNavigationView);
        assertEquals(R.drawable.item_home_selected, shadowOf(nav.getMenu().findItem(R.id.home).getIcon()).getCreatedFromResId());
        assertEquals(checked(normal.getColorStateList(R.color.navigation_color)), checked(nav.getItemTextColor()));
    }

    @Test
    public void otherEditionShowsUpdateDialogWhoseUpdateOpensDownload() throws Exception {
        StandIn.config("false", "3.2.0");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View decor = activity.getWindow().getDecorView();
        // The dialog title is the config edition followed by 新功能, so it can only be found once the
        // dialog for 3.2.0 is up.
        StandIn.await(() -> StandIn.find(decor, "3.2.0 新功能") != null);
        StandIn.find(decor, activity.getString(R.string.update)).performClick();
        // Tapping update must start an ACTION_VIEW intent whose data is the config's download URL.
        assertEquals("https://config.example/d.apk", viewIntent(activity).getDataString());

        // A second launch shows the dialog again, so the first choice is not remembered. Cancel
        // must close the dialog and start no view intent.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        View againDecor = again.getWindow().getDecorView();
        StandIn.await(() -> StandIn.find(againDecor, "3.2.0 新功能") != null);
        StandIn.find(againDecor, again.getString(R.string.cancel)).performClick();
        StandIn.await(() -> StandIn.find(againDecor, "3.2.0 新功能") == null);
        assertNull(viewIntent(again));
    }

    @Test
    public void sameEditionShowsNoDialog() throws Exception {
        StandIn.config("false", "3.1.9");
        MainActivity activity = launch("false");
        // Nothing signals that no dialog will come, so the test lets one second of wall time pass
        // before checking that no update button exists.
        long end = System.currentTimeMillis() + 1000;
        StandIn.await(() -> System.currentTimeMillis() > end);
        assertNull(StandIn.find(activity.getWindow().getDecorView(), activity.getString(R.string.update)));
    }

    @Test
    public void bannerShowsTheConfigImages() throws Exception {
        // Two image URLs follow the edition, so the banner adapter's real count must be 2.
        StandIn.config("false", "3.1.9", "https://config.example/a.png", "https://config.example/b.png");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Banner<?, ?> banner = activity.findViewById(R.id.banner);
        assertNotNull(banner);
        StandIn.await(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getRealCount());
    }

    @Test
    public void offlineLaunchKeepsTheAppRunning() throws Exception {
        // Runs a whole launch through StandIn.offline and expects an empty list back.
        assertEquals(List.of(), StandIn.offline(() -> Robolectric.setupActivity(MainActivity.class)));
    }
}
