/*
 * Posted to the main looper with the decoded stopped and started musics. run passes entries 0 and
 * 1 to onMusicChanged with fromWear true, so the array must hold at least two entries.
 */
package com.cytania.app.rockya.pace.wear;

import com.cytania.app.rockya.pace.MusicInfo;

final class MusicChangeRunnable implements Runnable {

    final WearDataSender bridge;
    final MusicInfo musics[];

    MusicChangeRunnable(WearDataSender sender, MusicInfo musicInfos[]) {
        bridge = sender;
        musics = musicInfos;
    }

    @Override
    public final void run() {
        bridge.service.onMusicChanged(true, musics[0], musics[1]);
    }
}
