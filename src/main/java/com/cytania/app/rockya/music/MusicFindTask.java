/*
 * Syncs the stored MusicData records with the device's music library and returns the paths that
 * still need a BPM scan. It walks MediaStore audio rows flagged as music and keeps readable .mp3
 * and .wav files. For each file whose record, found or newly created, has bpm -1, it fills path,
 * size, title, artist and duration from the file and MediaStore, saves the record and queues its
 * path. Afterwards it deletes each record whose path was not seen in the walk, except
 * /android_asset/ entries. The Succeeded result holds the queued paths under "musics", the key
 * BPMScanTask reads.
 */
package com.cytania.app.rockya.music;

import android.database.Cursor;
import android.provider.MediaStore.Audio.Media;

import com.cytania.app.rockya.model.MusicData;
import com.cytania.lib.musicprocessor.MusicFile;
import com.telly.groundy.Failed;
import com.telly.groundy.GroundyTask;
import com.telly.groundy.Succeeded;
import com.telly.groundy.TaskResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.core.Logger;

public class MusicFindTask extends GroundyTask {

    @Override
    protected final TaskResult doInBackground() {
        // Columns are read back by position, so the order here must match the getString/getLong
        // indices below.
        String[] projection = new String[] {
                Media._ID, //0
                Media.DISPLAY_NAME, //1
                Media.DATA, //2
                Media.SIZE,  //3
                Media.MIME_TYPE, //4
                Media.TITLE, //5
                Media.ARTIST, //6
                Media.DURATION //7
        };
        ArrayList<CharSequence> playlist;
        ArrayList<String> existsFile;
        Cursor cursor = null;
        try {
            playlist = new ArrayList<CharSequence>();
            existsFile = new ArrayList<String>();

            cursor = context.getContentResolver()
                    .query(Media.EXTERNAL_CONTENT_URI,
                            projection, // Which columns to return
                            Media.IS_MUSIC + " != 0", null, null);
            // A null cursor makes moveToNext throw, which ends in Failed; any exception in the
            // walk closes the cursor and returns Failed before the stale-record cleanup runs.
            while (cursor.moveToNext()) {
                // display_name
                String displayName = cursor.getString(1);
                File f = new File(cursor.getString(2));
                long Size = cursor.getLong(3);
                String mimeType = cursor.getString(4);
                String title = cursor.getString(5);
                String artist = cursor.getString(6);
                long duration = cursor.getLong(7);

                if (!f.canRead()) {
                    continue;
                }

                if (isMusicFile(f)) {
                    final String name = f.getAbsolutePath();
                    // Every readable music file is recorded here, whether it is scanned or not, so
                    // the cleanup below keeps its record.
                    existsFile.add(name);

                    MusicData data = MusicData.findByPath(name);
                    if (data == null) {
                        data = new MusicData();
                    }

                    // Records with any other bpm are left as they are and are not queued for
                    // scanning.
                    if (data.bpm == -1) {
                        // Extract data from file.
                        MusicFile audioFile;
                        try {
                            audioFile = new MusicFile(name);
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }

                        // Compare some attributes.
                        if (audioFile.getDataSizeInBytes() != Size) {
                            Logger.warn(String.format("Music size not match! expect %d, real %d, path %s",
                                    Size, audioFile.getDataSizeInBytes(), audioFile.getFilename()));
                        }
                        if (audioFile.getLengthMS() != duration) {
                            Logger.warn(String.format("Music duration not match! expect %d, real %d, path %s",
                                    duration, audioFile.getLengthMS(), audioFile.getFilename()));
                        }

                        // Fill in this data field.
                        data.path = audioFile.getFilename();
                        // Stored size is in KiB by integer division, so 5,000,000 bytes becomes
                        // 4882.
                        data.size = Size / 1024;
                        data.title = title;
                        data.artist = artist;
                        data.duration = duration;
                        data.save();
                        playlist.add(data.path);
                    }
                }

                if (isQuitting()) {
                    break;
                }
            }
            cursor.close();
        } catch (Exception e) {
            Logger.error("Scan error:", e);
            if (cursor != null) {
                cursor.close();
            }
            return new Failed();
        }

        // Remove non-exists music.
        List<MusicData> allMusics = MusicData.getAllMusics();
        // Paths under /android_asset/ are kept whatever the walk found.
        for (MusicData data : allMusics) {
            if (!data.path.startsWith("/android_asset/")
                    && !existsFile.contains(data.path)) {
                data.delete();
            }
        }

        TaskResult result = new Succeeded();
        result.data.putCharSequenceArrayList("musics", playlist);
        return result;
    }

    /**
     * Matches by case-sensitive suffix, so a name ending in .MP3 is skipped.
     */
    private static boolean isMusicFile(File f) {
        for (String ext : new String[] { ".mp3", ".wav" }) {
            if (f.getName().endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
