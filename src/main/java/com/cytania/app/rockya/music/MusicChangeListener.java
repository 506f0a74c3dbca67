/*
 * Receives a chosen MusicData and a notice that the SPM window changed.
 */
package com.cytania.app.rockya.music;

import com.cytania.app.rockya.model.MusicData;

public interface MusicChangeListener {
	void onMusicChosen(MusicData music);
	void onSpmWindowChanged();
}
