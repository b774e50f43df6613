/*
 * Copies the samples of a video's sound track, unchanged, into a new MP4 through MediaExtractor
 * and MediaMuxer. It reads one sample at a time and writes it with its own time and flags. Errors
 * are logged and never reach the caller.
 */
package com.cylatec.samobilecapture.activity;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.cylatec.samobilecapture.helper.DebugLogger;

import java.nio.ByteBuffer;

/**
 * Copies the sound track of an MP4 video into an MP4 file of its own (no re-encoding).
 */
public final class Mp4AudioExtractor {

    private Mp4AudioExtractor() {
    }

    public static void extract(boolean debuggable, String videoPath, String audioPath) {
        // Created before the try block so that the finally block can always release it.
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(videoPath);
            // A negative index is taken to mean there is no sound track, and then nothing is
            // written.
            int track = AudioConverter.audioTrack(extractor);
            if (track < 0) {
                return;
            }
            // Selecting the track limits readSampleData to that track's samples.
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            muxer = new MediaMuxer(audioPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The source format is added as it is, which is why the samples can be muxed without
            // decoding.
            int outTrack = muxer.addTrack(format);
            muxer.start();
            // Uses the track's largest sample size when the format gives one, and otherwise 256 ×
            // 1024 = 262,144 bytes.
            ByteBuffer buffer = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                // readSampleData returns a negative size at the end of the track, and that ends
                // the loop.
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                // The same buffer is reused for every sample, and each sample starts at offset 0.
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(outTrack, buffer, info);
                extractor.advance();
            }
            // stop finishes the file. When an exception comes earlier, stop is skipped and the
            // output file is left incomplete.
            muxer.stop();
        } catch (Exception e) {
            DebugLogger.logException(debuggable, e);
        } finally {
            extractor.release();
            if (muxer != null) {
                // The release has its own try block, so a failure here is logged and does not
                // replace the outcome of the main work.
                try {
                    muxer.release();
                } catch (RuntimeException e) {
                    DebugLogger.logException(debuggable, e);
                }
            }
        }
    }
}
