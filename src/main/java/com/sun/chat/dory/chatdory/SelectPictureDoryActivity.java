/*
 * Lets the user pick up to a set number of photos from the device's image store, shows them in a
 * three-column grid, then compresses and uploads the picks and returns their paths to the caller.
 * Image rows are read on a background thread into mPhotoDataList, after which the grid and the
 * selection map are built on the UI thread. Taps toggle a photo, keeping hmSelectedItem, each
 * photo's checkedIndex and the confirm button's label in step. Confirm compresses the selection
 * into app storage and uploads the files on a background task. Upload callbacks count down from
 * compressPictureSize before the result is set and the activity finishes.
 */
package com.sun.chat.dory.chatdory;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.commiondory.ALiYunOssDoryUtil;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.ActivitySelectPictureDoryBinding;
import com.sun.chat.dory.networkdory.ApiDoryService;
import com.sun.moon.dataDory.bean.MediaDoryBean;
import com.sun.moon.dataDory.db.BasicDoryEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import utils.bean.ImageConfig;
import utils.task.CompressImageTask;

/**
 * @msg  :从相册选择相片
 */
public class SelectPictureDoryActivity extends BaseDoryActivity implements View.OnClickListener, ALiYunOssDoryUtil.UploadListener{
    public ActivitySelectPictureDoryBinding binding;
    public List<MediaDoryBean> mPhotoDataList;
    /**
     * Keyed by adapter position, so one photo maps to at most one entry; its size is what the
     * selection limit, the button label and the enabled state read.
     */
    public HashMap<Integer, MediaDoryBean> hmSelectedItem;//选中的
    /**
     * selectImageDory refuses a new pick once hmSelectedItem holds this many entries.
     */
    public int availableMaxCount;//最多可选择多少张

    /**
     * Filled by compressImages with compressed-file paths joined by "#", and returned as the
     * "localPath" extra.
     */
    public StringBuilder sLocalPathBuilder;//本地图片地址
    /**
     * Built up by onUploadSuccess, one object name per upload with "#" between them, and returned
     * as the "imagePath" extra.
     */
    public StringBuilder postImagePathBuilder;//上传成功的图片地址
    /**
     * Set to the number of images sent for compression, then decremented once per successful
     * upload; reaching zero ends the activity.
     */
    public int compressPictureSize;//压缩图片的张数

    public SelectPictureDoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.as;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        binding = ((ActivitySelectPictureDoryBinding)mViewBinding);

        //状态栏颜色
        setStatusConstraintLayoutDory(this, ((ActivitySelectPictureDoryBinding)mViewBinding).viewTopStatusBar);

        // Defaults to 1 when the caller passes no "selectCount".
        availableMaxCount = getIntent().getIntExtra("selectCount", 1);

        initImgData();
        initListenerDory();
    }

    private void initListenerDory() {
        binding.tvTitleRight.setOnClickListener(this); //确定
        binding.flFinish.setOnClickListener(this);     //返回
    }

    /** 显示所有的图片 */
    public final void showAllPictureDory() {
        // The selection map is only created here, after the image list has loaded, so taps and
        // confirm depend on this having run.
        hmSelectedItem = new HashMap<>();
        // Three columns; setFrameLayoutPadding in the adapter assumes this count.
        binding.recyclerViewGalley.setLayoutManager(new GridLayoutManager(this, 3));
        ((SimpleItemAnimator) binding.recyclerViewGalley.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter shares mPhotoDataList, so flags set on its items show on the next rebind.
        adapter = new SelectPictureDoryAdapter(mPhotoDataList);
        adapter.addChildClickViewIds(R.id.ol);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, position));
        binding.recyclerViewGalley.setAdapter(adapter);
    }

    public final void onChildClick(BaseQuickAdapter adapter, int i) {
        //点击事件
        MediaDoryBean photoDataDory = mPhotoDataList.get(i);
        // Flips isChecked first and branches on the new value: true means the tap is a new pick,
        // false means a removal.
        if (photoDataDory.isChecked = !photoDataDory.isChecked) //点击后状态和原状态相反
        {
            //选中:设置选中并写入hmSelectedItem
            if (selectImageDory(adapter, i, photoDataDory)) return;
        } else //取消选中:从hmSelectedItem中删除当前这条数据
        {
            unSelectImg(adapter, i);
        }
        // Reached after a removal or an accepted pick; a refused pick returns before this, so the
        // label and button state stay as they were.
        setPictureTextViewDory();
        // Confirm is enabled only while at least one photo is picked.
        binding.tvTitleRight.setEnabled(hmSelectedItem.size() != 0);
    }

    /**
     * 压缩图片文件
     * @param list 需要压缩的图片集合
     */
    private void compressImages(List<ImageConfig> list) {
        //压缩多张图片
        CompressImageTask.get().compressImages(list, new CompressImageTask.OnImagesResult() {
            @Override
            public void startCompress() {
                // The loading dialog stays up through compression and upload. It is closed on a
                // compression error, after the upload task, on upload failure, or on the final
                // success.
                showLoading();
            }
            @Override
            public void resultFilesError() {
                dismissDialog();
            }
            @Override
            public void resultFilesSucceed(final List<File> fileList) {
                // Joins the compressed paths with "#" and no trailing separator, e.g. files a and
                // b give "a#b".
                for (int i = 0; i < fileList.size(); i++) {
                    sLocalPathBuilder.append(fileList.get(i).getAbsolutePath());
                    if (i != fileList.size() - 1) {
                        sLocalPathBuilder.append("#");//本地文件路径分隔符
                    }
                }

                // Upload runs in doInBackground off the UI thread; onPostExecute closes the dialog
                // once uploadPictureDory has returned.
                AsyncTask<Void, Integer, List<String>> asyncTask = new AsyncTask<Void, Integer, List<String>>() {
                    @Override
                    protected void onProgressUpdate(Integer... progresses) {
                        super.onProgressUpdate(progresses);
                    }

                    @Override
                    protected void onPostExecute(List<String> result) {
                        super.onPostExecute(result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                            }
                        });
                    }

                    @Override
                    protected List<String> doInBackground(Void... params) {
                        uploadPictureDory(fileList);
                        return null;
                    }
                };
                asyncTask.execute();
            }
        });
    }

    /**
     * 加载所有图片数据
     */
    public final void initImgData()
    {
        //异步获取所有图片
        new Thread(() -> {
            //创建列表集合,用于装储图片实体类
            mPhotoDataList = new ArrayList<>();

            //创建HashMap集合
            HashMap<String, List<MediaDoryBean>> hashMap = new HashMap<>();

            // Runs on a plain thread so the MediaStore query does not block the UI; the grid only
            // reads the list after showAllPictureDory is posted back.
            Uri mImageUri =  MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection =  {MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME};
            //只查询jpeg、png、webp格式的图片
            String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?";
            String []selectionArgs = new String[] {"image/jpeg","image/png","image/webp"};
            // Descending modification date puts the newest photos first in the grid; the three
            // bound MIME parameters limit rows to JPEG, PNG and WebP.
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED+" desc";
            //调用获取图片路径的方法
            Cursor cursor = getContentResolver().query(mImageUri, projection, selection, selectionArgs, sortOrder);
            // If the query returns a null cursor, the list stays empty and an empty grid is still
            // shown.
            getImageFilePath(hashMap, cursor);
            //更新UI
            runOnUiThread(this::showAllPictureDory);
        }).start();
    }


    /**
     * 获取图片路径的方法
     */
    public final void getImageFilePath(HashMap<String, List<MediaDoryBean>> hashMap, Cursor cursor)
    {
        //遍历
        if(cursor == null) return;
        // Each row adds one item to mPhotoDataList and another to the per-folder list keyed by its
        // parent directory; the cursor is closed after the last row.
        while(cursor.moveToNext()) {
            //获取图片的路径
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = cursor.getString(column_index);

            //获取图片大小
            column_index = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            // Size in whole kilobytes by integer division, e.g. 1500 bytes becomes 1.
            int imageSize = cursor.getInt(column_index) / 1024;

            //获取图片名称
            column_index = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            String name = cursor.getString(column_index);

            mPhotoDataList.add(new MediaDoryBean(path, imageSize, name));

            //获取该图片的父路径名
            File parentFile = new File(path).getParentFile();
            // Paths with no parent directory are still listed but are not grouped by folder.
            if(parentFile != null) {
                String dirPath = parentFile.getAbsolutePath();
                //利用一个HashMap来保存图片的路径和对应的图片集合
                if(hashMap.containsKey(dirPath)) {
                    //已经有这个路径,直接添加
                    hashMap.get(dirPath).add(new MediaDoryBean(path, imageSize, name));
                } else {
                    //否则新建一个链表
                    List<MediaDoryBean> itemList = new ArrayList<>();
                    itemList.add(new MediaDoryBean(path, imageSize, name));
                    hashMap.put(dirPath, itemList);
                }
            }

        }
        cursor.close();
    }

    /** 上传到服务器 */
    private void uploadPictureDory(List<File> fileList) {
        String token = ConstantDory.getLoginToken();
        // With a token shorter than 5 characters nothing is uploaded and no upload callback fires,
        // so only the task's onPostExecute closes the dialog.
        if (token.length() < 5) return;
        // Drops the token's last 5 characters, e.g. a 12-character token keeps its first 7.
        token = token.substring(0, token.length() - 5);
        // Bucket, image domain and endpoint come from the stored basic info; this activity is
        // passed as the listener for the per-file callbacks.
        BasicDoryEntity newLimitInfoDory = BaseDataDoryUtil.getInstance().getBasicInfoDory();
        ALiYunOssDoryUtil.getInstance().uploadMultiImages(this, fileList, getIntent().getStringExtra("type"), token,
                newLimitInfoDory.getOssBucketName(), newLimitInfoDory.getImageDomain(), newLimitInfoDory.getOssEndpoint(), ApiDoryService.aliOssDory, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.o6:
                //返回
                finish();
                break;
            case R.id.aee:
                //确定
                try {
                    // Compression and upload run asynchronously; any exception thrown while
                    // preparing them is caught here and the activity stays open.
                    compressPictureDory();
                } catch (Exception e) {

                }
                break;
        }
    }

    /** 压缩选中的图片 */
    public final void compressPictureDory() {
        List<ImageConfig> imageConfigArr = new ArrayList<>();
        // Compressed copies go to a folder named after the package inside the app's external files
        // directory, created if missing.
        File externalFilesDir = new File((this.getExternalFilesDir(null)) + "", "/" + this.getPackageName() + "/");
        if (!externalFilesDir.exists()) externalFilesDir.mkdir();
        // Iteration follows the HashMap's order, not the order of picking.
        Iterator<Map.Entry<Integer, MediaDoryBean>> iterator = hmSelectedItem.entrySet().iterator();
        String dir = externalFilesDir.getAbsolutePath();
        while (iterator.hasNext()) {
            Map.Entry<Integer, MediaDoryBean> next = iterator.next();
            MediaDoryBean photoDataDory = next.getValue();
            File file = new File(photoDataDory.path);
            // Each output file keeps the source file's name inside dir.
            ImageConfig imageConfig = ImageConfig.getDefaultConfig(photoDataDory.path, dir + "/" + file.getName());
            // The same bounds of 1920 high by 1080 wide and a compressSize of 1000 apply to every
            // image.
            int compressHeight = 1920;
            imageConfig.compressHeight = compressHeight;
            int compressWidth = 1080;
            imageConfig.compressWidth = compressWidth;
            imageConfig.compressSize = 1000;
            imageConfigArr.add(imageConfig);
        }
         // Counter for onUploadSuccess; with three images it must see three successes before a
         // result is returned.
         compressPictureSize = imageConfigArr.size();
        //压缩多张图片
        sLocalPathBuilder = new StringBuilder();
        // Both builders are reset so a second confirm does not append to the previous attempt.
        postImagePathBuilder = new StringBuilder();
        compressImages(imageConfigArr);
    }

    @Override
    public void onUploadSuccess(String objectName) {
        // Example with 3 uploads: the first two calls append "a#" and "b#", and the third sees
        // zero and appends "c" with no separator, giving "a#b#c".
        compressPictureSize--;
        if (compressPictureSize == 0) {
            dismissDialog();
            Intent intent = new Intent();
            intent.putExtra("imagePath",postImagePathBuilder.append(objectName).toString());
            intent.putExtra("localPath",sLocalPathBuilder.toString());
            // Result code 999 carries both "#"-joined strings as extras.
            setResult(999, intent);
            finish();
        } else {
            postImagePathBuilder.append(objectName).append("#"); //后台路径
        }
    }

    @Override
    public void onUploadFailure(String errorMsg) {
        // Only closes the dialog; the selection stays, and a new confirm rebuilds the counter and
        // builders.
        dismissDialog();
    }

    @Override
    public void uploadProgress(int progress, long uploadByte, long currentFileSize) {

    }

    public final void setPictureTextViewDory() {
        //设置确认按钮文字
        if (hmSelectedItem.size() == 0) {
            // The label has no count when nothing is picked; otherwise it is bold with the count,
            // e.g. three picks append "(3)".
            binding.tvTitleRight.setText(getString(R.string.ly));
            binding.tvTitleRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            binding.tvTitleRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            binding.tvTitleRight.setText(getString(R.string.ly) + "(" + hmSelectedItem.size() + ")");
        }
    }
    public final boolean selectImageDory(BaseQuickAdapter adapter, int i, MediaDoryBean photoDataDory) {
        // At the limit the toggle made by onChildClick is undone, and returning true tells the
        // caller to skip the label update. E.g. with the default limit of 1, a second pick is
        // refused until the first is removed.
        if (hmSelectedItem.size() == availableMaxCount) {
            //已达到选择张数上限
            photoDataDory.isChecked = !photoDataDory.isChecked; //相当于没有选中过
            ToastUtils.show(String.format(getString(R.string.ji), availableMaxCount));
            return true;
        }
        //添加选中的图片
        hmSelectedItem.put(i, photoDataDory);//注意有可能已经存在相同key值的对象,会覆盖原数据
        // The new photo's number is the map size after insertion, so picks are numbered 1, 2, 3 in
        // order.
        photoDataDory.checkedIndex = hmSelectedItem.size();//更新选中顺序
        adapter.notifyItemChanged(i);
        return false;
    }

    /**
     * 取消选中图片
     * @param i 取消选中的位置
     */
    public final void unSelectImg(BaseQuickAdapter adapter, int i) {
        Map.Entry<Integer, MediaDoryBean> next;
        MediaDoryBean photoDataDory2;
        // Clears the number before rebinding so the removed cell shows no badge.
        mPhotoDataList.get(i).checkedIndex = 0;

        //从选中集合中删除对应的图片

        hmSelectedItem.remove(i);
        //视图刷新
        adapter.notifyItemChanged(i);
        //刷新hmSelectedItem内的所有选中图片的序号
        Iterator<Map.Entry<Integer, MediaDoryBean>> iterator2 = hmSelectedItem.entrySet().iterator();
        // Renumbers the remaining picks from 1 with no gaps, in the map's iteration order, and
        // rebinds each cell so its badge updates.
        int counter = 1;
        while (iterator2.hasNext()) {
            next = iterator2.next();
            photoDataDory2 = next.getValue();
            photoDataDory2.checkedIndex = counter++;
            adapter.notifyItemChanged(next.getKey());
        }
    }
}
