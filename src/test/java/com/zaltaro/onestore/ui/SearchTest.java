/*
 * One Robolectric test of the search tab. It switches to the tab, types a keyword and sends the
 * IME search action, then checks that the list shows the music search matches. Two keywords are
 * tried in turn on the same screen: one with two matches and one with none.
 */
package com.zaltaro.onestore.ui;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.StandIn;
import com.zaltaro.onestore.bean.MusicDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search tab sends the keyword to the music search and lists the matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchListsMatchesOrNothing() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.search);
        // The search views exist only after the tab switch has been handled, so they are looked up
        // once search_editText can be found.
        StandIn.await(() -> activity.findViewById(R.id.search_editText) != null);
        EditText editText = activity.findViewById(R.id.search_editText);
        ListView listView = activity.findViewById(R.id.search_listView);

        editText.setText("MOON");
        // onEditorAction delivers IME_ACTION_SEARCH as if the keyboard's search key had been
        // pressed.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await(() -> listView.getAdapter() != null);
        ListAdapter found = listView.getAdapter();
        // The uppercase keyword MOON must give exactly these two titles, in this order.
        assertEquals(2, found.getCount());
        assertEquals("Moonlight Sonata", ((MusicDataBean) found.getItem(0)).getTitle());
        assertEquals("Moon River", ((MusicDataBean) found.getItem(1)).getTitle());

        editText.setText("周杰伦 live");
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Each search sets a new adapter, so the wait is for an adapter other than the first one,
        // and for a keyword with no matches that adapter must be empty.
        StandIn.await(() -> listView.getAdapter() != found);
        assertEquals(0, listView.getAdapter().getCount());
    }
}
