/*
 * Watch playback panel that mirrors a pace service reached through a ServiceConnector bound to
 * WearPaceService. Music, play-state, step and steps-per-minute callbacks feed a state machine of
 * Initial, Stopped, Preluding, Playing and Paused. setState is the single place that changes it,
 * animating the circular progress bar and scheduling updateRunnable only while Playing.
 * updateProgress turns elapsed time since the track start into a percentage. User input goes the
 * other way: button clicks, flings, the like toggle and a timed remove confirmation each send a
 * path command through PaceCommandBuilder, and none of them changes the panel state directly.
 */
package com.cytania.app.rockya.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.DelayedConfirmationView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.cytania.app.rockya.R;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.pace.PaceCommandBuilder;
import com.cytania.app.rockya.pace.PaceService;
import com.cytania.app.rockya.pace.PaceUiListener;
import com.cytania.app.rockya.service.WearPaceService;
import com.cytania.app.rockya.util.AnimationHelper;
import com.cytania.app.rockya.util.MainService;
import com.cytania.app.rockya.util.ServiceConnector;
import com.cytania.app.rockya.util.ServiceController;

import java.util.List;

import timber.log.Timber;

public class ControlPanel extends RelativeLayout implements DelayedConfirmationView.DelayedConfirmationListener, GestureDetector.OnGestureListener, PaceUiListener, ServiceController, PanelActionListener {

    @InjectView(R.id.progress_bar)
    CircularSeekBar mProgressBar;
    @InjectView(R.id.btn_play)
    ImageButton     mBtnPlay;
    @InjectView(R.id.text_music_author)
    TextView        mMusicAuthor;
    @InjectView(R.id.text_music_title)
    TextView        mMusicTitle;
    @InjectView(R.id.text_step_bpm)
    TextView        mStepBpmView;
    @InjectView(R.id.layout_pause)
    FrameLayout     mLayoutPause;
    @InjectView(R.id.delayed_confirm)
    DelayedConfirmationView mDelayedConfirm;
    @InjectView(R.id.view_music_remover)
    View    mMusicRemover;
    @InjectView(R.id.text_remove_title)
    TextView mTextRemoveTitle;
    @InjectView(R.id.image_like)
    ImageView mImageLike;
    /**
     * Raw List of the two unit labels; applyTypefaces casts it to List<TextView>.
     */
    @InjectViews({R.id.text_step_bpm_desc_above, R.id.text_step_bpm_desc_below})
    List       mStepBpmUnits;

    /**
     * Author text and like icon, shown and hidden together; the visibility checks read only the
     * first element, the author text.
     */
    @InjectViews({R.id.text_music_author, R.id.image_like})
    List<View>  mMusicRelativeViews;

    private MusicInfo         currentMusic;
    /**
     * -1 means no prelude is being timed; setState sets it on entering Preluding and resets it on
     * entering Playing.
     */
    private long              preludeStartMillis = -1;
    /**
     * Wall-clock time treated as the current track's start; updateProgress measures elapsed time
     * from it.
     */
    long                      musicStartMillis = 0;
    /**
     * Latest steps-per-minute value; 0 until onSpmChanged reports one, and reset to 0 by bind().
     */
    private int               bpm;
    private ObjectAnimator    progressAnimator;

    private GestureDetector gestureDetector;
    private ScrollHelper scrollHelper;

    /**
     * Null until the first setState call, so no state equals it before then.
     */
    private PanelState state;

    Runnable updateRunnable = new UpdateProgressTask(this);
    private Context context;
    private ServiceConnector serviceConnector;

    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_playground, this);
        this.context = context;
        // In the layout editor no connector is created and serviceConnector stays null.
        if (!isInEditMode()) {
            serviceConnector = new ServiceConnector(this.context, this, WearPaceService.class);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The confirmation listener and ScrollHelper need the bound views, so they are set up only
        // after inject.
        ButterKnife.inject(this);
        mDelayedConfirm.setListener(this);
        scrollHelper = new ScrollHelper(mImageLike);
        scrollHelper.setListener(this);
    }

    private void setMusicViewsInvisible() {
        hideMusicRelativeViews();
    }

    private void startPreludeAnimation() {
        MainService.assertTrue(state == PanelState.Preluding);

        Animator changeAnimator = AnimatorInflater.loadAnimator(context, R.animator.prelude_change);
        if (bpm > 0) {
            // Two steps at bpm steps per minute take 120000 / bpm ms, so the animation spans one
            // pair of steps: at 120 spm it lasts 1000 ms. With bpm 0 the animator keeps its
            // resource duration, which also avoids dividing by zero.
            changeAnimator.setDuration(120 * 1000 / bpm);
        }
        changeAnimator.setTarget(mProgressBar);
        changeAnimator.start();
    }

    private void startPlaying() {
        // The rotate animation plays only when leaving the prelude; from any other state the panel
        // switches to Playing without it.
        if (state == PanelState.Preluding) {
            Animation changeAnimator = AnimationUtils.loadAnimation(context, R.anim.rotate_change);
            mProgressBar.startAnimation(changeAnimator);
        }

        setState(PanelState.Playing);
        showMusicRelativeViews();
    }

    @Override
    public void onMusicChanged(MusicInfo lastMusic, MusicInfo newMusic) {
        Timber.i("music changed from " + lastMusic + " to " + newMusic);
        // No track: hide the track views and fall back, Paused to Stopped and Playing to
        // Preluding; other states stay as they are.
        if (newMusic == null) {
            setMusicViewsInvisible();
            if (state == PanelState.Paused) {
                setState(PanelState.Stopped);
            } else if (state == PanelState.Playing) {
                setState(PanelState.Preluding);
            }
            return;
        }

        // Isn't set yet
        if (lastMusic == null) {
            startPlaying();
        }

        // A new track while Stopped moves to Paused and while Preluding moves to Playing; after
        // startPlaying above the state is already Playing, so neither branch fires then.
        if (state == PanelState.Stopped) {
            setState(PanelState.Paused);
        } else if (state == PanelState.Preluding) {
            setState(PanelState.Playing);
        }

        mTextRemoveTitle.setText(newMusic.title);
        mMusicTitle.setText(newMusic.title);
        mMusicAuthor.setText(newMusic.artist);
        scrollHelper.setMusicKey(newMusic.getKey());

        updateProgress();

        currentMusic = newMusic;

        long addedTime = newMusic.addedTime;
        // addedTime is subtracted from now, so the track is treated as having started that long
        // ago: with addedTime 30000, updateProgress counts 30 s as already played.
        musicStartMillis = System.currentTimeMillis() - addedTime;
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        setPlaying(playing);
    }

    @Override
    public void onStepsChanged(int steps) {
        Timber.d("Steps Changed to " + steps);

        // Only even step counts act, so the prelude animation and onBeatStep run once per pair of
        // steps, at counts 2, 4, 6 and so on.
        if (steps % 2 == 0) {
            if (state == PanelState.Preluding) {
                startPreludeAnimation();
            }
            onBeatStep();
        }
    }

    @Override
    public void onSpmChanged(int spm) {
        Timber.i("The Step per minute change to " + spm);
        mStepBpmView.setText(String.valueOf(spm));
        bpm = spm;
    }

    @Override
    public void onAttach(PaceService service) {
        // The first attach moves the panel out of Initial to Stopped; a later attach keeps the
        // current state.
        if (state == PanelState.Initial) {
            setState(PanelState.Stopped);
        }
        service.registerControl(this);
        // Sent only after registerControl, so the panel is already registered when the restore
        // event goes out.
        PaceCommandBuilder.create(context).
                setPath("/event/app/restore").
                setCaller("v_wear_panel").
                send();
    }

    @Override
    public void onDetach(PaceService service) {
        service.unregisterControl(this);
    }

    @Override
    public void onServiceIdle(PaceService service) {
        onIdle();
        serviceConnector.start();
        serviceConnector.bind();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean ret = true;
        if (gestureDetector == null) {
            // Gesture recognition disabled, don't care.
            ret = super.dispatchTouchEvent(event);
        } else {
            // ScrollHelper pairs the onTouchDown from onDown with this call on every release or
            // cancel.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                scrollHelper.onTouchUp();
            }
            // While gestures are on, the event is not dispatched to children and true is returned,
            // so child views get taps only through onSingleTapUp.
            gestureDetector.onTouchEvent(event);
        }
        return ret;
    }

    // Begin of OnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
        scrollHelper.onTouchDown();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Timber.v("onFling: (%.2f, %.2f)", velocityX, velocityY);
        // A fling counts only when one axis exceeds 1.5 times the other: upward (negative Y) asks
        // to remove the track, leftward skips. Example: (-900, 300) skips since 900 > 450; (-500,
        // -400) does neither since 400 < 750 and 500 < 600.
        if (velocityY < 0 && Math.abs(velocityY) > Math.abs(velocityX) * 1.5f) {
            showRemoveConfirmation();
        } else if (velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY) * 1.5f) {
            skipToNext();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Do nothing.
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrollHelper.onScroll(distanceX, distanceY);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Do nothing.
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The detector consumed the real events, so the tap is replayed to the children as a down
        // then an up at the same point, letting buttons see a click; the event object is changed
        // in place.
        e.setAction(MotionEvent.ACTION_DOWN);
        super.dispatchTouchEvent(e);
        e.setAction(MotionEvent.ACTION_UP);
        super.dispatchTouchEvent(e);
        return true;
    }
    // End of OnGestureListener }

    private void showRemoveConfirmation() {
        // Gestures are turned off so touches reach DelayedConfirmationView through normal
        // dispatch: tapping it cancels through onTimerSelected, while letting the 3000 ms run out
        // removes through onTimerFinished.
        setGestureEnabled(false);
        mMusicRemover.setVisibility(VISIBLE);
        mDelayedConfirm.setTotalTimeMs(3000);
        mDelayedConfirm.start();
    }

    private void skipToNext() {
        PaceCommandBuilder.create(context).
                setPath("/event/music/next").
                setCaller("v_wear_panel").
                send();
    }

    @Override
    public void onToggleLike(View v) {
        PaceCommandBuilder.create(context).
                setPath("/event/music/toggle").
                setCaller("v_wear_panel").
                send();
    }

    // Begin of DelayedConfirmationView listener {
    @Override
    public void onTimerFinished(View v) {
        PaceCommandBuilder.create(context).
                setPath("/event/music/remove").
                setCaller("v_wear_panel").
                send();

        Intent intent = new Intent(context, ConfirmationActivity.class);
        intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE,
                ConfirmationActivity.SUCCESS_ANIMATION);
        intent.putExtra(ConfirmationActivity.EXTRA_MESSAGE,
                getResources().getString(R.string.remove_music_done));
        context.startActivity(intent);

        // After the command and the success screen, the panel returns to its normal view with
        // gestures back on.
        mMusicRemover.setVisibility(GONE);
        setGestureEnabled(true);
    }

    @Override
    public void onTimerSelected(View v) {
        Timber.d("User canceled.");
        // Cancelling sends no command; the panel ends in the same view and gesture state as after
        // a finished removal.
        mDelayedConfirm.reset();
        mMusicRemover.setVisibility(GONE);
        setGestureEnabled(true);
    }
    // End of DelayedConfirmationView listener }

    final long updateProgress() {
        float oldProgress = mProgressBar.getProgress();

        long currentMillis = System.currentTimeMillis();
        float proportion = 0;
        if (currentMusic != null) {
            // Percent of the track played: with duration 200000 ms and 50000 ms elapsed,
            // proportion is 25. It is capped at 99.99 so the ring never shows complete while a
            // track is current; with no track it stays 0.
            proportion = 100f * (currentMillis - musicStartMillis) / currentMusic.duration;
        }
        if (proportion >= 99.99f) {
            proportion = 99.99f;
        }

        final float diff = 5;
        long duration = 0;
        // A jump of more than 5 points, such as 10 to 25, is animated and the animator's duration
        // returned; smaller changes are set directly and 0 is returned. An animation already
        // running is left alone. This relies on progressAnimator having been created by an earlier
        // animateProgress call.
        if (Math.abs((proportion - oldProgress)) > diff) {
            if (!progressAnimator.isRunning()) {
                animateProgress(oldProgress, proportion, 0);
            }
            duration = progressAnimator.getDuration();
        } else {
            mProgressBar.setProgress(proportion);
        }
        return duration;
    }

    private void onBeatStep() {
    }

    /**
     * Outside the layout editor this starts the service, resets the panel to Initial and binds
     * only when the connector reports the service running.
     */
    public void isRunning() {
        if (!isInEditMode()) {
            serviceConnector.start();

            setState(PanelState.Initial);
            if (serviceConnector.isRunning()) {
                serviceConnector.bind();
            }
        }
    }

    public void start() {
        // Unbinds only when the connector reports the service running.
        if (serviceConnector.isRunning()) {
            serviceConnector.unbind();
        }
    }

    public void bind() {
        // With bpm back at 0, the prelude animation uses its resource duration until onSpmChanged
        // reports again.
        bpm = 0;
        if (!isInEditMode()) {
            setState(PanelState.Initial);
        }
        applyTypefaces();
        mMusicTitle.setText(R.string.service_preluding_title);
    }

    public void unbind() {
        // Only a Stopped panel goes idle here.
        if (state == PanelState.Stopped) {
            onIdle();
        }
    }

    public void onIdle() {

    }

    private void applyTypefaces() {
        // Any failure loading a font is caught and written out through Timber.e, and the views
        // keep their current typeface.
        try {
            mStepBpmView.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/Arial_Rounded_MT_Light.ttf"));

            mMusicTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/Roboto-Bold.ttf"));
            mMusicAuthor.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/Roboto-Regular.ttf"));

            for (TextView tv : (List<TextView>) mStepBpmUnits) {
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Light.ttf"));
            }
        } catch (Exception e) {
            Timber.e("Could not update typeface: " + e.getMessage());
        }
    }

    private void setState(PanelState state) {
        // A call with the current state does nothing, so no animation restarts and updateRunnable
        // is not posted twice.
        if (this.state != state) {

            int extraDelay = 0;

            // Leaving the initial state, delay the progress change.
            if (this.state == PanelState.Initial) {
                // The first transition out of Initial waits two act_swap_duration periods before
                // the progress animation and before updateRunnable runs.
                extraDelay = 2 * getResources().getInteger(R.integer.act_swap_duration);
            }

            long totalDelay = extraDelay;
            if (state == PanelState.Initial) {
                setMusicViewsInvisible();
                mLayoutPause.setEnabled(false);
                mLayoutPause.setVisibility(INVISIBLE);
                mBtnPlay.setEnabled(true);
                mBtnPlay.setVisibility(VISIBLE);
                mProgressBar.setProgress(0);
            } else {
                Animation btnAnimation = null;
                long animateDelay = 0;
                if (btnAnimation != null) {
                    animateDelay = btnAnimation.getDuration();
                }
                totalDelay = extraDelay + animateDelay;
            }

            // Animate the progress bar for the new state.
            if (state == PanelState.Stopped) {
                // Stopped fills the ring from 0.1 to 100, Preluding shrinks it from its current
                // value to 0.1, and Paused or Playing grow it from 0.1 back to the current value.
                animateProgress(0.1f, 100, totalDelay);
            } else if (state == PanelState.Preluding) {
                animateProgress(mProgressBar.getProgress(), 0.1f, totalDelay);
                preludeStartMillis = System.currentTimeMillis();
                mMusicTitle.setVisibility(VISIBLE);
                mMusicTitle.setEnabled(true);
                mMusicTitle.setText(R.string.service_preluding_title);
            } else if (state != PanelState.Initial) {
                animateProgress(0.1f, mProgressBar.getProgress(), totalDelay);
            }

            if (state == PanelState.Playing) {
                // Only Playing keeps updateRunnable scheduled; every other new state removes it,
                // so progress updates stop.
                postDelayed(updateRunnable, extraDelay);
                if (preludeStartMillis != -1) {
                    int preludeSeconds = (int) ((System.currentTimeMillis() - preludeStartMillis) / 1000);
                    preludeStartMillis = -1;
                }
            } else {
                removeCallbacks(updateRunnable);
            }

            // Assigned last, so the checks above compare the old state in this.state with the new
            // one in the parameter.
            this.state = state;
        }
    }

    private void animateProgress(float from, float to, long delay) {
        if (progressAnimator != null) {
            // Cancelling first keeps a single animator driving the bar's progress.
            progressAnimator.cancel();
        }
        // ObjectAnimator drives the bar through its progress property, calling setProgress(float)
        // by reflection.
        progressAnimator = ObjectAnimator.ofFloat(mProgressBar, "progress", from, to);
        progressAnimator.setDuration(getResources().getInteger(R.integer.btn_click_duration));
        progressAnimator.setStartDelay(delay);
        progressAnimator.start();
    }

    @OnClick({R.id.btn_play, R.id.btn_pause})
    void play(ImageButton btn) {
        // Both buttons share this handler and are told apart by id; only a command is sent, and
        // the panel's state changes through onPlayStateChanged, not here.
        if (btn.getId() == mBtnPlay.getId()) {
            PaceCommandBuilder.create(context).
                    setPath("/event/service/play").
                    setCaller("v_wear_panel").
                    send();

        } else {
            PaceCommandBuilder.create(context).
                    setPath("/event/service/pause").
                    setCaller("v_wear_panel").
                    send();
        }
    }

    private void setPlaying(boolean playing) {
        // Playing moves Stopped to Preluding and Paused to Playing, then swaps the play button for
        // the pause layout and enables gestures; not playing does the reverse and disables
        // gestures.
        if (playing) {
            if (state == PanelState.Stopped) {
                setState(PanelState.Preluding);
            } else if (state == PanelState.Paused) {
                setState(PanelState.Playing);
            }
            AnimationHelper.animateVisibility(mLayoutPause, VISIBLE, R.anim.scale_large_in);
            AnimationHelper.animateVisibility(mBtnPlay, GONE, R.anim.scale_large_out);
            setGestureEnabled(true);
        } else {
            if (state == PanelState.Preluding) {
                setState(PanelState.Stopped);
            } else if (state == PanelState.Playing) {
                setState(PanelState.Paused);
            }
            AnimationHelper.animateVisibility(mBtnPlay, VISIBLE, R.anim.scale_small_in);
            AnimationHelper.animateVisibility(mLayoutPause, GONE, R.anim.scale_small_out);
            setGestureEnabled(false);
        }
    }

    private void setGestureEnabled(boolean enabled) {
        if (enabled) {
            // A fresh detector is made on each enable; null makes dispatchTouchEvent fall back to
            // normal dispatch.
            gestureDetector = new GestureDetector(context, this);
        } else {
            gestureDetector = null;
        }
    }

    private void showMusicRelativeViews() {
        // Only the first view, the author text, is checked, and it stands for the whole group.
        if (mMusicRelativeViews.get(0).getVisibility() != VISIBLE) {
            // Show information

            long duration = getResources().getInteger(R.integer.btn_click_duration) * 3 / 3;
            // btn_click_duration * 3 / 3 equals btn_click_duration in integer arithmetic, e.g. 300
            // * 3 / 3 = 300.
            ButterKnife.apply(mMusicRelativeViews, new ShowAction(this, duration));
        }
    }

    private void hideMusicRelativeViews() {
        // Skipped only when the author text is already INVISIBLE; a GONE view still gets the hide
        // action.
        if (mMusicRelativeViews.get(0).getVisibility() != INVISIBLE) {
            // Hide information
            ButterKnife.apply(mMusicRelativeViews, new HideAction(this));
        }
    }
}
