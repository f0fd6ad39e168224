/*
 * On start, the list is filled with every VideoEntry stored in app.db. The add button opens a
 * content picker for video types. The returned URI is resolved to a file path, wrapped in a new
 * VideoEntry with a null second argument, and handed to the adapter.
 */
package com.fb.bx.wukong.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.adapter.VideoAdapter;
import com.fb.bx.wukong.entry.VideoEntry;

/**
 * The videos picked for upload: the ones kept in app.db, and a button that picks another with
 * the system's video picker. VideoAdapter compresses, describes, uploads and deletes each.
 */
public class UpLoadVideoActivity extends BaseActivity {

    /**
     * Ties the picker launch to its result in onActivityResult.
     */
    private static final int PICK_VIDEO_REQUESTCODE = 1;

    private VideoAdapter adapter;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_upload_video);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("上传视频");
        // This screen has no confirm action, so the bar's tv_ok is hidden.
        tvOk.setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.lv_video);
        adapter = new VideoAdapter(this, listView);
        listView.setAdapter(adapter);
        adapter.setData(app.db.findAll(VideoEntry.class));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        findViewById(R.id.tv_add_video).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Calling super keeps the back button working.
        super.onClick(v);
        if (v.getId() == R.id.tv_add_video) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO_REQUESTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, is ignored.
        if (requestCode == PICK_VIDEO_REQUESTCODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = path(data.getData());
            // A URI that resolves to no path adds nothing.
            if (path != null) {
                adapter.addData(new VideoEntry(path, null));
            }
        }
    }

    /** The file behind the picked video: a file URI's path, or the media store's file path. */
    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // For content URIs, the media store's DATA column holds the file path; a provider that
        // returns no cursor or no row leaves the path null.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
