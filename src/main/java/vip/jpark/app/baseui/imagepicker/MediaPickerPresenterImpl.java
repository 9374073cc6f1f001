/*
 * Reads images and videos from the device's MediaStore and hands one merged list to the view.
 * loadMedia runs the image query only when imageMaxSize is above zero, and the video query only
 * when videoMaxSize is above zero. It concatenates the results, sorts them newest first by added
 * time and emits the list once. The stream passes through the RxUtils scheduler and
 * destroy-binding transformers, and the consumer calls mView.showMedias. Both loaders need mView
 * to be attached, because they get the ContentResolver from its context.
 */
package vip.jpark.app.baseui.imagepicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.uitls.RxUtils;

/**
 * Description: 负责读取本地多媒体资料库
 */

public final class MediaPickerPresenterImpl extends BasePresenter<MediaPickerView> implements MediaPickerPresenter {

    /**
     * Builds items from the external image table: only JPEG and PNG rows, newest first, skipping
     * rows with an empty path or no file on disk. On any exception it logs the error and returns
     * the items collected so far. The finally block closes the cursor on both paths.
     */
    private ArrayList<LocalMediaItem> loadImages() {
        ArrayList<LocalMediaItem> images = new ArrayList<>();
        //获得ContentResolver
        ContentResolver cr = mView.getContext().getContentResolver();
        Cursor cursor = null;
        try {
            //查询条件
            String selection = String.format("%s=? or %s=?", MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.ImageColumns.MIME_TYPE);
            // 只查询jpeg和png图片
            String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
            // 按添加时间倒序
            String sortOrder = String.format("%s DESC", MediaStore.Images.Media.DATE_ADDED);
            //开启游标
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, sortOrder);
            //读取数据
            if (cursor != null) {
                //从游标中获取数据
                while (cursor.moveToNext()) {
                    String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));// 获取图片路径
                    String addTime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));// 获取添加时间
                    // Rows whose file no longer exists on disk are dropped by the exists check
                    // below.
                    if(TextUtils.isEmpty(imagePath))continue;
                    File file = new File(imagePath);
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        LocalMediaItem image = new LocalMediaItem();
                        image.setPath(imagePath);// 绝对路径
                        image.setAddTime(addTime);
                        image.setName(file.getName());// 文件名
                        // The URI is built from the file path with Uri.fromFile, not taken from
                        // the content table.
                        image.setUri(uri.toString());// 图片URI
                        image.setSize(file.length());// 图片大小
                        image.setType(0); //设置为图片
                        //如果不存在就添加
                        if (!images.contains(image)) {
                            images.add(image);
                        }
                    }
                }
            }
            // Normal exit; the return after the finally block only runs on the exception path,
            // with a partial list.
            return images;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return images;
    }

    /**
     * Same flow as loadImages but for the external video table, with no MIME filter and items
     * typed 1.
     */
    private ArrayList<LocalMediaItem> loadVideos() {
        ArrayList<LocalMediaItem> images = new ArrayList<>();
        //获得ContentResolver
        ContentResolver cr = mView.getContext().getContentResolver();
        Cursor cursor = null;
        try {
            //查询条件
            String selection = null;
            String[] selectionArgs = null;
            // 按添加时间倒序
            String sortOrder = String.format("%s DESC", MediaStore.Video.Media.DATE_ADDED);
            //开启游标
            cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, sortOrder);
            //读取数据
            if (cursor != null) {
                //从游标中获取数据
                while (cursor.moveToNext()) {
                    String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));// 获取视频路径
                    String addTime = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));// 获取添加时间
                    if(TextUtils.isEmpty(videoPath))continue;
                    File file = new File(videoPath);
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        LocalMediaItem image = new LocalMediaItem();
                        image.setPath(videoPath);// 绝对路径
                        image.setAddTime(addTime);
                        image.setName(file.getName());// 文件名
                        image.setUri(uri.toString());// 视频URI
                        image.setSize(file.length());// 视频大小
                        // Type 1 marks a video, against 0 for images, so consumers of the merged
                        // list can tell them apart.
                        image.setType(1); //设置为视频
                        //如果不存在就添加
                        if (!images.contains(image)) {
                            images.add(image);
                        }
                    }
                }
            }
            return images;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return images;
    }

    /**
     * A zero limit skips that query entirely. For example, start(activity, 9, code) passes a video
     * limit of 0, so only images load.
     */
    public void loadMedia(final int imageMaxSize, final int videoMaxSize) {
        Observable.create(new ObservableOnSubscribe<List<LocalMediaItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalMediaItem>> emitter) {
                final ArrayList<LocalMediaItem> list = new ArrayList<>();
                if(imageMaxSize > 0){
                    list.addAll(loadImages());
                }
                if(videoMaxSize > 0) {
                    list.addAll(loadVideos());
                }
                // Each query is sorted only within itself, so the merged list is sorted again. The
                // added-time strings are compared as text, newest first, so "250" sorts before
                // "120".
                Collections.sort(list, new Comparator<LocalMediaItem>() {
                    @Override
                    public int compare(LocalMediaItem lhs, LocalMediaItem rhs) {
                        //按创建时间排序
                        return rhs.getAddTime().compareTo(lhs.getAddTime());
                    }
                });
                // Emits one list and completes; the consumer below passes it to showMedias.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).compose(RxUtils.applySchedulers()).compose(RxUtils.bindToDestroy(mView.getContext())).subscribe(new Consumer<List<LocalMediaItem>>() {
            @Override
            public void accept(List<LocalMediaItem> list) {
                mView.showMedias(list);
            }
        });
    }
}
