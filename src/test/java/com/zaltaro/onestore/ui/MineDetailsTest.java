/*
 * Robolectric tests of the details screen reached from the mine tab. The screen shows the account
 * name and last-login time from BmobUser, closes on return, saves a nickname, and picks, clears
 * and saves a portrait path. open() moves MainActivity to the mine tab, clicks mine_details and
 * replays the started intent into a new MineDetailsActivity. Each test then clicks views in that
 * activity's window and reads results back from BmobUser's stored keys. Media is registered under
 * the MediaStore authority only in the portrait test, so that the picked content URI resolves to a
 * file path.
 */
package com.zaltaro.onestore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.StandIn;

import cn.bmob.v3.BmobUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mine tab opens the user's details, where nickname and portrait change. */
@RunWith(RobolectricTestRunner.class)
public class MineDetailsTest {

    /** Stands in for the device's media provider: every image is /sdcard/DCIM/<its id>.png. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready; it holds no state to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and order are all ignored. The cursor always has one DATA
            // column and one row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // The row is built from the URI's last segment: a URI ending in 7 gives
            // /sdcard/DCIM/7.png.
            cursor.addRow(new Object[]{"/sdcard/DCIM/" + uri.getLastPathSegment() + ".png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static MineDetailsActivity open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.mine);
        // Idling the main looper runs the pending tab switch, so the mine fragment's mine_details
        // view exists before it is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_details).performClick();
        // The click may start more than one activity, so the queue of started intents is drained
        // until the one naming MineDetailsActivity appears.
        Intent started = shadowOf(main).getNextStartedActivity();
        while (!MineDetailsActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        // Robolectric does not launch started intents by itself, so the captured intent, with
        // whatever MainActivity put on it, is used to build and set up the details activity.
        return Robolectric.buildActivity(MineDetailsActivity.class, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's text in the activity's window as a plain String.
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabOpensDetailsAndReturnCloses() {
        MineDetailsActivity details = open();
        // The expected labels use BmobUser's current username and updatedAt values, so they follow
        // the stored user rather than fixed text.
        assertEquals("账号：" + BmobUser.getObjectByKey("username"), text(details, R.id.user));
        assertEquals("最后登录时间：" + BmobUser.getObjectByKey("updatedAt"), text(details, R.id.log_time));
        details.findViewById(R.id.imageView_return).performClick();
        // isFinishing becomes true once finish() has been called, which is how the test sees that
        // the return button closed the screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        MineDetailsActivity details = open();
        details.findViewById(R.id.mine_details_name).performClick();
        View decor = details.getWindow().getDecorView();
        // The nickname editor only appears in the window after the click, so typing waits until it
        // can be found.
        StandIn.await(() -> decor.findViewById(R.id.set_name_editText) != null);
        ((EditText) decor.findViewById(R.id.set_name_editText)).setText("Alice");
        // Clicking the confirm layout saves the nickname. The toast, the BmobUser key nikename and
        // the name label must all reflect "Alice" right after the click.
        decor.findViewById(R.id.set_name_linearLayout).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Alice", BmobUser.getObjectByKey("nikename"));
        assertEquals("昵称：Alice", text(details, R.id.name));
        // The editor stays in the view tree but must end up hidden, which is why isShown is
        // checked rather than whether the view was removed.
        StandIn.await(() -> !decor.findViewById(R.id.set_name_editText).isShown());
    }

    @Test
    public void pickedPortraitIsShownRemovedAndSaved() throws Exception {
        // Registering Media under MediaStore.AUTHORITY makes the activity's lookup of the picked
        // URI return Media's path.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MineDetailsActivity details = open();
        details.findViewById(R.id.mine_details_portrait).performClick();
        View decor = details.getWindow().getDecorView();
        StandIn.await(() -> decor.findViewById(R.id.portrait_upload) != null);
        decor.findViewById(R.id.portrait_upload).performClick();
        // Clicking upload starts an activity for a result. Its intent is kept so that picked
        // images can be delivered back against the same request.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // Delivers image URI …/7 as the pick. The upload label should then read Media's path
        // /sdcard/DCIM/7.png, and the preview should become visible.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals("/sdcard/DCIM/7.png", text(details, R.id.portrait_upload));
        assertEquals(View.VISIBLE, decor.findViewById(R.id.portrait_imageView1).getVisibility());

        // Tapping the preview clears the pick: the label goes back to the publish_upload string,
        // and the preview becomes INVISIBLE rather than GONE.
        decor.findViewById(R.id.portrait_imageView1).performClick();
        assertEquals(details.getString(R.string.publish_upload), text(details, R.id.portrait_upload));
        assertEquals(View.INVISIBLE, decor.findViewById(R.id.portrait_imageView1).getVisibility());

        // The earlier pick was cleared, so the image is delivered again before saving. Saving then
        // stores the path under the portrait key.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        decor.findViewById(R.id.portrait_linearLayout).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("/sdcard/DCIM/7.png", BmobUser.getObjectByKey("portrait"));
        StandIn.await(() -> !decor.findViewById(R.id.portrait_upload).isShown());
    }
}
