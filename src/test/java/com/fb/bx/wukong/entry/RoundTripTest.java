/*
 * Sends the app's request entities through MyBxHttp to the in-process Backend and parses the
 * replies with the app's reply classes. post blocks until the success callback has stored a body.
 * Each test chains calls, feeding values from one reply into the next request: registration into
 * profile sync, auth code into login, categories into two video pages. The last test posts to a
 * closed port and checks the failure path. Backend is not reset here, so the expectations rest on
 * its seeded data.
 */
package com.fb.bx.wukong.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.Backend;
import com.fb.bx.wukong.utils.FeiBaUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's entities sent through MyBxHttp to the backend replacement, and its replies parsed
 * by the app's reply classes.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTripTest {

    static {
        // Touches Backend.SERVER when the class loads, so Backend is initialised before the first
        // post; the returned port is unused.
        Backend.SERVER.port();
    }

    /** Posts and returns the reply body once it is back on the main thread. */
    private static String post(String url, com.bx.frame.http.HttpParams params) {
        // A one-element array serves as a writable slot that the anonymous callback can fill.
        final String[] body = new String[1];
        MyBxHttp.getBXhttp().post(url, params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                body[0] = t;
            }
        });
        // Only onSuccess fills body, so a request that fails never satisfies this wait.
        Backend.await(() -> body[0] != null);
        return body[0];
    }

    @Test
    public void registerDeviceThenSyncProfile() {
        FirstLoginClientEntity first = new FirstLoginClientEntity();
        first.setPhonemodel("imei-roundtrip");
        FirstLoginServiceEntity registered = Parser.getSingleton().getParserServiceEntity(FirstLoginServiceEntity.class,
                post(FeiBaUrl.USER_URL, first.getHttpParams()));
        // A status starting with 2 counts as success here.
        assertTrue(registered.getStatus().startsWith("2"));

        UserSyncInfoClient sync = new UserSyncInfoClient();
        // The uid and pncode from registration identify the new device user in the sync request.
        sync.setUid(registered.getResults().getUid());
        sync.setPncode(registered.getResults().getPncode());
        UserSyncInfoService profile = Parser.getSingleton().getParserServiceEntity(UserSyncInfoService.class,
                post(FeiBaUrl.USER_URL, sync.getHttpParams()));
        // The backend names the new user 游客 followed by its uid; a uid of 5 would give 游客5.
        assertEquals("游客" + registered.getResults().getUid(), profile.getResults().getNikename());
    }

    @Test
    public void codeThenLogin() {
        AuthCodeClientEntity ask = new AuthCodeClientEntity();
        ask.setPhone("13800000001");
        AuthCodeServiceEntity code = Parser.getSingleton().getParserServiceEntity(AuthCodeServiceEntity.class,
                post(FeiBaUrl.USER_URL, ask.getHttpParams()));
        // The six-character code is passed back unchanged as the login's auth code.
        assertEquals(6, code.getResults().getAuthCode().length());

        UserLoginClientEntity login = new UserLoginClientEntity();
        login.setPhone("13800000001");
        login.setAuthCode(code.getResults().getAuthCode());
        UserLoginServiceEntity user = Parser.getSingleton().getParserServiceEntity(UserLoginServiceEntity.class,
                post(FeiBaUrl.USER_URL, login.getHttpParams()));
        // Phone 13800000001 logs in as seeded user 1, and the pncode must match the one the server
        // stores for that user.
        assertEquals(1, user.getResults().getUid());
        assertEquals(Backend.SERVER.users.get(1).pncode, user.getResults().getPncode());
    }

    @Test
    public void categoriesThenTwoPagesOfVideos() {
        VideoCategoryServiceEntity categories = Parser.getSingleton().getParserServiceEntity(VideoCategoryServiceEntity.class,
                post(FeiBaUrl.VIDEO_URL, new VideoCategoryClientEntity().getHttpParams()));
        // The first category's name is used as the filter for the video query.
        String funny = categories.getResults().get(0).getTypename();

        VideoClientEntity videos = new VideoClientEntity();
        videos.setTypeName(funny);
        // Pages start at 1, and the test expects 10 videos on page 1 and 2 on page 2, 12 in the
        // category in all.
        videos.setPages(1);
        List<VideoItem> first = Parser.getSingleton().getParserServiceEntity(VideoServiceEntity.class,
                post(FeiBaUrl.VIDEO_URL, videos.getHttpParams())).getResults();
        // The same entity is reused with only the page changed; getHttpParams is called again, so
        // the new page is encoded.
        videos.setPages(2);
        List<VideoItem> second = Parser.getSingleton().getParserServiceEntity(VideoServiceEntity.class,
                post(FeiBaUrl.VIDEO_URL, videos.getHttpParams())).getResults();

        assertEquals(10, first.size());
        assertEquals(2, second.size());
        // The first page opens with the highest-numbered title, 第12集.
        assertEquals("笑话第12集", first.get(0).getTitle());
        assertTrue(second.get(1).getVideourl().endsWith("/files/sample2.mp4"));
    }

    @Test
    public void unreachableServerEndsInFailure() {
        final int[] code = {0};
        final boolean[] finished = {false};
        // Nothing is expected to listen on localhost port 1, so the connection is refused.
        MyBxHttp.getBXhttp().post("http://localhost:1/user", new AdvertiseClientEntity().getHttpParams(), new HttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // errorNo starts at 0, and the test expects -1 for a connection failure.
                code[0] = errorNo;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The wait keys on onFinish because it is the callback that marks completion on
                // the failure path, and code alone cannot show whether a failure has been reported
                // yet.
                finished[0] = true;
            }
        });
        Backend.await(() -> finished[0]);
        assertEquals(-1, code[0]);
    }
}
