/*
 * Drives the main screen's followed tab and mine tab against the reset Backend. tab clicks a
 * bottom button and waits until a fragment of the wanted type has its view. main waits until the
 * app holds a user name, so registration or profile loading has finished. The tests cover the
 * followed list (paging, following, opening a user, pull-to-refresh), closing screens while
 * requests are pending, the mine tab (profile header, paging, refresh, playback handover, delete,
 * rename, icon upload, navigation), and a visitor's icon.
 */
package com.fb.bx.wukong.fragment;

import static com.fb.bx.wukong.Backend.SERVER;
import static com.fb.bx.wukong.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.PopupWindow;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fb.bx.wukong.Backend;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.activity.CollectActivity;
import com.fb.bx.wukong.activity.LoginActivity;
import com.fb.bx.wukong.activity.MainActivity;
import com.fb.bx.wukong.activity.MessageScreensTest;
import com.fb.bx.wukong.activity.MyFensActivity;
import com.fb.bx.wukong.media.mdplayer.MDPlayerManager;
import com.fb.bx.wukong.activity.SettingActivity;
import com.fb.bx.wukong.activity.StarActivity;
import com.fb.bx.wukong.activity.UpdataUserNameActivity;
import com.fb.bx.wukong.entry.MyFocuseInfo;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The main screen's second and third tabs, opened by their bottom buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private FeiBaApplication app;

    @Before
    public void setUp() {
        Backend.reset();
        app = (FeiBaApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-test");
    }

    /**
     * The fragment can exist before its view does, so the wait checks getView. The first fragment
     * of the type is returned, and the AssertionError is reached only if none is found.
     */
    private static <T extends Fragment> T tab(MainActivity main, int button, Class<T> type) {
        main.findViewById(button).performClick();
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    private static View row(RecyclerView view, int position) {
        view.scrollToPosition(position);
        await(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user name is filled only after the backend has answered, so tests start with a known
        // user.
        await(() -> app.getUserName().length() > 0);
        return main;
    }

    private static String component(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void followedTabListsUsersWithCardsFollowsPagesAndRefreshes() {
        // Adds ten users, uids 100 to 109, each with one video, so the list spans more than one
        // page: the test expects 10 rows, then 12 after paging.
        for (int i = 0; i < 10; i++) {
            BackendServer.User user = new BackendServer.User();
            user.uid = 100 + i;
            user.nikename = "用户" + i;
            SERVER.users.put(user.uid, user);
            BackendServer.Video video = new BackendServer.Video();
            video.vid = 100 + i;
            video.uid = user.uid;
            video.title = "视频" + i;
            SERVER.videos.put(video.vid, video);
        }
        MainActivity main = main();
        tab(main, R.id.rb2_main, CollectFragment.class);
        PullToRefreshListView pull = main.findViewById(R.id.plv_collect);
        ListView list = pull.getRefreshableView();
        await(() -> list.getCount() == 10);
        View first = list.getChildAt(0);
        assertEquals("小明", ((TextView) first.findViewById(R.id.tv_namet_item)).getText().toString());
        // The first row's card pager holds 12 pages.
        assertEquals(12, ((ViewPager) first.findViewById(R.id.viewPager)).getAdapter().getCount());

        list.setSelection(9);
        await(() -> list.getCount() == 12);

        // Rows are recycled, so after scrolling back the first child is read again before it is
        // clicked.
        list.setSelection(0);
        await(() -> list.getFirstVisiblePosition() == 0);
        first = list.getChildAt(0);
        first.findViewById(R.id.tv_collect_item).performClick();
        // The follow label changes at once, while the server's follows list changes later.
        assertEquals("已关注", ((TextView) first.findViewById(R.id.tv_collect_item)).getText().toString());
        await(() -> SERVER.users.get(app.getUid()).follows.contains(1));

        first.performClick();
        Intent star = shadowOf(main).getNextStartedActivity();
        assertEquals(StarActivity.class.getName(), star.getComponent().getClassName());
        // Clicking the row passes that user, uid 1, to StarActivity under KEY_INFO.
        assertEquals(1, ((MyFocuseInfo) star.getSerializableExtra(StarActivity.KEY_INFO)).getUid());

        MessageScreensTest.pullDown(pull);
        // A refresh reloads only the first page, so the count falls from 12 back to 10.
        await(() -> list.getCount() == 10);
    }

    @Test
    public void leavingTheTabsAndTheFollowsListWhileTheirRequestsArePendingCrashesNothing() {
        // The two clicks start the tabs' requests, and the activity is destroyed before the
        // replies arrive. MyFensActivity is then created and destroyed the same way.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb4_main).performClick();
        main.get().findViewById(R.id.rb2_main).performClick();
        main.pause().stop().destroy();
        Robolectric.buildActivity(MyFensActivity.class).setup().pause().stop().destroy();
        long end = System.currentTimeMillis() + 1000;
        // Waits one second of wall time so pending replies arrive after destruction; the test
        // passes if none of them throws.
        await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void mineTabShowsProfileAndVideosPlaysDeletesAndEditsNameAndIcon() throws Exception {
        // Presets a logged-in seeded user (uid 1, its pncode, user type 2), so the mine tab loads
        // that user's data.
        app.setFirstOpen(false);
        app.setUid(1);
        app.setPncode("seed0001");
        app.setUserType(2);
        MainActivity main = main();
        MineFragment mine = tab(main, R.id.rb4_main, MineFragment.class);
        RecyclerView videos = mine.videoRecyclerView;
        // Eleven items are the header and a first page of ten videos, so position 1 is the first
        // video.
        await(() -> videos.getAdapter().getItemCount() == 11);
        View header = mine.adapter.getHeaderView();
        assertEquals("小明", ((TextView) header.findViewById(R.id.tv_name_headView)).getText().toString());
        assertEquals("2", ((TextView) header.findViewById(R.id.tv_videoNums_headView)).getText().toString());
        assertEquals("1", ((TextView) header.findViewById(R.id.tv_guanzhuNums_headView)).getText().toString());

        videos.scrollToPosition(10);
        await(() -> videos.getAdapter().getItemCount() == 13);
        videos.scrollToPosition(0);
        // Reads SwipeRefreshLayout's private mListener by reflection to fire a refresh without a
        // swipe gesture; this breaks if the support library renames the field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(mine.refreshLayout)).onRefresh();
        await(() -> videos.getAdapter().getItemCount() == 11);

        View row = row(videos, 1);
        row.findViewById(R.id.adapter_player_control).performClick();
        assertSame(MDPlayer.class, ((ViewGroup) row.findViewById(R.id.adapter_super_video)).getChildAt(0).getClass());
        View second = row(videos, 2);
        second.findViewById(R.id.adapter_player_control).performClick();
        // Playing row 2 moves the MDPlayer into its container, and row 1's play control is visible
        // again.
        assertSame(MDPlayer.class, ((ViewGroup) second.findViewById(R.id.adapter_super_video)).getChildAt(0).getClass());
        assertEquals(View.VISIBLE, row.findViewById(R.id.adapter_player_control).getVisibility());
        // Row 1 leaves the screen above the playing row 2: row 2 plays on.
        ((LinearLayoutManager) videos.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        await(() -> videos.findViewHolderForAdapterPosition(1) == null);
        // Once row 1 has scrolled away, the shared manager reports the player as still playing.
        assertTrue(MDPlayerManager.getMDManager().initialize(main).isPlaying());

        row = row(videos, 1);
        row.findViewById(R.id.img_more_item).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.delete_popu).performClick();
        assertFalse(more.isShowing());
        // The row disappears from the adapter at once (11 to 10), while the server drops video 12
        // later.
        assertEquals(10, videos.getAdapter().getItemCount());
        await(() -> !SERVER.videos.containsKey(12));

        header.findViewById(R.id.tv_name_headView).performClick();
        Intent rename = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdataUserNameActivity.class.getName(), rename.getComponent().getClassName());
        // Returns the new name with request code 1; the fragment is expected to send it to the
        // server.
        shadowOf(main).receiveResult(rename, 1, new Intent().putExtra(UpdataUserNameActivity.USERNAME_KEY, "大明"));
        await(() -> "大明".equals(SERVER.users.get(1).nikename));

        File picked = new File(app.getFilesDir(), "face.png");
        FileOutputStream out = new FileOutputStream(picked);
        // Writes an 8 by 8 PNG as the picked image, which is returned under select_result.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        header.findViewById(R.id.icon_headView).performClick();
        Intent select = shadowOf(main).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        shadowOf(main).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Upload is confirmed when the server's headimg is no longer the seeded avatar1.png.
        await(() -> !"avatar1.png".equals(SERVER.users.get(1).headimg));

        mine.tvOk.performClick();
        assertEquals(SettingActivity.class.getName(), component(main));
        header.findViewById(R.id.ll_collect_headView).performClick();
        assertEquals(CollectActivity.class.getName(), component(main));
        header.findViewById(R.id.ll_fens_headview).performClick();
        Intent fans = shadowOf(main).getNextStartedActivity();
        assertEquals(MyFensActivity.class.getName(), fans.getComponent().getClassName());
        // The fans screen is opened with type 2.
        assertEquals(2, fans.getIntExtra("type", 0));
    }

    @Test
    public void visitorsIconOpensLogin() {
        MainActivity main = main();
        MineFragment mine = tab(main, R.id.rb4_main, MineFragment.class);
        // With no uid preset the user is a visitor, so the icon opens login, and the main screen
        // stays open.
        mine.adapter.getHeaderView().findViewById(R.id.icon_headView).performClick();
        assertEquals(LoginActivity.class.getName(), component(main));
        assertFalse(main.isFinishing());
    }
}
