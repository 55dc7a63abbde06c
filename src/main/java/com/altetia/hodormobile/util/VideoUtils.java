/*
 * Wraps a raw H.264 stream file into an MP4 file using mp4parser. The source file is opened as a
 * data source, parsed into a single video track, added to a movie, built into a container and
 * written to the target file.
 */
package com.altetia.hodormobile.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class VideoUtils {

    public static void convertH264ToMp4(File h264File, File mp4File) throws Exception {
        FileDataSourceImpl fileDataSource = new FileDataSourceImpl(h264File.getAbsolutePath());
        try {
            // mp4parser takes 15 as the timescale and 1 as the frame tick, which gives the track
            // 15 frames per second, with English as its language.
            H264TrackImpl h264Track = new H264TrackImpl(fileDataSource,"eng",15,1);
            // The nested finally blocks close the channel, the track and the data source in
            // reverse order of opening, even when a later step throws.
            try {

                Movie movie=new Movie();
                movie.addTrack(h264Track);

                Container mp4file = new DefaultMp4Builder().build(movie);


                FileChannel fc = new FileOutputStream(mp4File).getChannel();
                try {
                    mp4file.writeContainer(fc);
                } finally {
                    fc.close();
                }
            } finally {
                h264Track.close();
            }
        } finally {
            fileDataSource.close();
        }

    }
}
