/*
 * Wraps a raw H.264 stream file in an MP4 container with mp4parser. It reads the file as a video
 * track, puts the track into a movie, builds the MP4 structure and writes it to the target file.
 * Exceptions reach the caller after the source is closed.
 */
package com.altetia.hodormobile.domain.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class VideoUtils {
    public static void convertH264ToMp4(File h264file, File mp4File) throws Exception{
        Trace.logDebug("VideoUtils   h264file:"+h264file.toString()+"    mp4File:"+mp4File.toString());
        FileDataSourceImpl dataSource = new FileDataSourceImpl(h264file.getAbsolutePath());
        try {
            // Timescale 15 with a frame tick of 1 gives 15 frames per second; "eng" is the track
            // language.
            H264TrackImpl h264Track = new H264TrackImpl(dataSource,"eng",15,1);
            Movie movie = new Movie();
            movie.addTrack(h264Track);
            Container out = new DefaultMp4Builder().build(movie);
            // The target file is created or truncated, and closing the channel also releases the
            // stream.
            FileChannel fc = new FileOutputStream(mp4File).getChannel();
            try {
                out.writeContainer(fc);
            } finally {
                fc.close();
            }
        } finally {
            // Runs even when building or writing fails, so the source file is always closed.
            dataSource.close();
        }
    }
}
