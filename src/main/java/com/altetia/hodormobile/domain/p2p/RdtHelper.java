/*
 * Supplies an event thumbnail clip as a file path, using a saved H.264 file when one already
 * exists. When no file exists, it sends a type-1 request through HodorManager, saves the reply
 * bytes at the H.264 path and converts them to MP4. The stream always emits the H.264 path, never
 * the MP4 path. The injected constructor records the instance for static access.
 */
package com.altetia.hodormobile.domain.p2p;

import com.altetia.hodormobile.domain.p2p.p2pmodol.DownloadThumbTimeRequestData;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.VideoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RdtHelper {
    private static RdtHelper instance;

    private final int retryCount = 2;
    private final int timeoutSeconds = 5;
    private final int priority = 1;
    private final int threadCount = 3;

    @Inject
    RdtHelper(){
        instance = this;
    }
    /**
     * Returns the last instance built by injection, and null before any has been built.
     */
    public static RdtHelper getInstance() {
        return instance;
    }

    @Inject HodorManager hodorManager;
    @Inject PathUtils pathUtils;

    public Observable<String> getThumbnail(String deviceId, String cameraId, final int time, final String eventId){
        final String h264Path = pathUtils.getEventVideoH264Path(eventId, time);
        // A saved file is returned as it is, and the MP4 conversion runs only on the download
        // path.
        if(new File(h264Path).exists()){
            return Observable.just(h264Path);
        }
        DownloadThumbTimeRequestData data = new DownloadThumbTimeRequestData(cameraId, time);
        // The request body is the string form of the camera id and time, and the reply bytes are
        // written unchanged to the H.264 path.
        return hodorManager.sendRequest(deviceId, 1, data.toString())
                .flatMap(new Function<byte[], ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(byte[] bytes) throws Exception {
                        FileUtils.saveBytes(bytes, h264Path);
                        return Observable.just(h264Path);
                    }
                }).map(new Function<String, String>() {
                    @Override
                    public String apply(String h264File) throws Exception {
                        // Conversion runs on the thread that emits the saved path, and any failure
                        // reaches the subscriber as an error.
                        VideoUtils.convertH264ToMp4(new File(h264File), new File(pathUtils.getEventVideoMp4Path(eventId, time)));
                        return h264Path;
                    }
                });
    }
}
