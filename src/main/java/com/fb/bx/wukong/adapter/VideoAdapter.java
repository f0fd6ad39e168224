/*
 * Lists recorded videos, one row each with a first-frame thumbnail, an editable title, a category
 * picker, an upload action and a delete action. For each row, getView saves the thumbnail to a
 * file in the background (myCompressImageTask). When the entry's compressed path is empty, getView
 * also starts an ffmpeg re-encode (myTask calling compressVideo) and marks the path "111" while it
 * runs. When the re-encode ends, its output path is stored on the entry and a copy is saved to the
 * app database. Upload posts title, category, thumbnail and compressed file; delete removes the
 * entry from the list, the database and disk.
 */
package com.fb.bx.wukong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.dialog.LoadingDialog;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.ImageUtils;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.dialog.VideoTypeDialog;
import com.fb.bx.wukong.entry.CategoryListItem;
import com.fb.bx.wukong.entry.VideoEntry;
import com.fb.bx.wukong.entry.VideoUploadClientModel;
import com.fb.bx.wukong.entry.VideoUploadServiceModel;
import com.fb.bx.wukong.utils.CacheUtil;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.netcompss.ffmpeg4android.GeneralUtils;
import com.netcompss.loader.LoadJNI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoAdapter extends BaseAdapter {
    private  Context context;
    public FeiBaApplication app;
    /**
     * Rows in display order; setData and addData append and the delete handler removes, each
     * followed by notifyDataSetChanged.
     */
    private List<VideoEntry> pathList=new ArrayList<>();
    /**
     * Kept so the list's height can be recomputed after a row is deleted.
     */
    private ListView lv;
    public VideoAdapter(Context context,ListView lv) {
        this.context=context;
        // The application object provides db, used to save and delete entries, and the pncode and
        // uid sent with each upload.
        app=(FeiBaApplication)context.getApplicationContext();
        this.lv=lv;
    }
    /**
     * Appends rather than replaces, so passing the same list twice shows each entry twice.
     */
    public  void setData(List<VideoEntry> plist)
    {
        pathList.addAll(plist);
        notifyDataSetChanged();
    }
    public void addData(VideoEntry ve){
        pathList.add(ve);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return pathList.size();
    }

    @Override
    public Object getItem(int i) {
        return pathList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when an earlier row is deleted.
        return i;
    }
    private CategoryListItem selectItem;
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Rows are recycled: a view is inflated and bound only when the list passes none,
        // otherwise the holder stored in its tag is reused.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_myvideo,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }

        final VideoEntry videoEntry=pathList.get(i);
        // The thumbnail task is started in both branches, so each getView call for a row saves its
        // bitmap to a file and sets bitmapUri anew.
        if(videoEntry.getBitmap()!=null){
            holder.imgVideo.setImageBitmap(videoEntry.getBitmap());
            myCompressImageTask map=new myCompressImageTask(holder.tvOkVideo,i,videoEntry);
            map.execute("");
        }else {
            // The first frame is extracted once per entry: it is stored on the entry, so later
            // getView calls for the row take the branch above.
            MediaMetadataRetriever mmr=new MediaMetadataRetriever();
            mmr.setDataSource(videoEntry.getVideoPath());
            Bitmap bitmap=mmr.getFrameAtTime(0);
            holder.imgVideo.setImageBitmap(bitmap);
            pathList.get(i).setBitmap(bitmap);
            myCompressImageTask map1=new myCompressImageTask(holder.tvOkVideo,i,videoEntry);
            map1.execute("");
        }

        // While the path is the "111" marker, the row shows the loading text and none of the
        // handlers below are set in this call.
        if("111".equals(videoEntry.getCompressVideoPath())){
            holder.tvOkVideo.setText(context.getResources().getString(R.string.item_video_loading));
        }else {
            holder.tvOkVideo.setText(context.getResources().getString(R.string.item_video_ok));
            // The task is created on every call but started only when the path is empty; the
            // delete handler keeps this reference so it can cancel it.
            final myTask map11=new myTask(holder.tvOkVideo,i,videoEntry);
            //如果压缩视频路径为空的话就异步压缩视频
            if("".equals(videoEntry.getCompressVideoPath())){
                map11.execute(videoEntry.getVideoPath());
                // Set right after starting, so a getView for this row before the task ends takes
                // the loading branch instead of starting a second re-encode.
                pathList.get(i).setCompressVideoPath("111");
            }
            //删除的点击事件，删除之前得移除listview中的数据
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //移除集合中的对象
                    pathList.remove(videoEntry);
                    // Single quotes in the path are doubled so it stays one string literal in the
                    // where clause; for example a path it's.mp4 becomes videoPath='it''s.mp4'.
                    app.db.deleteByWhere(VideoEntry.class,"videoPath='"+String.valueOf(videoEntry.getVideoPath()).replace("'","''")+"'");
                    // A failed compression left no file (null path).
                    if (videoEntry.getCompressVideoPath() != null) {
                        BxUtil.deleteFile(new File(videoEntry.getCompressVideoPath()));
                    }
                    // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so a
                    // re-encode that finishes later is not saved to the database; cancelling a
                    // finished task has no effect.
                    map11.cancel(true);
                    //刷新适配器
                    notifyDataSetChanged();
                    // The row count changed, so the ListView's height is recalculated from its
                    // remaining children.
                    BxUtil.setListViewHeightBasedOnChildren(lv);

                }
            });
            //视频分类的点击事件
            holder.tvVideotypeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on each tap and kept in the single videoTypeDialog
                    // field shared by all rows.
                    videoTypeDialog=new VideoTypeDialog(context, new VideoTypeDialog.getTimeListener() {
                        @Override
                        public void getSelect(CategoryListItem selectItem) {
                            // The choice is kept on the row's holder, beside its title, for
                            // upLoadVideo to send as typeid.
                            holder.selectItem=selectItem;
                            holder.tvVideotypeVideo.setText(selectItem.getTypename());
                        }
                    });
                    //设置选项内容
                    videoTypeDialog.setData(CacheUtil.getInstance().getVideoTypeList());
                    videoTypeDialog.setSelectStr("");
                    videoTypeDialog.show();
                }
            });

            //上传视频的点击事件
            holder.tvOkVideo.setOnClickListener(new myClickListener(holder,videoEntry));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("oneshot", 0);
                    intent.putExtra("configchange", 0);
                    Uri uri;
                    // The compressed file is played only once it exists, meaning the path is
                    // neither empty, "111" nor null (failed); otherwise the original video is played.
                    if(videoEntry.getCompressVideoPath()!=null&&!"".equals(videoEntry.getCompressVideoPath())&&!"111".equals(videoEntry.getCompressVideoPath())){
                        uri = Uri.fromFile(new File(videoEntry.getCompressVideoPath()));
                        intent.setDataAndType(uri, "video/*");
                    }else {
                        uri = Uri.fromFile(new File(videoEntry.getVideoPath()));
                        intent.setDataAndType(uri, "video/*");
                    }
                    context.startActivity(intent);
                }
            });
        }


        return view;
    }
    /**
     * Holds one row's views and the category chosen for it. Because views are recycled, the holder
     * and its selectItem belong to the view, not to a particular VideoEntry.
     */
    static class ViewHolder {
        @Bind(R.id.img_video)
        ImageView imgVideo;
        @Bind(R.id.etv_title_video)
        EditText etvTitleVideo;
        @Bind(R.id.tv_videotype_video)
        TextView tvVideotypeVideo;
        @Bind(R.id.tv_ok_video)
        TextView tvOkVideo;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        /**
         * Null until a category is picked in the dialog; myClickListener checks it before
         * upLoadVideo reads its tid.
         */
        CategoryListItem selectItem;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Expects holder.selectItem to be set and the entry's compressed path to name a finished file,
     * both of which myClickListener checks before calling. Users whose sync info has sendflag 0
     * get a message and nothing is sent.
     */
    private void upLoadVideo( final ViewHolder holder, VideoEntry ve)
    {
                //发布需要判断权限
                 if(CacheUtil.getInstance().getUserSyncInfo().getSendflag()==0)
                 {
                     BxUtil.showMessage(context, context.getResources().getString(R.string.activity_video_permissions_no));
                 }else {
                            // The loading dialog stays up until the post reports back; both the
                            // success and failure callbacks dismiss it.
                            final LoadingDialog ld=new LoadingDialog(context,"");
                     ld.show();
                     VideoUploadClientModel vucm=new VideoUploadClientModel();
                     vucm.setPncode(app.getPncode());
                     vucm.setUid(app.getUid());
                     vucm.setTitle(holder.etvTitleVideo.getText().toString());
                     vucm.setTypeid(holder.selectItem.getTid());
                     HttpParams params=vucm.getHttpParams();
                     // The thumbnail file saved by myCompressImageTask is attached as image only
                     // when bitmapUri is non-empty.
                     if(!"".equals(ve.getBitmapUri())){
                         File f=new File(ve.getBitmapUri());
                         params.put("image",f);
                     }
                     // The re-encoded file is sent, not the original recording.
                     params.put("video",new File(ve.getCompressVideoPath()));
                     MyBxHttp.getBXhttp().post(FeiBaUrl.USER_SEND, params, new HttpCallBack() {
                         @Override
                         public void onSuccess(String t) {
                             super.onSuccess(t);
                             // The server's message is shown whatever it says, and the row and
                             // entry are left unchanged after upload.
                             VideoUploadServiceModel vusm=Parser.getSingleton().getParserServiceEntity(VideoUploadServiceModel.class,t);
                             BxUtil.showMessage(context, vusm.getMessage());
                             ld.dismiss();
                         }

                         @Override
                         public void onFailure(int errorNo, String strMsg) {
                             super.onFailure(errorNo, strMsg);
                             BxUtil.showMessage(context,strMsg);
                             ld.dismiss();
                         }
                     });
                 }
    }
    private VideoTypeDialog videoTypeDialog;
    /**
     * One instance per getView call, holding that row's holder and entry; the switch reacts only
     * to the upload view's id.
     */
    class myClickListener implements View.OnClickListener{
        private VideoEntry videoEntry;
        private ViewHolder viewHolder;
        public myClickListener(ViewHolder holder,VideoEntry ve) {
            videoEntry=ve;
            viewHolder=holder;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // If the title is empty, the label still shows its placeholder 类别, no category is
                // held, or compression has not produced a file, the tap does nothing and shows no
                // message.
                case R.id.tv_ok_video:
                    //点击的时候判断一下标题和分享类型是否有选中, and that compression has finished
                    // with a file (neither "111" nor null)
                    if(!"".equals(viewHolder.etvTitleVideo.getText().toString())&&!"类别".equals(viewHolder.tvVideotypeVideo.getText().toString())&&viewHolder.selectItem!=null
                            &&videoEntry.getCompressVideoPath()!=null&&!"111".equals(videoEntry.getCompressVideoPath())){
                        //开始上传并展现动画
                        upLoadVideo(viewHolder,videoEntry);

                    }
                    break;
            }
        }

    }
    /**
     * Runs compressVideo off the UI thread for one entry. It shows the loading text on tv before
     * starting and the done text when finished, then records the output path on the entry.
     */
    public class myTask extends AsyncTask<String,Integer,String > {
        private  TextView tv;
        private   int postion;
        private VideoEntry ve;
        public  myTask(TextView tv,int i, VideoEntry path)
        {
            this.tv=tv;
            this.postion=i;
            this.ve=path;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            tv.setText(context.getResources().getString(R.string.item_video_loading));
        }

        @Override
        protected String doInBackground(String... strings) {
            // strings[0] is the source video path passed to execute.
            return compressVideo(strings[0]);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            tv.setText(context.getResources().getString(R.string.item_video_ok));
            // Storing the result replaces the "111" marker, so the next getView shows the row as
            // ready and attaches its click handlers.
            ve.setCompressVideoPath(s);
            notifyDataSetChanged();
            // A failed compression (null) is not kept.
            if (s != null) {
                // The saved copy holds the original path, the thumbnail bitmap, an empty bitmapUri
                // and the compressed path s.
                app.db.save(new VideoEntry(ve.getVideoPath(),ve.getBitmap(),"",s));
            }

        }
    }

    /**
     * Writes the entry's thumbnail bitmap to a file on a background thread and stores the returned
     * path as bitmapUri, which upLoadVideo attaches as image.
     */
    public class myCompressImageTask extends AsyncTask<String,Integer,String >{

        private  TextView tv;
        private   int postion;
        private VideoEntry ve;
        public  myCompressImageTask(TextView tv,int i, VideoEntry path)
        {
            this.tv=tv;
            this.postion=i;
            this.ve=path;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The execute argument is ignored; the bitmap is taken from the entry.
            return ImageUtils.saveBitmapFile(ve.getBitmap(),context);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            ve.setBitmapUri(s);
            //把本地的URI赋值进去
        }
    }

    /**
     * 视频转码
     * @param filPath
     * @return
     */
    public String compressVideo(String filPath){
        int wVideo = 0;
        int hVideo = 0;
        // The output size follows the first frame's shape. It stays 480x640 unless width exceeds
        // height, so a 1920x1080 frame gives 640x480, while 1080x1920 or a square frame stays
        // 480x640.
        String distinguishability="480x640";
        if(filPath!=null){
            // If the frame cannot be read, the exception is logged and the 480x640 default is
            // kept.
            try {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(context, Uri.parse(filPath));
                Bitmap bm = retr.getFrameAtTime();
                // Released right after the frame is taken, since only its width and height are
                // needed.
                retr.release();
                wVideo = bm.getWidth();
                hVideo = bm.getHeight();
                if(wVideo>hVideo){
                    distinguishability="640x480";
                }
            }
            catch (Exception ex) {
                Log.v("TAG", ex.getMessage());
            }
        }
        // This cast sits outside the try, so the adapter must be built with an Activity context
        // for compression to run at all.
        GeneralUtils.checkForPermissionsMAndAbove((Activity)context, true);
        LoadJNI vk = new LoadJNI();
        String str=null;
        try {
            // The app's private files directory serves as ffmpeg's work folder.
            String workFolder = ((Activity)context).getApplicationContext().getFilesDir().getAbsolutePath();
            SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
            // The file is named after the current time to the millisecond in the external storage
            // root, for example "2020-01-02_03-04-05-678.mp4". "-y" lets ffmpeg overwrite a file of
            // the same name.
            str=Environment.getExternalStorageDirectory().getPath()+"/"+sDateFormat.format(new Date())+".mp4";
            // Re-encodes to MPEG-4 video at 25 frames per second and 150k bitrate, scaled to
            // distinguishability, with two-channel 22050 Hz audio at 48000 bits per second.
            String[] complexCommand = {"ffmpeg","-y" ,"-i", filPath,"-strict", "experimental", "-s", distinguishability, "-r", "25", "-vcodec", "mpeg4", "-b", "150k", "-ab","48000", "-ac", "2", "-ar", "22050", str};
            vk.run(complexCommand, workFolder, ((Activity)context).getApplicationContext());

        } catch (Throwable e) {

            // Any failure, including a native error, returns null, which onPostExecute does not
            // save and myClickListener refuses to upload.
            str=null;

        }

        return str;

    }
}
