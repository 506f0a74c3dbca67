package com.cytania.app.rockya.music;

import android.content.Context;

import com.cytania.app.rockya.model.DefaultData;
import com.cytania.app.rockya.model.LinkData;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.model.PlaylistData;
import com.cytania.app.rockya.settings.Settings;
import com.cytania.app.rockya.util.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import logging.core.Logger;

/**
 * For music playing control.
 */
public final class MusicSelector {

	/**
	 * Current selected playlist.
	 */
	public String playlistKey;

	/**
	 * SPM detected when we change to current music.
	 */
	public int currentSpm = -1;

	/**
	 * Current playing music.
	 * null before it is the first music.
	 */
	public MusicData currentMusic = null;

	/**
	 * The listener to monitor music change action.
	 */
	public MusicChangeListener listener = null;

	/**
	 * The music candidates to be the result.
	 */
	public final List<MusicData> candidates;

	/**
	 * Index in candidates of the music prepareNext picked, -1 when none is left.
	 */
	public int nextIndex = -1;

	/**
	 * For random music picking.
	 */
	private static final Random random = new Random(System.nanoTime());

	/**
	 * The SPM change call back count until we called reset or
	 * carry out a music change action.
	 * This count used for delay the music changing and resume
	 * when the SPM not stable.
	 */
	private int pendingChanges = MAX_SPM_CHANGES_COUNT;

	/**
	 * The range (SPM window)'s center of SPM changes called back.
	 */
	private int windowSpm = -1;

	private final Context context;

	private static final int MAX_SPM_CHANGES_COUNT = 3; // times
	/**
	 * This relative band is used throughout: from 120, 126 is within it (exactly 5%) and 127 is a
	 * change.
	 */
	private static final float DEFAULT_TOLERANCE = 0.05F;

	/**
	 * SPM smaller than IDLE_SPM are all consider to idle status,
	 *   and we will play musics with BPM < IDLE_SPM
	 */
	private static final int IDLE_SPM = 80;

	/**
	 * Construct a selector for music playing control.
	 */
	public MusicSelector(Context context) {
		this.context = context;
		candidates = new ArrayList<MusicData>();
		playlistKey = DefaultData.ALL_PLAYLIST_NAME;
		// reset() leaves pendingChanges at 3, so the first window needs three samples.
		reset();
	}

	/**
	 * Try to change music for a few times by set SPM to an idle value.
     * @return true if one of the attempts changed the music.
     */
	public boolean changeToIdleMusic() {
		Logger.verbose("Change to idle music");
		int retry = 0;
		// Makes at most six calls with SPM 40, and each one counts toward pendingChanges. If 40
		// counts as unchanged or matched (current SPM or track BPM below 80), all six fail and
		// false is returned.
		while (retry < 3 * 2
				&& !onSpmChanged(IDLE_SPM / 2)) {
			retry++;
		}
		return retry < 3 * 2;
	}

	/**
	 * When we got the call back of SPM changes,
	 *   add it a counter of SPM count is more than 3
	 *   and the SPM is stable,
	 *   we will try to carry out the music change action.
	 * @param spm the SPM been collected.
	 * @return true for change music success, false otherwise.
	 */
	public boolean onSpmChanged(int spm) {
        Logger.verbose("Recieved spm change to " + spm);

		boolean retVal = false;

		// Mark of BPM changed.
		boolean bpmChanged =
				Math.abs((float) (spm - currentSpm) / currentSpm) > DEFAULT_TOLERANCE;

		// With currentSpm at -1 the ratio is at least 1, so the first sample after reset always
		// counts as changed.
		if (spm < IDLE_SPM && currentSpm < IDLE_SPM && currentSpm >= 0) {
			// Both SPM < idle speed is not considered a change.
			bpmChanged = false;
		}

		// Mark of BPM matched current playing music.
		int currentBpm = currentMusic != null ? currentMusic.userBpm : -1;
		// With no current music, currentBpm is -1 and the same arithmetic makes bpmMatched false.
		boolean bpmMatched =
				Math.abs((float) (spm - currentBpm) / currentBpm) < DEFAULT_TOLERANCE;

		if (spm < IDLE_SPM && currentBpm < IDLE_SPM && currentBpm >= 0) {
			// Both SPM < idle speed is considered a match.
			bpmMatched = true;
		}

		if (bpmChanged && !bpmMatched) {
			Logger.debug(String.format("SPM changed, rest %d, from %d to %d",
					pendingChanges - 1, currentSpm, spm));

			// A value below the maximum means a window is already open; the first sample of a
			// window is only recorded.
			if (pendingChanges < MAX_SPM_CHANGES_COUNT) {
				// spm in window changed

				// Do not check the first change of a window.
				float diff = Math.abs(((float) (spm - windowSpm)) / windowSpm);
				boolean windowChanged = diff > DEFAULT_TOLERANCE;
				if (spm < IDLE_SPM && windowSpm < IDLE_SPM && windowSpm >= 0) {
					// Both SPM < idle speed is not considered a change.
					windowChanged = false;
				}
				if (windowChanged) {
					Logger.debug(String.format("spm in window changed, window %d, spm %d, diff %.2f",
							windowSpm, spm, diff));
				}
				// resetWindow restores pendingChanges before the decrement below, so this sample
				// opens the new window.
				if (windowChanged) {
					resetWindow();
					if (listener != null) {
						listener.onSpmWindowChanged();
					}
				}
			}

			this.windowSpm = spm;
			// For example, with a track whose BPM is far off, 150, 151 and 149 after a steady 120
			// each count down, and the third one changes the music.
			pendingChanges--;

			if (pendingChanges == 0) {
				Logger.info("We got spm change from " + currentSpm + " to " + spm);
				// Reset counter and change music
				currentSpm = spm;
				pendingChanges = MAX_SPM_CHANGES_COUNT;
				retVal = true;
			}
		} else {
			// Reset counter
			if (bpmMatched) {
				// A matching track takes the new SPM without a music change, and the count is
				// restored.
				Logger.debug(String.format("BPM matched, current spm %d, BPM %d, new spm %d",
						currentSpm, currentMusic.userBpm, spm));
				currentSpm = spm;
				pendingChanges = MAX_SPM_CHANGES_COUNT;
			} else {
				// One unchanged sample discards the pending count, so the samples that trigger a
				// change must be consecutive.
				resetWindow();
			}
		}

		if(retVal) {
			// Cleared only here; a direct changeMusic call adds to whatever is left from the last
			// pick.
			candidates.clear();
			// Read before changeMusic sets currentMusic: true for the first change after launch or
			// reset.
			boolean launch = currentMusic == null;

			changeMusic(spm);

			String timeOp;
			if (launch) {
				timeOp = "v_time_launch";
			} else {
				timeOp = "v_time_normal";
			}
			Map<String, String> attrs = new HashMap<String, String>();
			attrs.put("k_app_timing", timeOp);
			Analytics.onEventWithValue(context, "step_spm", attrs, spm);
		}

		// True whenever a change was due, even if changeMusic found no track.
		return retVal;
	}

	/**
	 * Pick the next music among the candidates left from the last choice,
	 * leaving out the current music.
	 */
	public void prepareNext() {
		// The ranges overlap, so every copy of the current music is dropped.
		while (candidates.remove(currentMusic)) {
		}
		nextIndex = candidates.indexOf(pickRandomMusic(candidates));
	}

	/**
	 * Change music to the candidate at index, the same way changeMusic does.
	 * @param index index in candidates, as set by prepareNext.
	 */
	public boolean changeTo(int index) {
		MusicData newMusic = candidates.remove(index);
		if (listener != null) {
			listener.onMusicChosen(newMusic);
		}
		currentMusic = newMusic;
		return true;
	}

	/**
	 * Reset the SPM and music status, make it looks like no thing happend yet.
	 */
	public void reset() {
		// pendingChanges and windowSpm are left as they are.
		currentMusic = null;
		currentSpm = -1;
	}

	/**
	 * Change music to matching spm.
	 * @param spm current SPM value.
	 */
	public boolean changeMusic(int spm) {
		MusicData newMusic = null;

		Logger.debug("Try to change a music in \"" + playlistKey + "\" with BPM " + spm);
		boolean success = true;
		if (spm < IDLE_SPM) {
			Logger.verbose("Change to idle music");
			newMusic = chooseMusicForIdleSpm();
		} else {
			Logger.verbose("Change to spm matching music");
			newMusic = chooseMusicForSpm(spm);
		}

		// On failure currentMusic keeps the previous track.
		if (newMusic != null) {
			if (listener != null) {
				listener.onMusicChosen(newMusic);
			}
			currentMusic = newMusic;
		} else {
			Logger.warn("No music in \"" + playlistKey + "\" with BPM " + spm);
			success = false;
		}
		return success;
	}

	/**
	 * Refresh the window for SPM changes.
	 */
	public void resetWindow() {
		// Ignore the first change if is a new start.
		// Make the changing more timelily.	
		pendingChanges =
				(currentMusic == null ? MAX_SPM_CHANGES_COUNT - 1 : MAX_SPM_CHANGES_COUNT);
		if (pendingChanges < MAX_SPM_CHANGES_COUNT - 1) {
			pendingChanges = MAX_SPM_CHANGES_COUNT - 1;
		}
	}

	/**
	 * Search current playlist and chose the most matching music by the bpm.
	 * @return The most matching music.
	 */
	private MusicData chooseMusicForSpm(int spm) {
		// A tolerance of 6 gives two passes of the multiples search, levels 0 and 1.
		return chooseMusicForSpm(spm, 6);
	}

	/**
	 * Retrieve music for SPM < Idle SPM
	 * @return the music.
     */
	private MusicData chooseMusicForIdleSpm() {
		boolean shuffle = Settings.getInstance().isShuffleEnabled();
		int idle = IDLE_SPM;

		candidates.addAll(queryMusicInBpmRange(0, idle));
		if (shuffle) { candidates.remove(currentMusic); }

		if (needsMoreCandidates(candidates)) {
			// Widening around 80 can add tracks faster than 80. Around 0, every level gives the
			// range 0..0.
			candidates.addAll(fetchCandidates(idle, shuffle));

			// Try zero bpm as well.
			candidates.addAll(fetchCandidates(0, shuffle));
		}

		if (shuffle && candidates.size() > 1) {
			// Ensure current music not in candidates.
			candidates.remove(currentMusic);
		}

		// The ranges overlap, so a track can appear more than once and is then more likely to be
		// picked; remove drops one copy.
		MusicData result = pickRandomMusic(candidates);
		candidates.remove(result);
		Logger.debug("Choose music between (%d, %d), count %d", 0, idle, candidates.size());
		return result;
	}

	/**
	 * Search current playlist and chose the most matching music by the bpm in a tolerance.
	 * The less the tolerance, the more it is match.
	 * @param bpm Current BPM of playing.
	 * @param tolerance The tolerance for compare.
	 * @return The most matching music.
	 */
	private MusicData chooseMusicForSpm(int bpm, int tolerance) {
		boolean shuffle = Settings.getInstance().isShuffleEnabled();

		// For bpm 140, level 0 is exactly 140, 280, 560 and 70, and level 1 spans 136..143 around
		// 140. With shuffle, both levels always run.
		for (int i = 0; i < tolerance / 3 && (needsMoreCandidates(candidates) || shuffle); i++) {
			// Try double and half first
			// So we can handle some cases like:
			//   Say current BPM is 140,
			//   and try 140 -> 70 for tolerance 0 -> 1.
			int[] rates = new int[] { bpm, bpm * 2, bpm * 4, bpm / 2 };
			for (int r : rates) {
				candidates.addAll(fetchMusicWithTolerance(r, i));
			}
		}

		// fetchCandidates below checks only its own result. It keeps widening until that result
		// alone is large enough, even if enough tracks were found above.
		if (shuffle) {
			// Ensure current music not in candidates; the ranges overlap, so drop every copy.
			while (candidates.remove(currentMusic)) {
			}
		}

		// Try tolerance incrementally.
		candidates.addAll(fetchCandidates(bpm, shuffle));

		MusicData result = pickRandomMusic(candidates);
		candidates.remove(result);
		Logger.debug("Choose music with spm %d, count %d", bpm, candidates.size());
		return result;
	}

	/**
	 * Shuffle wants three candidates so the pick can vary; otherwise one is enough.
	 */
	private static boolean needsMoreCandidates(List<MusicData> candidates) {
		int minCount = 1;
		if (Settings.getInstance().isShuffleEnabled()) {
			minCount = 3;
		}
		return candidates.size() < minCount;
	}

	/**
	 * Incrementally fetch candidates with 'level of tolerances' from 2 up to 19,
	 * until there are enough candidates.
	 * @param bpm Current BPM of playing
	 * @param shuffle Need to remove the current music in result
     * @return the result
     */
	private List<MusicData> fetchCandidates(int bpm, boolean shuffle) {
		List<MusicData> result = new ArrayList<MusicData>();
		// Level 19 at bpm 140 spans 73..206.
		for (int i = 2; i < 20 && needsMoreCandidates(result); i++) {
			result.addAll(fetchMusicWithTolerance(bpm, i));

			if (shuffle) {
				// Ensure current music not in candidates.
				result.remove(currentMusic);
			}
		}
		return result;
	}

	/**
	 * Fetch candidates from current playlist by a 'level of tolerance'.
	 * The result contains music with bpm between (1 - t) * bpm and (1 + t) * bpm,
	 * where t = n * DEFAULT_TOLERANCE / 2.
	 * @param bpm Current BPM of playing
	 * @param n The 'level of tolerances' that will make the bpm fall in a range.
	 */
	private List<MusicData> fetchMusicWithTolerance(int bpm, int n) {
		// The (int) cast truncates, so a range can end below its exact bound, as when 143.5
		// becomes 143.
		float t = n * DEFAULT_TOLERANCE / 2.0f;
		return queryMusicInBpmRange(
				(int) ((1.0f - t) * bpm),
				(int) ((1.0f + t) * bpm));
	}

	/**
	 * Query musics in current playlist and filter with the BPM range.
	 * @param minBpm Minimal bpm of music to be result.
	 * @param maxBpm Maximal bpm of music to be result.
	 * @return the result
     */
	private List<MusicData> queryMusicInBpmRange(int minBpm, int maxBpm) {
		PlaylistData pl = PlaylistData.findByName(playlistKey);
		List<MusicData> currentList;
		// A missing playlist is reported to Analytics and gives no tracks rather than throwing.
		if (pl == null) {
			Analytics.logError(
					context,
					new AssertionError("No playlist for current playlist "
							+ playlistKey));
			currentList = new ArrayList<MusicData>();
        } else {
			List<MusicData> musics = LinkData.getMusicsInPlaylist(pl);
			currentList = MusicData.filterByBpm(musics, minBpm, maxBpm);
		}
		return currentList;
	}

	/**
	 * Pick up a random music from the result.
	 * The index is drawn from the absolute value of a gaussian
	 * with standard deviation 1/3, scaled to the list size.
	 * This makes the random numbers we picked are centralized but
	 * not only pick up the first one.
	 * @param result The music list.
	 * @return The random choosed music data.
	 */
	private static MusicData pickRandomMusic(List<MusicData> result) {
		MusicData retVal = null;
		if (result != null && !result.isEmpty()) {
			// Start outside [0, 1) so at least one value is drawn.
			final double exclusive = 2.0;
			double choice = exclusive;
			// Staying below 1 needs |z| < 3, which holds for about 99.7% of draws. About 68% of
			// draws land in the first third of the list.
			while(choice >= 1.0) {
				choice = Math.abs(random.nextGaussian() / 3.0);
			}
			// Because choice is below 1, the index stays within 0..size-1; with 10 tracks, 0.25
			// picks index 2.
			int choosenIdx = (int) (choice * result.size());
	        retVal = result.get(choosenIdx);
	        Logger.debug("pick music " + choosenIdx
	        		+ " with bpm " + retVal.userBpm
	        		+ " from " + result.size()
	        		+ " candidates");
		}
		return retVal;
	}
}
