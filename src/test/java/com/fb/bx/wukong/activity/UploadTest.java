/*
 * Tests the upload screen on Robolectric. A picked video is compressed and stored in the app
 * database, gets a title and category in its list row, and is sent to the backend replacement or
 * refused. setUp prepares what the screen reads: a reset backend, user 1 signed in, the cache
 * filled with the server's categories and an empty UserSyncInfo, and a copy of a sample video with
 * one frame registered on the metadata shadow. pickAndCompress, row and pickFirstCategory are the
 * steps the tests chain in that order.
 */
package com.fb.bx.wukong.activity;

import static com.fb.bx.wukong.Backend.SERVER;
import static com.fb.bx.wukong.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fb.bx.wukong.Backend;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.CategoryListItem;
import com.fb.bx.wukong.entry.UserSyncInfo;
import com.fb.bx.wukong.entry.VideoEntry;
import com.fb.bx.wukong.utils.CacheUtil;
import com.fb.bx.wukong.utils.FeiBaApplication;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Upload as the main screen opens it for a signed-in user: pick a video, which is compressed and
 * kept; give it a title and a category; send it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private FeiBaApplication app;
    /**
     * This is a copy of the sample inside the app's files folder; the pick result points at it by
     * file URI.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        app = (FeiBaApplication) RuntimeEnvironment.getApplication();
        app.setUid(1);
        app.setPncode("seed0001");
        List<CategoryListItem> categories = new ArrayList<>();
        // The server's categories are copied into the cache, so the screen's category choice lists
        // the same tids and names the server knows.
        for (int tid : SERVER.categories.keySet()) {
            CategoryListItem item = new CategoryListItem();
            item.setTid(tid);
            item.setTypename(SERVER.categories.get(tid));
            categories.add(item);
        }
        CacheUtil.getInstance().setVideoTypeList(categories);
        // An unset UserSyncInfo is enough to send, as the first test shows; the second test swaps
        // in one with send flag 0.
        CacheUtil.getInstance().setUserSyncInfo(new UserSyncInfo());
        video = new File(app.getFilesDir(), "picked.mp4");
        // Files.copy fails if the target exists, so this relies on each test starting with a files
        // folder that has no picked.mp4.
        Files.copy(new File("stubs/server/media/sample1.mp4").toPath(), video.toPath());
        // Registers a 16 by 9 frame at time 0 for this path, so the retriever shadow has a bitmap
        // to return for the video.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    }

    /** Opens the screen, picks the video and waits until it is compressed and kept. */
    private UpLoadVideoActivity pickAndCompress() {
        UpLoadVideoActivity screen = Robolectric.buildActivity(UpLoadVideoActivity.class).setup().get();
        screen.findViewById(R.id.tv_add_video).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The pick asks for any video type; receiveResult then hands the file back as if a gallery
        // had returned it.
        assertEquals("video/*", pick.getType());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // A single stored VideoEntry shows that compression finished and its result was kept.
        await(() -> app.db.findAll(VideoEntry.class).size() == 1);
        return screen;
    }

    private static View row(UpLoadVideoActivity screen) {
        ListView list = screen.findViewById(R.id.lv_video);
        await(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    private static void pickFirstCategory(View row) {
        row.findViewById(R.id.tv_videotype_video).performClick();
        // Confirming the dialog without changing the choice keeps the first category, tid 1, which
        // the first test expects to show as 搞笑.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void pickedVideoIsCompressedKeptUploadedAndListed() {
        UpLoadVideoActivity screen = pickAndCompress();
        String compressed = app.db.findAll(VideoEntry.class).get(0).getCompressVideoPath();
        assertTrue(new File(compressed).isFile());

        View row = row(screen);
        ((EditText) row.findViewById(R.id.etv_title_video)).setText("我的新视频");
        pickFirstCategory(row);
        assertEquals("搞笑", ((TextView) row.findViewById(R.id.tv_videotype_video)).getText().toString());
        row.findViewById(R.id.tv_ok_video).performClick();
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // The seed holds 15 videos, so the upload gets id 16.
        BackendServer.Video uploaded = SERVER.videos.get(16);
        assertEquals("我的新视频", uploaded.title);
        assertEquals(1, uploaded.uid);
        assertEquals(1, uploaded.tid);
        // A non-empty videoimg shows a thumbnail was sent with the video.
        assertFalse(uploaded.videoimg.isEmpty());

        // Reopening the screen lists the stored entry again without compressing anew, so the path
        // and the single entry are unchanged.
        UpLoadVideoActivity reopened = Robolectric.buildActivity(UpLoadVideoActivity.class).setup().get();
        row(reopened);
        assertEquals(compressed, app.db.findAll(VideoEntry.class).get(0).getCompressVideoPath());
        assertEquals(1, app.db.findAll(VideoEntry.class).size());
    }

    @Test
    public void nothingIsSentWithoutPermissionOrCategoryAndDeleteRemovesAll() {
        UpLoadVideoActivity screen = pickAndCompress();
        View row = row(screen);
        ((EditText) row.findViewById(R.id.etv_title_video)).setText("标题");
        // With no category chosen, sending shows no dialog at all.
        row.findViewById(R.id.tv_ok_video).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());

        UserSyncInfo noUpload = new UserSyncInfo();
        noUpload.setSendflag(0);
        CacheUtil.getInstance().setUserSyncInfo(noUpload);
        pickFirstCategory(row);
        row.findViewById(R.id.tv_ok_video).performClick();
        assertEquals("您暂无上传视频的权限", ShadowToast.getTextOfLatestToast());
        // 15 is still the seed count, so nothing reached the server.
        assertEquals(15, SERVER.videos.size());

        String compressed = app.db.findAll(VideoEntry.class).get(0).getCompressVideoPath();
        // Delete removes the row, the database entry and the compressed file together.
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_video)).getCount());
        assertTrue(app.db.findAll(VideoEntry.class).isEmpty());
        assertFalse(new File(compressed).exists());
    }

    @Test
    public void aFailedCompressionIsNotKeptAndItsRowPlaysTheOriginalAndDeletes() throws Exception {
        // A plain file stands where the storage folder was, so the compressed file can't be written.
        File storage = android.os.Environment.getExternalStorageDirectory();
        // The real folder is moved aside and a plain file takes its path; the finally block undoes
        // both, so later tests get the folder back.
        File away = new File(storage.getPath() + ".away");
        assertTrue(storage.renameTo(away));
        assertTrue(storage.createNewFile());
        try {
            UpLoadVideoActivity screen = Robolectric.buildActivity(UpLoadVideoActivity.class).setup().get();
            screen.findViewById(R.id.tv_add_video).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(video)));
            View row = row(screen);
            TextView send = row.findViewById(R.id.tv_ok_video);
            // The wait ends when the send label reads 上传; at that point the failed compression
            // must have left no database entry.
            await(() -> "上传".equals(send.getText().toString()));
            assertTrue(app.db.findAll(VideoEntry.class).isEmpty());

            ((EditText) row.findViewById(R.id.etv_title_video)).setText("标题");
            pickFirstCategory(row);
            send.performClick();
            // Sending this row opens no loading dialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof com.bx.frame.dialog.LoadingDialog);
            row.performClick();
            // With no compressed copy, clicking the row plays the original file's URI.
            assertEquals(Uri.fromFile(video), shadowOf(screen).getNextStartedActivity().getData());
            row.findViewById(R.id.tv_delete).performClick();
            assertEquals(0, ((ListView) screen.findViewById(R.id.lv_video)).getCount());
        } finally {
            // The plain file has to be deleted before the folder can be renamed back to its path.
            storage.delete();
            away.renameTo(storage);
        }
    }
}
