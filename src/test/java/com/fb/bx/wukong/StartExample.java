/*
 * Runs the whole app once under Robolectric against the backend replacement and prints what each
 * screen shows. Nothing is asserted; every step only waits for a condition. The order is fixed.
 * The backend is touched before any screen exists, and permissions and a device id are set before
 * the launch screen is built. The intent the launch screen records is then used to build the main
 * screen by hand. Tabs are visited by clicking their radio buttons, and the helpers mine and text
 * read whatever fragment or view the main screen holds at that moment.
 */
package com.fb.bx.wukong;

import static com.fb.bx.wukong.Backend.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fb.bx.wukong.activity.LaunchActivity;
import com.fb.bx.wukong.activity.MainActivity;
import com.fb.bx.wukong.fragment.MineFragment;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric plays the Android host. It starts the backend
 * replacement, grants what a user would grant, launches the launch screen, lets its 3-second
 * timer pass, follows its intent into the main screen and prints what each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        // SERVER is touched here, ahead of every screen, so the backend replacement exists before
        // the launch screen sends its first request.
        Backend.SERVER.port();
        System.out.println("backend replacement on " + System.getProperty("feiba.server"));
        Context app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the screens find them already given, as for a
        // user who accepted the prompts; the device id gives TelephonyManager a value to return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");

        // Robolectric's setup runs create, start and resume, so the launch screen's request and
        // its timer are already under way when this returns.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        RelativeLayout ads = launch.findViewById(R.id.adsRl);
        // A child in the advert container shows the server's advert has been added; before that
        // the count is zero.
        await(() -> ads.getChildCount() > 0);
        System.out.println("launch screen: the server's advert fills the screen");
        await(launch::isFinishing);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and passed to the main screen, keeping any extras the launch screen put on it.
        Intent next = shadowOf(launch).getNextStartedActivity();
        System.out.println("after 3 s the launch screen starts " + next.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Each part is null-checked so the wait keeps polling, rather than throwing, until the
        // feed view, its adapter and at least one item all exist.
        await(() -> {
            RecyclerView feed = main.findViewById(R.id.videoRecyclerView);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0;
        });
        TabLayout tabs = main.findViewById(R.id.tl_mainAty);
        StringBuilder names = new StringBuilder();
        // Each title gets a leading space; for tabs A and B, names ends up as " A B", which
        // follows the colon in the printout.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(' ').append(tabs.getTabAt(i).getText());
        }
        System.out.println("tab 1, videos by category:" + names);
        RecyclerView feed = main.findViewById(R.id.videoRecyclerView);
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so row 0 is
        // scrolled to and waited for before it is read.
        feed.scrollToPosition(0);
        await(() -> feed.findViewHolderForAdapterPosition(0) != null);
        System.out.println("  first of " + feed.getAdapter().getItemCount() + ": "
                + text(feed.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title_play_item)
                + " by " + text(feed.findViewHolderForAdapterPosition(0).itemView, R.id.tv_play_item));

        main.findViewById(R.id.rb2_main).performClick();
        // The second tab's list only exists once that tab's fragment has inflated its view, hence
        // this wait before the cast.
        await(() -> main.findViewById(R.id.plv_collect) != null);
        ListView users = ((PullToRefreshListView) main.findViewById(R.id.plv_collect)).getRefreshableView();
        await(() -> users.getChildCount() > 0);
        System.out.println("tab 2, users and their videos:");
        // getChildCount counts only the rows laid out on screen, so the loop prints the visible
        // users, not every item in the adapter.
        for (int i = 0; i < users.getChildCount(); i++) {
            View row = users.getChildAt(i);
            System.out.println("  " + text(row, R.id.tv_namet_item) + " - " + text(row, R.id.tv_content_item)
                    + " [" + text(row, R.id.tv_collect_item).trim() + "]");
        }

        main.findViewById(R.id.rb4_main).performClick();
        // mine returns null until the fragment has a view, and its adapter may still be null after
        // that, so the wait needs both.
        await(() -> mine(main) != null && mine(main).adapter != null);
        MineFragment mine = mine(main);
        View header = mine.adapter.getHeaderView();
        // The header counts as one of the adapter's items and is subtracted, so a count of 4
        // prints 3 videos.
        System.out.println("tab 3, mine: " + text(header, R.id.tv_name_headView) + ", fans "
                + text(header, R.id.tv_videoNums_headView) + ", follows " + text(header, R.id.tv_guanzhuNums_headView)
                + ", collects " + text(header, R.id.tv_collectNums_headView) + ", my videos "
                + (mine.adapter.getItemCount() - 1));
    }

    /**
     * Returns the first attached MineFragment that has created its view, or null when there is
     * none yet; the caller treats null as not ready.
     */
    private static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.getView() != null) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    /**
     * The id must name a TextView under parent; a missing id fails with a NullPointerException,
     * and another view type fails with a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
