package com.zaltaro.onestore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.StandIn;
import com.zaltaro.onestore.bean.ForumCommentDataBean;
import com.zaltaro.onestore.bean.ForumDataBean;

import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The forum tab's list, comments, posting a comment and praise. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * The same list address ToolFragment requests, read here to see the server's stored view
     * counts, praises and praise totals.
     */
    private static final String LIST = "http://forum-api.example/uForum/getForum.php?aid=YOUR_APP_ID&zid=YOUR_ZONE_ID";
    /**
     * Contains a space and Chinese characters; the nanoTime suffix keeps it apart from names left
     * on the server by earlier runs, which the comment and praise checks look for.
     */
    private final String user = "测试 tester" + System.nanoTime();
    private MainActivity activity;
    private ListView list;

    @Before
    public void openForum() throws Exception {
        // As the forum's sign-in leaves them; "alice" has praised post 1 in stubs/data/forum.json.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("user_name", user).putString("token", "t").putString("id", "alice").commit();
        // setupActivity takes the activity through create, start and resume, so the bottom
        // navigation exists before it is tapped.
        activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) ((android.view.ViewGroup)
                activity.findViewById(R.id.bottomNavigationView)).getChildAt(0);
        // Child 1 of the menu view is the second tab, the forum tab.
        menuView.getChildAt(1).performClick();
        // The lambda stores the list view in the field for the other helpers; the wait ends only
        // once ToolFragment's thread has set the adapter.
        StandIn.await(() -> (list = activity.findViewById(R.id.forum_listView)) != null && list.getAdapter() != null);
    }

    /**
     * Finds the post by id rather than by position, so the server's ordering does not matter here.
     */
    private View post(String id) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ForumDataBean) adapter.getItem(i)).getId().equals(id)) {
                // A null convertView makes the adapter build a fresh row for the item.
                return adapter.getView(i, null, list);
            }
        }
        throw new AssertionError("no post " + id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the drawable was made from, so a test can tell which icon a row shows.
     */
    private static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the post's comments and returns the dialog's comment list. */
    private ListView comments(String id) throws Exception {
        // Tapping the row's comment button opens the comment dialog in the activity's window,
        // where the next lines look for it.
        post(id).findViewById(R.id.forum_comment).performClick();
        View decor = activity.getWindow().getDecorView();
        // The dialog's list may appear later, so the wait polls the window until it is found.
        StandIn.await(() -> decor.findViewById(R.id.vindivate_comment_list) != null);
        return decor.findViewById(R.id.vindivate_comment_list);
    }

    @Test
    public void listShowsThePosts() {
        View welcome = post("1");
        assertEquals("DevAuthor", text(welcome, R.id.uname));
        assertEquals("欢迎来到论坛", text(welcome, R.id.title));
        assertEquals("Welcome! 有问题请在这里留言。", text(welcome, R.id.content));
        assertEquals("2026-12-01 10:00:00", text(welcome, R.id.date));
        // The row's portrait shows the local default avatar drawable.
        assertEquals(R.drawable.mine_image_avatar, image(welcome, R.id.uportrait));
        // Post 1 shows the clicked icon, while post 2, which alice has not praised, shows the
        // plain one.
        assertEquals(R.drawable.forum_praise_clicked, image(welcome, R.id.forum_praise));
        View tips = post("2");
        assertEquals("Music tips", text(tips, R.id.title));
        assertEquals(R.drawable.forum_praise, image(tips, R.id.forum_praise));
    }

    @Test
    public void commentsShowDecodedTextAndDeveloperLabel() throws Exception {
        // The view count before opening; opening the comments must raise it on the server by
        // exactly one.
        int seen = StandIn.get(LIST).getJSONArray("result").getJSONObject(0).getInt("see_number");
        ListView comments = comments("1");
        // BooleanSupplier cannot throw checked exceptions, so a failed request or parse is
        // rethrown as an AssertionError.
        StandIn.await(() -> {
            try {
                return seen + 1 == StandIn.get(LIST).getJSONArray("result").getJSONObject(0).getInt("see_number");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The developer's comment comes first, and its name carries the appended developer label.
        ForumCommentDataBean dev = (ForumCommentDataBean) comments.getAdapter().getItem(0);
        assertEquals("DevAuthor(开发者)", dev.getComment_uname());
        assertEquals("http://forum-api.example/img/dev.png", dev.getComment_uportrait());
        // Rendering row 1 checks the decoded text the user sees and the default avatar in the row.
        View second = comments.getAdapter().getView(1, null, comments);
        assertEquals("小明", text(second, R.id.comment_uname));
        assertEquals("hello 你好", text(second, R.id.comment_content));
        assertEquals(R.drawable.mine_image_avatar, image(second, R.id.comment_uportrait));
    }

    @Test
    public void postWithoutCommentsShowsTheNoCommentView() throws Exception {
        ListView comments = comments("2");
        // Post 2 has no comments, so the list is hidden (GONE) and the no-comment layout is shown
        // in its place.
        assertEquals(View.GONE, comments.getVisibility());
        assertEquals(View.VISIBLE, activity.getWindow().getDecorView()
                .findViewById(R.id.forum_linearLayout_default).getVisibility());
    }

    @Test
    public void postedCommentIsToastedAndOnThePost() throws Exception {
        comments("1");
        EditText editText = activity.getWindow().getDecorView().findViewById(R.id.forum_editText);
        // Mixes ASCII, Chinese and a backslash, so the text's round trip through the service is
        // visible in the read-back.
        editText.setText("nice 好 C:\\users");
        // Sends the action the comment box's listener reacts to, as the keyboard's send key would.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Waits for the success toast, which the app shows once the posting request has answered.
        StandIn.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        // Rerunning setup starts a new activity that reloads the list, so the comment is read back
        // from the server, not from local state.
        openForum();
        ListAdapter adapter = comments("1").getAdapter();
        // The new comment is expected at the end of the post's comment list.
        ForumCommentDataBean last = (ForumCommentDataBean) adapter.getItem(adapter.getCount() - 1);
        assertEquals(user, last.getComment_uname());
        // A typed backslash shows doubled, as the service sends comment text escaped twice.
        assertEquals("nice 好 C:\\\\users", last.getComment_content());
    }

    @Test
    public void praiseCountsOnceWithIconAndPrefs() throws Exception {
        View tips = post("2");
        // The count is read from the row itself before tapping, since earlier runs may have raised
        // it.
        int before = Integer.parseInt(text(tips, R.id.praise_number));
        tips.findViewById(R.id.forum_praise).performClick();
        StandIn.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // A wait is needed because the row's count changes only after the praise request answers.
        StandIn.await(() -> text(tips, R.id.praise_number).equals(String.valueOf(before + 1)));
        assertEquals(R.drawable.forum_praise_clicked, image(tips, R.id.forum_praise));
        // The preference file is named for post id 2, and its clicked entry records the praise
        // locally.
        assertEquals("true", activity.getSharedPreferences("praise_clicked2", Context.MODE_PRIVATE).getString("clicked", ""));

        // A second tap is refused with the already-praised toast, and the count stays at before +
        // 1.
        tips.findViewById(R.id.forum_praise).performClick();
        StandIn.await(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before + 1), text(tips, R.id.praise_number));
        // Index 1 is post 2 in the server's list; the server must hold the user once among the
        // praisers, and its total must have risen by exactly one.
        JSONArray posts = StandIn.get(LIST).getJSONArray("result");
        assertTrue(posts.getJSONObject(1).getJSONArray("praise").toString().contains(user));
        assertEquals(before + 1, posts.getJSONObject(1).getInt("praise_number"));
    }

    @Test
    public void offlineCommentAndPraiseKeepTheAppRunning() throws Exception {
        View tips = post("2");
        // List.of() equals any empty list, so the test passes only when no app thread died with an
        // uncaught exception while requests could not reach the server.
        assertEquals(List.of(), StandIn.offline(() -> {
            comments("2");
            EditText editText = activity.getWindow().getDecorView().findViewById(R.id.forum_editText);
            editText.setText("nice");
            editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
            // The row was rendered before going offline, so this tap sends its praise request
            // while the server is out of reach.
            tips.findViewById(R.id.forum_praise).performClick();
        }));
    }
}
