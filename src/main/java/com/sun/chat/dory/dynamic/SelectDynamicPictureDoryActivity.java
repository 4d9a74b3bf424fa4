/*
 * Lists local JPEG and PNG images, newest modified first, in a three-column grid and lets the user
 * tick up to selectCount of them (default 1). The MediaStore query runs on a worker thread, and
 * the adapter is built on the UI thread once the query ends. Selections are kept in insertion
 * order, keyed by adapter position. Each selected bean's checkedIndex shows its place in that
 * order and is renumbered whenever one is deselected. The title-right button returns the selected
 * paths in that order and closes; flFinish just closes.
 */
package com.sun.chat.dory.dynamic;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.chatdory.SelectPictureDoryAdapter;
import com.sun.chat.dory.databinding.ActivitySelectPictureDoryBinding;
import com.sun.moon.dataDory.bean.MediaDoryBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectDynamicPictureDoryActivity extends BaseDoryActivity implements View.OnClickListener {
    public List<MediaDoryBean> mDatas;
    public SelectPictureDoryAdapter adapter;
    /**
     * Built as a LinkedHashMap in showAllPictureDory. The key is the item's index in mDatas, and
     * iteration order is the order of selection.
     */
    public HashMap<Integer, MediaDoryBean> hmSelectedItem;
    public ActivitySelectPictureDoryBinding binding;
    public int availableMaxCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        binding = (ActivitySelectPictureDoryBinding) mViewBinding;
        initStatusDory(binding.viewTopStatusBar);
        /*获取最大可选择张数*/
        availableMaxCount =  getIntent().getIntExtra("selectCount", 1);
        initImgData();
        initListenerDory();
    }

    private void initListenerDory() {
        binding.tvTitleRight.setOnClickListener(this);
        binding.flFinish.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.as;
    }

    private void showAllPictureDory() {
        hmSelectedItem = new LinkedHashMap<>();
        binding.recyclerViewGalley.setLayoutManager(new GridLayoutManager(this, 3));
        ((SimpleItemAnimator) binding.recyclerViewGalley.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new SelectPictureDoryAdapter(mDatas);
        // Only taps on the ol child view toggle selection.
        adapter.addChildClickViewIds(R.id.ol);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, position));
        binding.recyclerViewGalley.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.o6:
                finish();
                break;
            case R.id.aee:
                try {
                    Iterator<Map.Entry<Integer, MediaDoryBean>> iterator = hmSelectedItem.entrySet().iterator();
                    ArrayList<String> arrayList = new ArrayList<>();
                    // Paths are collected in selection order because the map keeps insertion
                    // order.
                    while (iterator.hasNext())
                        arrayList.add(iterator.next().getValue().path);
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("localPaths", arrayList);
                    // The caller must expect result code 999 and read the "localPaths" extra.
                    this.setResult(999, intent);
                    finish();
                } catch (Exception e) {
                }
                break;
        }
    }

    private void onChildClick(BaseQuickAdapter adapter, int position) {
        MediaDoryBean bean = mDatas.get(position);
        // The flag is flipped first; selectImageDory flips it back if the limit is already
        // reached.
        bean.isChecked = !bean.isChecked;
        if (bean.isChecked) {
            // When the limit is reached this returns early, so the button text and enabled state
            // stay as they were.
            if (selectImageDory(adapter, position, bean)) return;
        } else {
            unSelectImg(adapter, position);
        }
        setPictureTextViewDory();
        // The send button is enabled only while at least one image is selected.
        binding.tvTitleRight.setEnabled(hmSelectedItem.size() == 0 ? false : true);
    }

    /**
     * 取消选择
     */
    private void unSelectImg(BaseQuickAdapter adapter, int position) {
        mDatas.get(position).checkedIndex = 0;
        // position is autoboxed to an Integer key, so this removes the entry for that adapter
        // position rather than the entry at that place in the map's order.
        hmSelectedItem.remove(position);
        adapter.notifyItemChanged(position);
        //把选中的图片，按顺序刷新
        int i = 1;
        // Renumbers the rest in order. Example: positions 5, 2 and 9 selected as 1, 2, 3;
        // deselecting 2 gives 5 → 1 and 9 → 2.
        for (Map.Entry<Integer, MediaDoryBean> entry : hmSelectedItem.entrySet()) {
            entry.getValue().checkedIndex = i++;
            adapter.notifyItemChanged(entry.getKey());
        }
    }

    /**
     * 设置“发送按钮”
     */
    private void setPictureTextViewDory() {
        if (hmSelectedItem.size() == 0) {
            binding.tvTitleRight.setText(getString(R.string.ly));
            binding.tvTitleRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            binding.tvTitleRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Example: three selections show the ly label followed by "(3)" in bold.
            binding.tvTitleRight.setText(getString(R.string.ly) + "(" + hmSelectedItem.size() + ")");
        }
    }

    /**
     * 将图片路径按照文件夹进行存放
     */
    private void getImageFilePath(HashMap<String, List<MediaDoryBean>> mGruopMap, Cursor cursor) {
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)); //获取图片的路径

                // Converts bytes to kilobytes by integer division, so anything under 1024 bytes
                // becomes 0.
                int mediaSize = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)) / 1024;
                String mediaDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

                // Images whose path contains this app's package name are left out of the grid but
                // are still added to the folder map below.
                if (!path.contains(this.getPackageName()))
                    mDatas.add(new MediaDoryBean(path, mediaSize, mediaDisplayName));

                // Groups each image by the absolute path of its parent folder. The map belongs to
                // the loading thread and is dropped when it ends.
                String parentName = new File(path).getParentFile().getAbsolutePath();

                ////用一个HashMap<> 来保存文件夹里面的所有图片信息
                if (mGruopMap.containsKey(parentName)) {
                    //如果已经存了该文件下的第一张照片，则往下添加
                    mGruopMap.get(parentName).add(new MediaDoryBean(path, mediaSize, mediaDisplayName));
                } else {
                    List<MediaDoryBean> list = new ArrayList<>();
                    list.add(new MediaDoryBean(path, mediaSize, mediaDisplayName));
                    //如果没有任何该文件下的照片，则保存到Map-value中进行添加
                    mGruopMap.put(parentName, list);
                }
            }
            cursor.close();
        }
    }

    /**
     * 选中图片
     *
     * @return 如果不能在添加图片 返回 true
     */
    private boolean selectImageDory(BaseQuickAdapter adapter, int position, MediaDoryBean item) {
        // The limit is checked before adding, so the selection count never goes past
        // availableMaxCount.
        if (hmSelectedItem.size() == availableMaxCount) {
            item.isChecked = !item.isChecked;
            ToastUtils.show(String.format(getString(R.string.ji), availableMaxCount));
            return true;
        }
        //如果没有达到最大，则进行添加“选中”数据
        hmSelectedItem.put(position, item);
        // The number is 1-based and equals the selection count after the put.
        item.checkedIndex = hmSelectedItem.size();
        adapter.notifyItemChanged(position);
        return false;
    }

    /**
     * 查询
     */
    private void initImgData() {
        // mDatas is filled on this worker thread and passed to the adapter only in the
        // runOnUiThread callback, after the cursor is read and closed.
        new Thread(()-> {
            mDatas = new ArrayList<>();
            HashMap<String, List<MediaDoryBean>> mGruopMap = new HashMap<>();
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            //查询的列
            String[] projections = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DISPLAY_NAME};

            // Only the two MIME types are kept, sorted by DATE_MODIFIED in descending order.
            Cursor cursor = getContentResolver().query(mImageUri,
                    projections,
                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            getImageFilePath(mGruopMap, cursor);
            runOnUiThread(()-> showAllPictureDory());
        }).start();
    }

}
