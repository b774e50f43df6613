/*
 * Finds a video's first audio track with MediaExtractor, decodes it with MediaCodec and writes
 * every decoded output byte to a file; rawToWav then puts a 44-byte WAV header in front of such
 * bytes. Decoding errors are logged, not thrown, so a caller sees only a short or empty raw file.
 */
package com.cylatec.samobilecapture.activity;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.utility.SAAudioParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * The sound of a video as 16-bit PCM (raw), and raw PCM as a WAV file (mono, SAAudioParams' sample rate).
 */
public final class AudioConverter {

    private AudioConverter() {
    }

    /** Decodes the video's sound track into raw 16-bit PCM. */
    public static void toRaw(boolean debuggable, String videoPath, String rawPath) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        // The output file is opened first, so it exists, empty, even when the video has no sound
        // track or cannot be read.
        try (OutputStream out = new FileOutputStream(rawPath)) {
            extractor.setDataSource(videoPath);
            int track = audioTrack(extractor);
            if (track < 0) {
                return;
            }
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, null, null, 0);
            decoder.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    // Waits up to 10 ms (the timeout is in microseconds) for a free input buffer;
                    // when none is free, feeding is skipped this round.
                    int in = decoder.dequeueInputBuffer(10_000);
                    if (in >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(in);
                        int size = extractor.readSampleData(buffer, 0);
                        // A negative sample size means the extractor is exhausted, so an empty
                        // buffer flagged end of stream tells the decoder that no more input
                        // follows.
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                // Negative results, such as try-again or a format change, are passed over; only
                // filled buffers are copied out.
                int outIndex = decoder.dequeueOutputBuffer(info, 10_000);
                if (outIndex >= 0) {
                    ByteBuffer buffer = decoder.getOutputBuffer(outIndex);
                    byte[] chunk = new byte[info.size];
                    buffer.get(chunk);
                    out.write(chunk);
                    decoder.releaseOutputBuffer(outIndex, false);
                    // The loop ends only when an output buffer carries the end-of-stream flag,
                    // after that buffer's last bytes are written.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            DebugLogger.logException(debuggable, e);
        } finally {
            // Both native objects are released on every path; stop and release errors are logged
            // so that they never escape the method.
            extractor.release();
            if (decoder != null) {
                try {
                    decoder.stop();
                    decoder.release();
                } catch (RuntimeException e) {
                    DebugLogger.logException(debuggable, e);
                }
            }
        }
    }

    /** Writes the raw PCM with a WAV header (mono, 16 bit, SAAudioParams.getSampleRate()). */
    public static void rawToWav(File raw, File wav) throws IOException {
        int rate = SAAudioParams.getSampleRate();
        long dataLength = raw.length();
        try (InputStream in = new FileInputStream(raw); OutputStream out = new FileOutputStream(wav)) {
            // The header is little endian; the RIFF chunk size is 36 plus the data length, the
            // whole 44-byte header minus its first 8 bytes, plus the data.
            ByteBuffer header = ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
            // PCM format 1, one channel, 16 bits: the byte rate is the sample rate times 2 and the
            // block align is 2, so at 16000 Hz the byte rate is 32000.
            header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate)
                    .putInt(rate * 2).putShort((short) 2).putShort((short) 16);
            // Both lengths are 32-bit values taken from the raw file's size, which is read before
            // copying.
            header.put("data".getBytes()).putInt((int) dataLength);
            out.write(header.array());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Index of the first track whose MIME type starts with audio/, or -1 when there is none, which
     * makes toRaw return early.
     */
    static int audioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                return i;
            }
        }
        return -1;
    }
}
