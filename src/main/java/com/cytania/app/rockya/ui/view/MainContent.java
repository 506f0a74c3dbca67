/*
 * Shows the pace-driven playback screen: the current step rate, the current track, a circular
 * progress ring, and play, pause, like, remove and next buttons. Views are bound in
 * onFinishInflate, and a ServiceController then starts and binds MobilePaceService. onServiceBound
 * registers this view as a PaceListener, and the service's callbacks for music, steps, step rate,
 * play state and running state drive setState, which moves among the ContentState values and
 * animates notes, the guide arrow and the ring. Buttons do not act locally but send
 * PaceCommandBuilder commands, and snackbars give first-use hints and an undo for removals.
 */
package com.cytania.app.rockya.ui.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import logging.core.Logger;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.cytania.app.rockya.R;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.pace.PaceCommandBuilder;
import com.cytania.app.rockya.pace.PaceListener;
import com.cytania.app.rockya.pace.PaceService;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.model.PlaylistData;
import com.cytania.app.rockya.music.MusicPlayer;
import com.cytania.app.rockya.music.MusicSelector;
import com.cytania.app.rockya.service.MobilePaceService;
import com.cytania.app.rockya.service.PlaybackController;
import com.cytania.app.rockya.util.Analytics;
import com.cytania.app.rockya.util.AnimationHelper;
import com.cytania.app.rockya.util.ServiceBindingCallback;
import com.cytania.app.rockya.util.ServiceController;

import java.util.List;
import java.util.Locale;

public class MainContent extends RelativeLayout
        implements PaceListener, com.github.mrengineer13.snackbar.SnackBar.OnMessageClickListener, ServiceBindingCallback {
    @InjectView(R.id.layout_note_title_play)
    LinearLayout mNoteTitlePlay;
    @InjectView(R.id.layout_note_title_pause)
    LinearLayout mNoteTitlePause;
    @InjectView(R.id.step_bpm_container)
    LinearLayout mStepBpmContainer;
    @InjectViews({R.id.text_step_bpm_desc_above, R.id.text_step_bpm_desc_below})
    List<TextView> mStepBpmUnits;
    @InjectViews({R.id.btn_next, R.id.btn_like, R.id.btn_remove,
            R.id.text_music_duration, R.id.text_music_title, R.id.text_music_author})
    List<View> mMusicRelativeViews;
    @InjectView(R.id.layout_note_details)
    LinearLayout mNoteDetails;
    @InjectView(R.id.text_step_bpm)
    TextView mStepBpmView;
    @InjectView(R.id.text_music_duration)
    TextView mMusicDuration;
    @InjectView(R.id.text_music_title)
    TextView mMusicTitle;
    @InjectView(R.id.text_music_author)
    TextView mMusicAuthor;
    @InjectView(R.id.btn_like)
    ImageButton mBtnLike;
    @InjectView(R.id.btn_remove)
    ImageButton mBtnRemove;
    @InjectView(R.id.btn_next)
    ImageButton mBtnNext;
    @InjectView(R.id.btn_play)
    ImageButton mBtnPlay;
    @InjectView(R.id.btn_pause)
    ImageButton mBtnPause;
    @InjectView(R.id.layout_pause)
    FrameLayout mLayoutPause;
    @InjectView(R.id.progress_bar)
    CircularSeekBar mProgressBar;
    @InjectView(R.id.progress_effect)
    ProgressEffectView mProgressEffect;
    @InjectView(R.id.image_guide_arrow)
    ImageView mImgGuideArrow;
    /**
     * One of the ContentState values. setState assigns it last and ignores a repeat value, so code
     * reading it inside setState sees the old state.
     */
    public int state;
    /**
     * Posted when the state becomes MUSIC_CHANGE, and removed on every other state change and in
     * destroy.
     */
    Runnable stepRunnable = new PollingRunnable(this);
    /**
     * Null while the layout editor renders, because the constructor creates it only outside edit
     * mode; of the methods using it, only pause checks for null.
     */
    public ServiceController serviceHelper;
    /**
     * Last rate from onSpmChanged, and 0 until the first one arrives; it sets animation timing and
     * the cadence match in onMusicChanged.
     */
    private int stepsPerMinute;
    private HeartAnimator likeAnimator;
    private com.github.mrengineer13.snackbar.SnackBar snackbar;
    private Refreshable callback;
    /**
     * Counts prelude animations started while playing; it is reset to 0 when the track views are
     * hidden and when a first track arrives.
     */
    private int preludeCount;
    private MusicInfo currentMusic;
    /**
     * Time playback entered PLAYING, in milliseconds; -1 means no measurement is pending.
     */
    private long stepStartTime = -1L;
    private ObjectAnimator progressAnimator;
    /**
     * Set in onServiceBound and cleared in onServiceUnbound; while it is null, updateProgress
     * shows 0 and setCurrentPlaylist does nothing.
     */
    private MobilePaceService service;
    private final Context context;

    public MainContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates main_content with this view as root, so its children are the descendants that
        // ButterKnife.inject finds in onFinishInflate.
        this.inflate(context, R.layout.main_content, this);
        this.context = context;

        if (!isInEditMode()) {
            serviceHelper = new ServiceController(this.context, this, MobilePaceService.class);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must run before setState and HeartAnimator below, because both use the injected views.
        ButterKnife.inject(this);

        stepsPerMinute = 0;
        if (!isInEditMode()) {
            // state starts at Java's default 0. If HIDDEN is also 0, setState returns at once and
            // no reset is run here.
            setState(ContentState.HIDDEN);
        }

        likeAnimator = new HeartAnimator(context, mBtnLike);

        // Any failure, such as a missing font asset or a note child that is not a TextView, is
        // logged, and the typefaces after it are left unset.
        try { // set typeface
            mStepBpmView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Arial_Rounded_MT_Light.ttf"));
            mMusicTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf"));
            mMusicAuthor.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
            mMusicDuration.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
            for (TextView unit : mStepBpmUnits) {
                unit.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"));
            }
            for (int i = 0; i < mNoteTitlePause.getChildCount(); i++) {
                ((TextView) mNoteTitlePause.getChildAt(i)).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf"));
            }
            for (int i = 0; i < mNoteTitlePlay.getChildCount(); i++) {
                ((TextView) mNoteTitlePlay.getChildAt(i)).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf"));
            }
            for (int i = 0; i < mNoteDetails.getChildCount(); i++) {
                ((TextView) mNoteDetails.getChildAt(i)).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"));
            }
        } catch (Exception ex) {
            Logger.error("Could not update typeface: " + ex.getMessage());
        }
    }

    public void setCallback(Refreshable callback) {
        this.callback = callback;
    }

    /**
     * Runs the hide action only when the title, which stands for all six track views, is not
     * already invisible, so repeated calls do not replay it.
     */
    private void resetProgressViews() {
        preludeCount = 0;
        if (mMusicTitle.getVisibility() != View.INVISIBLE) {
            ButterKnife.apply(mMusicRelativeViews, new HideMusicViewAction(this));
        }
    }

    @Override
    public final void onMusicChanged(MusicInfo previousMusic, MusicInfo nextMusic) {
        Logger.info("music changed from " + previousMusic + " to " + nextMusic);
        // With no track, the track views are hidden and a track state falls back to its plain one:
        // PAUSED_WITH_MUSIC to PAUSED, MUSIC_CHANGE to PLAYING.
        if (nextMusic == null) {
            resetProgressViews();
            if (state == ContentState.PAUSED_WITH_MUSIC) {
                setState(ContentState.PAUSED);
            } else if (state == ContentState.MUSIC_CHANGE) {
                setState(ContentState.PLAYING);
            }
        } else {
            // First track after none: force MUSIC_CHANGE (PAUSED_WITH_MUSIC while paused) and fade
            // the track views in if they are hidden.
            if (previousMusic == null) {
                if (state == ContentState.PLAYING) {
                    final Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_change);
                    mProgressBar.startAnimation(scaleAnim);
                }
                setState(state == ContentState.PAUSED
                        ? ContentState.PAUSED_WITH_MUSIC : ContentState.MUSIC_CHANGE);
                preludeCount = 0;
                if (mMusicTitle.getVisibility() != View.VISIBLE) {
                    // Multiplying by 3 and then dividing by 3 leaves btn_click_duration unchanged,
                    // so AnimateInAction gets a delay of exactly one button-click duration.
                    long delay = getResources().getInteger(R.integer.btn_click_duration) * 3 / 3;
                    ButterKnife.apply(mMusicRelativeViews, new AnimateInAction(this, delay));
                }
            }
            currentMusic = nextMusic;
            // The cadence matches when the rate is within 5% of the track's endStep. For endStep
            // 120, a rate of 116 gives 4/120 ≈ 0.033 and matches, while 110 gives 0.083 and does
            // not. With endStep 0 the quotient is infinite or NaN and never matches.
            if (Math.abs((float) (currentMusic.endStep - stepsPerMinute) / currentMusic.endStep) < 0.05f) {
                // A match above 80 steps per minute ends the first-show period: the hint snackbar
                // is cleared and the flag is written false, so isFirstShow returns false from then
                // on.
                if (stepsPerMinute > 80) {
                    Logger.info("Clear content details first show");
                    if (isFirstShow()) {
                        if (snackbar != null) {
                            snackbar.clear(true);
                            snackbar = null;
                        }
                        SharedPreferences.Editor edit = context.getSharedPreferences(
                                "app_status", Context.MODE_PRIVATE).edit();
                        edit.putBoolean("content_details_first_show", false);
                        edit.commit();
                    }
                }
            }
            // For later tracks, PAUSED becomes PAUSED_WITH_MUSIC and PLAYING becomes MUSIC_CHANGE.
            // After the first-track branch the state is already one of those two, so setState
            // changes nothing.
            if (state == ContentState.PAUSED) {
                setState(ContentState.PAUSED_WITH_MUSIC);
            } else if (state == ContentState.PLAYING) {
                setState(ContentState.MUSIC_CHANGE);
            }
            // duration is in milliseconds: 215000 gives 215000/60000 = 3 minutes and 215 % 60 = 35
            // seconds, shown as 3:35.
            mMusicDuration.setText(String.format(Locale.US, "%d:%02d",
                    nextMusic.duration / 60000, nextMusic.duration / 1000 % 60));
            mMusicTitle.setText(nextMusic.title);
            mMusicAuthor.setText(nextMusic.artist);
            // Cancels any like-animation step still posted for the previous track and runs the
            // stop step now, so that step cannot overwrite the icon set next.
            likeAnimator.handler.removeCallbacks(likeAnimator.startTask);
            likeAnimator.handler.removeCallbacks(likeAnimator.stopTask);
            likeAnimator.stopTask.run();
            likeAnimator.setIcon(nextMusic.liked ? likeAnimator.likedIcon : likeAnimator.unlikedIcon);
            if (callback != null)
                callback.refresh();

            // Moves the ring to the new track's playback position, animating it when the jump is
            // more than 5 points.
            updateProgress();
        }
    }

    @Override
    public final void onSteps(int timestamp) {
        // Only even timestamps animate, so one prelude spans two steps. At 120 steps per minute
        // the prelude lasts 120000/120 = 1000 ms and the step effect lasts 60000/120 = 500 ms.
        // With no rate yet, the durations from the animator resources stay.
        if (timestamp % 2 == 0) {
            // The prelude pulse on the ring plays only in PLAYING, the state before any track has
            // been chosen.
            if (state == ContentState.PLAYING) {
                preludeCount++;
                Animator prelude = AnimatorInflater.loadAnimator(
                        context, R.animator.prelude_change);
                if (stepsPerMinute > 0) {
                    prelude.setDuration(120000 / stepsPerMinute);
                }
                prelude.setTarget(mProgressBar);
                prelude.start();
            }
            Animator stepAnimator = AnimatorInflater.loadAnimator(context, R.animator.step_change);
            if (stepsPerMinute > 0) {
                int duration = 60000 / stepsPerMinute;
                stepAnimator.setDuration(duration);
                Logger.verbose("progress effect duration %d", duration);
            }
            stepAnimator.setTarget(mProgressEffect);
            stepAnimator.start();
        }
    }

    /**
     * Only the number is redrawn here; the new rate takes effect at the next onSteps and
     * onMusicChanged.
     */
    @Override
    public final void onSpmChanged(int bpm) {
        Logger.debug("The Step per minute change to " + bpm);
        mStepBpmView.setText(String.valueOf(bpm));
        stepsPerMinute = bpm;
    }

    @Override
    public final void onPlayChanged(boolean isPlaying) {
        Logger.info("Main playing state change to %s", (isPlaying ? "play" : "pause"));
        // Playing maps PAUSED to PLAYING and PAUSED_WITH_MUSIC to MUSIC_CHANGE, and pausing below
        // maps them back; HIDDEN stays as it is in both cases.
        if (isPlaying) {
            if (state == ContentState.PAUSED) {
                setState(ContentState.PLAYING);
            } else if (state == ContentState.PAUSED_WITH_MUSIC) {
                setState(ContentState.MUSIC_CHANGE);
            }
            AnimationHelper.animateVisibility(mLayoutPause, View.VISIBLE, R.anim.scale_large_in, 0L);
            AnimationHelper.animateVisibility(mBtnPlay, View.GONE, R.anim.scale_large_out, 0L);
            // During the first-show period every start of play replaces any snackbar with the
            // go-ahead hint; pausing clears it again.
            if (isFirstShow()) {
                if (snackbar != null) {
                    snackbar.clear(false);
                }
                Bundle extra = new Bundle();
                // onMessageClick(Parcelable) below acts only on the type "undo". Extras tagged
                // "go ahead" or "motion" fall through there.
                extra.putString("type", "go ahead");
                com.github.mrengineer13.snackbar.SnackBar.Builder builder = new com.github.mrengineer13.snackbar.SnackBar.Builder(context, this)
                        .withOnClickListener(this)
                        .withMessageId(R.string.note_details_go_ahead)
                        .withActionMessageId(android.R.string.ok)
                        .withClearQueued()
                        .withDuration(Short.valueOf((short) 0));
                builder.withToken(extra);
                snackbar = builder.show();
            }
        } else {
            if (state == ContentState.PLAYING) {
                setState(ContentState.PAUSED);
            } else if (state == ContentState.MUSIC_CHANGE) {
                setState(ContentState.PAUSED_WITH_MUSIC);
            }
            AnimationHelper.animateVisibility(mBtnPlay, View.VISIBLE, R.anim.scale_small_in, 0L);
            AnimationHelper.animateVisibility(mLayoutPause, View.GONE, R.anim.scale_small_out, 0L);
            if (isFirstShow() && snackbar != null) {
                snackbar.clear(true);
                snackbar = null;
            }
        }
    }

    @Override
    public final void onRunningChanged(boolean isWorking) {
        // Each change replaces the current snackbar with a motion-source notice whose clicks go to
        // SnackbarCallback rather than to onMessageClick.
        if (snackbar != null) {
            snackbar.clear(false);
        }
        Bundle extra = new Bundle();
        extra.putString("type", "motion");
        com.github.mrengineer13.snackbar.SnackBar.Builder builder = new com.github.mrengineer13.snackbar.SnackBar.Builder(context, this)
                .withOnClickListener(new SnackbarCallback(this))
                .withMessageId(isWorking ? R.string.motion_work_on_watch : R.string.motion_work_on_phone)
                .withActionMessageId(android.R.string.ok)
                .withClearQueued()
                .withDuration(Short.valueOf((short) 0));
        builder.withToken(extra);
        snackbar = builder.show();
        // Switches the first note-details line between the watch text and the phone text; the
        // checks leave it alone if it is missing or is not a TextView.
        if (mNoteDetails != null) {
            View text1View = mNoteDetails.getChildAt(0);
            if (text1View != null && text1View instanceof TextView) {
                ((TextView) text1View).setText(
                        isWorking ? R.string.note_details_1_with_watch : R.string.note_details_1);
            }
        }
    }

    /**
     * Returns how long the ring will move: the animator's duration when it animates, and 0 when it
     * jumps. Progress is position as a percent of duration, capped at 100, so 30000 of 120000 ms
     * gives 25. Without a bound service or a current track it is 0. A change of more than 5 points
     * animates, unless an animation is already running, which is left to finish; smaller changes
     * are set at once.
     */
    final long updateProgress() {
        float currProgress = mProgressBar.getProgress();
        float nextProgress = 0;
        if (service != null) {
            if (service.playback.currentMusic != null) {
                MusicPlayer player = MusicPlayer.getInstance();
                nextProgress = player.player.getCurrentPosition() * 100f / player.player.getDuration();
                if (nextProgress > 100) {
                    nextProgress = 100;
                }
            }
        } else {
            nextProgress = 0;
        }
        if (Math.abs(nextProgress - currProgress) > 5) {
            if (!progressAnimator.isRunning()) {
                animateProgress(currProgress, nextProgress, 0);
            }
            return progressAnimator.getDuration();
        } else {
            mProgressBar.setProgress(nextProgress);
            return 0;
        }
    }

    /**
     * Unbinds first, then stops the service if the controller still reports it running. Unbinding
     * alone leaves a started Android service running.
     */
    public final void stopService() {
        if (serviceHelper.isRunning()) {
            serviceHelper.unbind();

            ServiceController helper = serviceHelper;
            Logger.info("[SERVICE] Stop");
            if (helper.isRunning()) {
                Logger.info("[SERVICE] stopService");
                helper.context.stopService(new Intent(helper.context, helper.serviceClass));
            }
        }
    }

    /**
     * Starting before binding keeps the service alive after pause unbinds it, as Android does for
     * started services.
     */
    public final void resume() {
        serviceHelper.start();
        serviceHelper.bind();
    }

    public final void pause() {
        if (serviceHelper != null) {
            serviceHelper.unbind();
        }
    }

    /**
     * Stops the polling runnable and the ring animation; the service binding is left to pause and
     * stopService.
     */
    public final void destroy() {
        removeCallbacks(stepRunnable);
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * Switches only when a service is bound and key is non-null, differs from the current key and
     * names an existing playlist. Only a real switch empties candidates, and only a real switch
     * during playback starts the next track at once.
     */
    public void setCurrentPlaylist(String key) {
        boolean changed = false;
        if (service != null) {
            PlaybackController playback = service.playback;
            MusicSelector selector = playback.selector;
            if (!selector.playlistKey.equals(key) && key != null && PlaylistData.findByName(key) != null) {
                Logger.info("Set current playlist to " + key);
                selector.playlistKey = key;
                selector.candidates.clear();
                changed = true;
            }
            if (playback.playing && changed) {
                playback.playNext();
            }
        }
    }

    /**
     * Returns at once for the current state, so callers can repeat a state without replaying its
     * animations.
     */
    public final void setState(int newState) {
        if (state == newState) return;

        long delay = 0;
        long hideDuration = 0;
        // Leaving HIDDEN delays every animation below by twice act_swap_duration.
        if (state == ContentState.HIDDEN) {
            delay = getResources().getInteger(R.integer.act_swap_duration) * 2;
        }
        // HIDDEN resets everything at once, without animation: track views hidden, pause layout
        // disabled and invisible, ring at 0 and effect transparent.
        if (newState == ContentState.HIDDEN) {
            resetProgressViews();
            mLayoutPause.setEnabled(false);
            mLayoutPause.setVisibility(View.INVISIBLE);
            mProgressBar.setProgress(0f);
            mProgressEffect.setAlpha(0);
            mNoteTitlePause.setVisibility(View.INVISIBLE);
            mNoteTitlePlay.setVisibility(View.INVISIBLE);
            mNoteDetails.setVisibility(View.INVISIBLE);
            mImgGuideArrow.setVisibility(View.GONE);
        } else if (newState == ContentState.PAUSED) {
            // The pause title and arrow appear only after the play title has hidden, at delay +
            // hideDuration; if no hide animation is returned, hideDuration stays 0.
            Animation hide = AnimationHelper.animateVisibility(mNoteTitlePlay, GONE, R.anim.tiny_top_slide_out, delay);
            if (hide != null) {
                hideDuration = hide.getDuration();
            }
            AnimationHelper.animateVisibility(mNoteDetails, GONE, R.anim.tiny_bottom_slide_out, delay);
            AnimationHelper.animateVisibility(mNoteTitlePause, VISIBLE, R.anim.tiny_top_slide_in, delay + hideDuration);
            if (isFirstShow()) {
                AnimationHelper.animateVisibility(mImgGuideArrow, VISIBLE, R.anim.tiny_top_slide_in, delay + hideDuration);
            }
            // Paused fills the ring from 0.1 to 100 after the titles swap.
            animateProgress(.1f, 100, hideDuration + delay);
        } else if (newState == ContentState.PLAYING) {
            Animation hide = AnimationHelper.animateVisibility(mNoteTitlePause, GONE, R.anim.tiny_top_slide_out, delay);
            if (hide != null) {
                hideDuration = hide.getDuration();
            }
            if (isFirstShow()) {
                AnimationHelper.animateVisibility(mNoteDetails, VISIBLE, R.anim.tiny_bottom_slide_in, delay + hideDuration);
            }
            AnimationHelper.animateVisibility(mNoteTitlePlay, VISIBLE, R.anim.tiny_top_slide_in, delay + hideDuration);
            AnimationHelper.animateVisibility(mImgGuideArrow, GONE, R.anim.tiny_top_slide_out, delay);
            // Playing drains the ring from its current value to 0.1 and records the start time
            // that MUSIC_CHANGE turns into the step_detected event.
            animateProgress(mProgressBar.getProgress(), .1f, hideDuration + delay);
            stepStartTime = System.currentTimeMillis();
        } else { // newState is MUSIC_CHANGE or PAUSED_WITH_MUSIC;
            // All notes and the arrow hide, and the ring rises from 0.1 back to its current value
            // after the play title's hide time.
            Animation hide = AnimationHelper.animateVisibility(mNoteTitlePlay, GONE, R.anim.tiny_top_slide_out, delay);
            AnimationHelper.animateVisibility(mNoteTitlePause, GONE, R.anim.tiny_top_slide_out, delay);
            AnimationHelper.animateVisibility(mNoteDetails, GONE, R.anim.tiny_bottom_slide_out, delay);
            AnimationHelper.animateVisibility(mImgGuideArrow, GONE, R.anim.tiny_top_slide_out, delay);
            long progressDelay = hide != null ? hide.getDuration() : hideDuration;
            animateProgress(0.1f, mProgressBar.getProgress(), progressDelay + delay);
        }
        // If PLAYING began 7400 ms before MUSIC_CHANGE, step_detected is sent with 7. Resetting to
        // -1 sends it once per PLAYING period, and any other state removes the runnable, including
        // a delayed post still pending.
        if (newState == ContentState.MUSIC_CHANGE) {
            postDelayed(stepRunnable, delay);
            // seconds from starting to play until a music was picked
            if (stepStartTime != -1) {
                int timeDiff = (int) ((System.currentTimeMillis() - stepStartTime) / 1000);
                stepStartTime = -1;
                Analytics.onEventWithValue(context, "step_detected", null, timeDiff);
            }
        } else {
            removeCallbacks(stepRunnable);
        }
        state = newState;
    }

    /**
     * True until onMusicChanged writes the flag false on a cadence match; the default true applies
     * when the key was never written.
     */
    private boolean isFirstShow() {
        SharedPreferences sp = context.getSharedPreferences(
                "app_status", Context.MODE_PRIVATE);
        boolean res = sp.getBoolean("content_details_first_show", true);
        Logger.debug("content details in first show %s", res);
        return res;
    }

    /**
     * Cancelling first leaves a single animator driving the ring, which ObjectAnimator updates
     * through the ring's setProgress. Every ring move lasts btn_click_duration and starts after
     * delay.
     */
    private void animateProgress(float from, float to, long delay) {
        if (progressAnimator != null)
            progressAnimator.cancel();
        progressAnimator = ObjectAnimator.ofFloat(mProgressBar, "progress", from, to);
        progressAnimator.setDuration(getResources().getInteger(R.integer.btn_click_duration));
        progressAnimator.setStartDelay(delay);
        progressAnimator.start();
    }

    /**
     * Shared by both buttons: the clicked button's id chooses between the play and pause command
     * paths.
     */
    @OnClick({R.id.btn_play, R.id.btn_pause})
    void play(ImageButton playBtn) {
        if (playBtn.getId() == mBtnPlay.getId()) {
            PaceCommandBuilder.create(context)
                    .setPath("/event/service/play")
                    .setCaller("v_main_content")
                    .send();
        } else {
            PaceCommandBuilder.create(context)
                    .setPath("/event/service/pause")
                    .setCaller("v_main_content")
                    .send();
        }
    }

    @OnClick(R.id.btn_like)
    void toggleLike(ImageButton likeBtn) {
        PaceCommandBuilder.create(context)
                .setPath("/event/music/toggle")
                .setCaller("v_main_content")
                .send();
    }

    @OnClick(R.id.btn_next)
    void nextMusic() {
        PaceCommandBuilder.create(context)
                .setPath("/event/music/next")
                .setCaller("v_main_content")
                .send();
    }

    /**
     * The remove command is sent even with no current track. The undo snackbar appears only when
     * there is one, carries the track's path and lasts for notification_visible_duration cast to
     * short.
     */
    @OnClick(R.id.btn_remove)
    void removeMusic() {
        if (currentMusic != null) {
            Bundle extra = new Bundle();
            extra.putString("type", "undo");
            // The removed track's path travels in the extras so that onMessageClick(Parcelable) can
            // restore it.
            extra.putString("path", currentMusic.path);
            String message = String.format(
                    getResources().getString(R.string.undo_delete_message),
                    currentMusic.title);
            if (snackbar != null)
                snackbar.clear(false);
            com.github.mrengineer13.snackbar.SnackBar.Builder builder = new com.github.mrengineer13.snackbar.SnackBar.Builder(context, this)
                    .withOnClickListener(this);
            builder.withMessage(message);
            builder = builder
                    .withActionMessageId(R.string.undo_action)
                    .withClearQueued()
                    .withDuration(Short.valueOf((short) getResources().getInteger(R.integer.notification_visible_duration)));
            builder.withToken(extra);
            snackbar = builder.show();
        }
        PaceCommandBuilder.create(context)
                .setPath("/event/music/remove")
                .setCaller("v_main_content")
                .send();
    }

    /**
     * Every token the builders in this class attach is a Bundle. Only the undo type acts: it finds
     * the track by path, hands it to UndoRestoreHelper, refreshes the callback and records
     * btn_undo_remove.
     */
    @Override
    public final void onMessageClick(Parcelable extra) {
        if (extra != null) {
            Bundle extraData = (Bundle) extra;
            if (TextUtils.equals(extraData.getString("type"), "undo")) {
                String path = extraData.getString("path");
                Logger.info("Undo delete " + path);
                MusicData data = MusicData.findByPath(path);
                UndoRestoreHelper.showUndoRestore(context, this, new MusicData[]{data});
                if (callback != null) {
                    callback.refresh();
                }
                Analytics.onEvent(context, "btn_undo_remove");
            }
        }
    }

    /**
     * The first bind takes the view out of HIDDEN. The view then registers for pace callbacks and
     * sends the restore event before storing the service.
     */
    @Override
    public final void onServiceBound(PaceService service) {
        if (state == ContentState.HIDDEN) {
            setState(ContentState.PAUSED);
        }
        service.addListener(this);
        PaceCommandBuilder.create(context)
                .setPath("/event/app/restore")
                .setCaller("v_main_content")
                .send();
        this.service = (MobilePaceService)service;
    }

    /**
     * Clearing service makes updateProgress show 0 and makes setCurrentPlaylist ignore calls until
     * the next bind.
     */
    @Override
    public final void onServiceUnbound(PaceService service) {
        service.removeListener(this);
        this.service = null;
    }


    /**
     * Recovers from a lost connection by stopping the service and then starting and binding it
     * again, in the same order as resume.
     */
    @Override
    public final void onServiceDisconnected() {
        stopService();

        serviceHelper.start();
        serviceHelper.bind();
    }

}
