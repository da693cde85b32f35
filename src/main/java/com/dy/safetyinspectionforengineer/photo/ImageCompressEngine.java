/*
 * Compresses a batch of picked images with Luban and hands the same list back once every image has
 * a result. createCompressEngine hands out one shared instance. Each onCompress call clears its
 * result list and then launches one asynchronous Luban job per image, each into a fresh random
 * directory. On success a job stores the compressed file path, and on failure it stores the
 * image's own original path. Either way the job counts toward the batch size.
 */
package com.dy.safetyinspectionforengineer.photo;

import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressEngine implements CompressEngine {


    /**
     * An interface that returns the compressed callback
     */
    @Override
    public void onCompress(Context context, List<LocalMedia> source, OnCallbackListener<List<LocalMedia>> call) {
        // Cleared on each call, so the completion count only sees results added after this point.
        finallList.clear();
        startList.clear();
        for (int i = 0; i < source.size(); i++) {
            LocalMedia media = source.get(i);

            // The Android Q copy path is used when it is non-null and non-empty; otherwise the
            // real path is used.
            if (source.get(i).getAndroidQToPath() != null && !source.get(i).getAndroidQToPath().equals("")) {
                newPath = "" + media.getAndroidQToPath();
            } else {
                newPath = "" + media.getRealPath();
            }
            //压缩失败时回退到本张图片自己的原图地址
            String sourcePath = newPath;
            String mPath = getPath();
            startList.add(mPath);
            Luban.with(context)
                    .load(newPath)
                    .ignoreBy(200)
                    .setTargetDir(mPath)
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            media.setCompressed(true);
                            media.setCompressPath(file.getPath());
                            finallList.add(file.getPath());
                            // Every job adds exactly one entry, so with three images the third
                            // callback to finish makes the size 3 and fires onCall once. An empty
                            // source starts no job and never calls back.
                            if (finallList.size() >= source.size()) {
                                call.onCall(source);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            media.setCompressed(true);
                            media.setCompressPath(sourcePath);
                            finallList.add(sourcePath);
                            if (finallList.size() >= source.size()) {
                                call.onCall(source);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * Reassigned on every loop pass, which is why the callbacks, which run later, read the
     * per-image copy sourcePath instead.
     */
    String newPath = "";//待压缩原图的地址

    private static ImageCompressEngine instance;

    List<String> finallList = new ArrayList<>();//已处理完成的图片路径集合

    List<String> startList = new ArrayList<>();//压缩输出路径集合

    private ImageCompressEngine() {
    }

    public static ImageCompressEngine createCompressEngine() {
        if (instance == null) {
            synchronized (ImageCompressEngine.class) {
                if (instance == null) {
                    instance = new ImageCompressEngine();
                }
            }
        }
        return instance;
    }

    private String getPath() {
        UUID uuid = UUID.randomUUID();
        // Removing the four hyphens leaves 32 hex digits, and the first 16 become the name. mkdirs
        // then creates the whole path as directories, including the last part ending in .jpg, and
        // Luban uses that as its target directory.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/" + uuid.toString().replace("-", "").substring(0, 16) + ".jpg";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }
}
