/*
 * Manages the app's folder on external storage and fetches event videos. downloadVideo and
 * downloadVideos wrap FileDownloader in RxJava Observables. When a download completes,
 * convertVideoInBackground turns the H.264 file into MP4 on a separate thread, copies the result
 * into the eventVideos folder, passes it to Utils.insertVideoToMediaStore and emits true. A
 * download or conversion error ends the stream with an error. saveBytesToCache appends raw bytes
 * to a file in the app's external cache directory.
 */
package com.altetia.hodormobile.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.domain.util.VideoUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {

    /**
     * Single-video variant, which completes the stream right after its one emission.
     */
    private static void convertVideoAndNotify(File file, File videoFile, Context context,ObservableEmitter<Boolean> emitter)  {
        convertVideoInBackground(file,videoFile,context,emitter, true);
    }

    /**
     * Converts H.264 to MP4 on a new thread, copies the result into eventVideos, then emits true;
     * a failure ends the stream with an error instead. It completes the stream only when
     * autoComplete is set, so batch callers can emit once per video.
     */
    static void convertVideoInBackground(final File file, final File videoFile, final Context context, final ObservableEmitter<Boolean> emitter, final Boolean autoComplete) {
        // A plain thread keeps the conversion and the file copy off the download callback's
        // thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    VideoUtils.convertH264ToMp4(file, videoFile);
                    // The MP4 path serves as both source and name: its last segment names the copy
                    // in eventVideos.
                    saveEventVideoToGallery(videoFile.getPath(),videoFile.getPath(),context);
                    emitter.onNext(true);
                    if (autoComplete) {
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    Trace.logException(e);
                    // tryOnError does nothing once the stream has ended or been disposed, so a
                    // failure that follows another error is dropped quietly.
                    emitter.tryOnError(e);
                }
            }
        };
        thread.start();
    }

    public static File getAppDirectory() {
        // A plain file already named moobox is deleted so that a directory can take its place.
        File dir = new File(Environment.getExternalStorageDirectory(), "moobox");
        if (dir.exists()) {
            if(dir.isDirectory()) {
                return dir;
            } else {
                dir.delete();
            }
        }
        dir.mkdir();
        return dir;
    }

    public static File getEventVideoFile(String fileName) {
        // Returns null for an empty name. Otherwise it creates eventVideos under the app directory
        // if needed and returns the path there, without creating the file.
        if(TextUtils.isEmpty(fileName)) return null;

        File imageDir = new File(getAppDirectory(), "eventVideos");
        if (!imageDir.exists()) {
            imageDir.mkdir();
        }

        return new File(imageDir, fileName);
    }

    public static void saveBytesToCache(String fileName, byte[] bytes) {
        if (TextUtils.isEmpty(fileName) || bytes == null) {
            return;
        }
        File cachePath = BaseApplication.getApplication().getExternalCacheDir();
        File cacheFile = new File(cachePath,fileName);
        try {
            // Opened in append mode, so repeated calls with the same name add to the end of the
            // existing file rather than replacing it.
            FileOutputStream f = new FileOutputStream(cacheFile, true);
            BufferedOutputStream b = new BufferedOutputStream(f);
            b.write(bytes);
            b.flush();
            f.close();
            Trace.logError("saveFile success " + fileName + ",dataLength:" + bytes.length );
        } catch (Exception e) {
            Trace.logError("saveFile exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 复制文件到事件
     */
    public static void saveEventVideoToGallery(String filePath, String localPath, Context context) {
        // The copy is named by the last path segment, so "/x/y/clip.mp4" becomes
        // eventVideos/clip.mp4. Any older file there is deleted first, and the copy is then handed
        // to Utils.insertVideoToMediaStore.
        String[] split = localPath.split("/");
        File file = getEventVideoFile(split[split.length - 1]);
        if(file.exists()) file.delete();
        Trace.logDebug("saveEventMp4ToGallery "+file.getPath());
        FileUtils.copyFile(filePath,file);
        Utils.insertVideoToMediaStore(context,file);
    }

    public static Observable<Boolean> downloadVideo(final String url, final Context context, final String videoPath, final int eventId, final String sn){
        return Observable.create(new ObservableOnSubscribe<Boolean>(){

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The target MP4 path comes from the serial number and event ID, and a leftover
                // from an earlier download is deleted before the new one starts.
                File videoFile = new File(PathUtils.getInstance().getEventVideoMp4Path(sn,eventId));
                if(videoFile.exists()) videoFile.delete();
                Trace.logError("begin download "+url);
                // FileDownloader needs setup with a context before getImpl is used; it is called
                // again on every subscription.
                FileDownloader.setup(context);
                BaseDownloadTask task = FileDownloader.getImpl().create(url).setListener(new FileDownloadListener() {
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("paused "+soFarBytes);
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("pending "+soFarBytes+","+totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("progress "+soFarBytes+","+totalBytes);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Trace.logError("warn");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Trace.logError("error "+e.getMessage());
                        emitter.onError(e);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Trace.logError("completed "+task.getPath());
                        // Only completion and error reach the stream; the other callbacks just log.
                        convertVideoAndNotify(new File(task.getPath()), videoFile,context,emitter);

                    }
                });
                // Each subscription starts its own download. The Observable emits at most one true
                // and then completes, or it ends with an error.
                task.start();
            }
        });
    }
    /**
     * Downloads videoUrls in parallel and writes the MP4 for URL i to miniVideos.get(i), so
     * miniVideos needs at least as many entries as videoUrls. Emits one true for each finished
     * conversion.
     */
    public static Observable<Boolean> downloadVideos(final List<String> videoUrls, final Context context, final List<String> miniVideos){
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> source) throws Exception {
                // The conversions emit from threads of their own, so their calls are serialized.
                final ObservableEmitter<Boolean> emitter = source.serialize();
                final List<File> videoFiles = new ArrayList<>();
                for(String videoPath: miniVideos){
                    File videoFile = new File(videoPath);
                    if(videoFile.exists()) videoFile.delete();
                    videoFiles.add(videoFile);
                }

                FileDownloader.setup(context);
                FileDownloadQueueSet queueSet = new FileDownloadQueueSet(new FileDownloadListener() {
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("paused " + task + "," + soFarBytes + "," + totalBytes);
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("pending " + task + "," + soFarBytes + "," + totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("progress " + task + "," + soFarBytes + "," + totalBytes);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Trace.logError("warn " + task);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Trace.logError("error " + task + Log.getStackTraceString(e));
                        emitter.tryOnError(e);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Trace.logError("completed " + task);
                        File videoFile = new File(task.getPath());
                        int i = (int) task.getTag();
                        // The stream completes after one result per video (take below), whichever
                        // conversion ends last.
                        convertVideoInBackground(videoFile,videoFiles.get(i),context,emitter,false);
                    }

                });

                List<BaseDownloadTask> tasks = new ArrayList<>();
                for(int i= 0;i<videoUrls.size();i++){
                    // The tag carries the URL's index so that completed can find the matching
                    // output file: the third URL gets tag 2 and converts into miniVideos.get(2).
                    BaseDownloadTask downloadTask = FileDownloader.getImpl().create(videoUrls.get(i)).setTag(Integer.valueOf(i));
                    tasks.add(downloadTask);
                }

                // Progress callbacks are turned off, each failed task is retried once before error
                // is called, and downloadTogether runs the tasks in parallel rather than one after
                // another.
                queueSet.disableCallbackProgressTimes();
                queueSet.setAutoRetryTimes(1);
                queueSet.downloadTogether(tasks);
                // start begins the queued downloads. The returned Observable completes through
                // take after videoUrls.size() items: with 3 URLs the third true ends it, and an
                // empty list completes at once.
                queueSet.start();
            }
        }).take(videoUrls.size());
    }

}
