/*
 * Robolectric tests of MainActivity's bottom navigation. The first test checks what launch shows:
 * four tabs, the home fragment, a badge on the fourth tab and a storage permission request. The
 * second test checks that tapping each tab swaps the visible fragment and the icons. The four
 * arrays are parallel: index i of TABS, SELECTED, UNSELECT and FRAGMENTS all describe the same tab
 * position. shown() finds the single visible fragment, and it serves both as the wait condition
 * and as the value the assertions check.
 */
package com.zaltaro.onestore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.StandIn;
import com.zaltaro.onestore.fragment.HomeFragment;
import com.zaltaro.onestore.fragment.MineFragment;
import com.zaltaro.onestore.fragment.SearchFragment;
import com.zaltaro.onestore.fragment.ToolFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Menu item ids are in bottom-bar order. Position 1 is R.id.tool, which pairs with the forum
     * drawables and with ToolFragment, so reordering one array means reordering all four.
     */
    private static final int[] TABS = {R.id.home, R.id.tool, R.id.search, R.id.mine};
    private static final int[] SELECTED = {R.drawable.item_home_selected, R.drawable.item_forum_selected,
            R.drawable.item_search_selected, R.drawable.item_mine_selected};
    private static final int[] UNSELECT = {R.drawable.item_home_unselect, R.drawable.item_forum_unselect,
            R.drawable.item_search_unselect, R.drawable.item_mine_unselect};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, ToolFragment.class,
            SearchFragment.class, MineFragment.class};

    /** The one fragment shown in the frame. */
    static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        // Scans every fragment the manager holds and skips hidden ones, so fragments that tab
        // switching keeps alive but hidden are not counted.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                // A second visible fragment fails at once, so a null return can only mean that no
                // fragment is visible.
                assertEquals("one fragment shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void launchShowsFourTabsHomeBadgeAndAsksStorage() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The fragment may only appear after setupActivity returns, so nothing is inspected until
        // shown() finds one.
        StandIn.await(() -> shown(activity) != null);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        assertEquals(4, nav.getMenu().size());
        assertTrue(shown(activity) instanceof HomeFragment);
        // The menu view is the nav view's first child, and its children are the item views in menu
        // order, so index 3 is the mine tab.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) nav.getChildAt(0);
        android.view.ViewGroup first = (android.view.ViewGroup) menuView.getChildAt(0);
        android.view.ViewGroup fourth = (android.view.ViewGroup) menuView.getChildAt(3);
        // The badge is an extra child on the fourth item, so that item has exactly one more child
        // than the plain first item; for example, 2 children on the first item means 3 on the
        // fourth.
        assertEquals(first.getChildCount() + 1, fourth.getChildCount());
        // The badge is taken to be the fourth item's last child, and its background must have been
        // created from menu_badge_bc.
        assertEquals(R.drawable.menu_badge_bc,
                shadowOf(fourth.getChildAt(fourth.getChildCount() - 1).getBackground()).getCreatedFromResId());
        // The permission set asked for last must contain READ_EXTERNAL_STORAGE; other permissions
        // in the same request are ignored.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Test
    public void tappingTabsShowsEachFragmentAndSelectedIcon() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) nav.getChildAt(0);
        // Visits tool, search and mine, then home last. Clicking home first would change nothing,
        // while clicking it last checks a return to an already created fragment.
        for (int tab : new int[]{1, 2, 3, 0}) {
            menuView.getChildAt(tab).performClick();
            // The enhanced-for variable is effectively final, so the lambda can capture tab
            // directly.
            StandIn.await(() -> FRAGMENTS[tab].isInstance(shown(activity)));
            Menu menu = nav.getMenu();
            // On each round all four icons are checked: only the clicked tab may use its selected
            // drawable, and the other three must have gone back to their unselect drawable.
            for (int i = 0; i < TABS.length; i++) {
                assertEquals(i == tab ? SELECTED[i] : UNSELECT[i],
                        shadowOf(menu.findItem(TABS[i]).getIcon()).getCreatedFromResId());
            }
        }
    }
}
