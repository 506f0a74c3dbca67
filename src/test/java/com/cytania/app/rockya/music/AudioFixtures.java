/*
 * Builds test input in code. wav writes a click-track WAV file. mediaStore installs a content
 * provider that answers every MediaStore query with one audio row per given file. await runs the
 * main looper until a condition holds. The task tests use them in this order: write WAVs, register
 * them with mediaStore, queue a Groundy task, then await the flag its callback sets.
 */
package com.cytania.app.rockya.music;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Test data made in code: click-track WAVs, MediaStore's audio rows, and a wait for the task runner. */
public final class AudioFixtures {

    /** 16-bit mono 44.1 kHz, a 10 ms 1 kHz burst at 0.8 full scale on every beat. */
    public static File wav(File file, int bpm, int seconds) throws IOException {
        // n is the sample count, and each 16-bit mono sample takes 2 bytes, so the buffer is a
        // 44-byte header plus 2 * n data bytes; for 20 s that is n = 882000 and 1764044 bytes.
        int rate = 44100, n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is 36 + data size. The 16-byte fmt chunk gives PCM format 1, one channel, the
        // sample rate, byte rate 2 * rate, block align 2 and 16 bits per sample. The data chunk
        // length follows. The little-endian order set above is what the format requires.
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            // t is the time since the latest beat: the sample's time modulo the beat period; at
            // 120 BPM the period is 0.5 s, so sample 22050 gives t = 0 and starts a burst.
            double t = i / (double) rate % (60.0 / bpm);
            // Only samples with t under 10 ms carry the sine, about 441 per beat; every other
            // sample is silence.
            b.putShort((short) (t < 0.01 ? 0.8 * 32767 * Math.sin(2 * Math.PI * 1000 * t) : 0));
        }
        Files.write(file.toPath(), b.array());
        return file;
    }

    /** Answers MediaStore's audio query with one row per file (title = file name, duration 1234 ms); null: no cursor. */
    public static void mediaStore(File... files) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // A null array gives a null cursor instead of an empty one; MusicFindTaskTest uses
                // this for its failed query.
                if (files == null) {
                    return null;
                }
                // The columns are whatever projection the caller asks for, and each row supplies
                // eight values, so MatrixCursor.addRow fails unless the projection has exactly
                // eight columns in the matching order.
                MatrixCursor rows = new MatrixCursor(projection);
                for (File f : files) {
                    // getCount() + 1 numbers the rows 1, 2, 3 in the order the files were given.
                    rows.addRow(new Object[] {rows.getCount() + 1, f.getName(), f.getAbsolutePath(), f.length(),
                            "audio/x-wav", f.getName(), "artist", 1234});
                }
                return rows;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** Runs the main looper until done holds (tasks run on the task runner's worker thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 5 ms, failing after 30 s of wall time. Each pass idles the main looper so
        // that callbacks posted from the worker thread are delivered and can set the flag that
        // done checks.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
