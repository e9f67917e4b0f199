package com.zaltaro.onestore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.youth.banner.Banner;
import com.zaltaro.onestore.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does: MainActivity under Robolectric, against the stand-in
 * server. It taps the tabs named in -Dtabs (home, tool, search, mine; comma-separated) in turn
 * and prints what is on screen (texts, and the size of lists and the banner) after the launch
 * and after each tap. Not part of the test run:
 * `mvn test -Dtest=Start [-Dtabs=tool,mine]`, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        print("launch", activity.getWindow().getDecorView());
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        for (String tab : System.getProperty("tabs", "").split(",")) {
            if (!tab.isEmpty()) {
                nav.setSelectedItemId(activity.getResources().getIdentifier(tab, "id", activity.getPackageName()));
                settle();
                print(tab, activity.getWindow().getDecorView());
            }
        }
    }

    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > end);
    }

    private static void print(String step, View root) {
        System.out.println("== " + step);
        print(root);
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            System.out.println("  [list of " + ((AdapterView<?>) view).getAdapter().getCount() + "]");
        } else if (view instanceof Banner && ((Banner<?, ?>) view).getAdapter() != null) {
            System.out.println("  [banner of " + ((Banner<?, ?>) view).getRealCount() + " images]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
