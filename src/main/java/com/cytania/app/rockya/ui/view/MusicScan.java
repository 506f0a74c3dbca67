/*
 * A LinearLayout panel, hidden at first, that drives a two-stage music scan run as Groundy
 * background tasks. MusicFindTask gathers music files into musicFiles. BPMScanTask then analyses
 * them and reports back through the annotated methods here. The action button's label decides what
 * a tap does: analyze starts the BPM scan, cancel cancels it, and anything else hides the panel.
 * findTaskHandler and bpmTaskHandler are non-null only from queueing until that task's finish hook
 * clears them. ScanCallbacks and the Refreshable are told about progress, stops, finishes and
 * playlist changes, so set them before init to catch early results.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import logging.core.Logger;
import com.devadvance.circularseekbar.CircularSeekBar;
import com.cytania.app.rockya.R;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.music.BPMScanTask;
import com.cytania.app.rockya.music.MusicFindTask;
import com.telly.groundy.Groundy;
import com.telly.groundy.TaskHandler;
import com.telly.groundy.annotations.OnCallback;
import com.telly.groundy.annotations.OnCancel;
import com.telly.groundy.annotations.OnFailure;
import com.telly.groundy.annotations.OnSuccess;
import com.telly.groundy.annotations.Param;

import java.io.File;
import java.util.ArrayList;

public class MusicScan extends LinearLayout {

    @InjectView(R.id.scan_layout_progress)
    FrameLayout mProgressLayout;
    @InjectView(R.id.scan_progress_bar)
    CircularSeekBar mProgressBar;
    @InjectView(R.id.scan_progress_text)
    TextView mProgressText;
    @InjectView(R.id.scan_progress_plus)
    TextView mProgressPlus;
    @InjectView(R.id.scan_text_title)
    TextView mTitleView;
    @InjectView(R.id.scan_text_subtitle)
    TextView mSubtitleView;
    @InjectView(R.id.scan_btn_action)
    Button mBtnAction;

    /**
     * Raw list from the find task. startBpmScan passes it to BPMScanTask as the "musics"
     * CharSequence list argument.
     */
    public ArrayList musicFiles;
    public TaskHandler findTaskHandler, bpmTaskHandler;
    private Refreshable playlistListener;
    /**
     * The latest BPM progress as a 0 to 100 value for the circular bar.
     */
    private float progressPercent;
    /**
     * One more than the latest "succeed" index from the bpm callback. onBpmCancelled reports it,
     * because a cancel carries no count.
     */
    private int scannedCount;
    private ScanCallbacks scanCallback;

    public MusicScan(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When this view comes from layout XML, the framework calls onFinishInflate after this
        // constructor returns, and the children added here are bound there.
        inflate(context, R.layout.scan_row, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        // The panel stays hidden until setCheckUI finds files or showProgress starts a BPM scan.
        setVisibility(View.GONE);
    }

    public void setPlaylistChangedCallback(Refreshable listener) {
        playlistListener = listener;
    }

    public void setCallback(ScanCallbacks callback) {
        scanCallback = callback;
    }

    /**
     * Starts the music find and re-attaches to a BPM scan that is still running.
     */
    public final void init() {
        startMusicFind();
        Groundy.attach(BPMScanTask.class, new ScanStartCallback(this), this);
    }

    public final void cancel() {
        if (findTaskHandler != null) {
            // The handlers are not cleared here. The onFindCancelled and onBpmCancelled hooks
            // clear them through the finish paths.
            findTaskHandler.cancel(getContext(), new MusicFindCancelCallback(this));
        }
        if (bpmTaskHandler != null) {
            bpmTaskHandler.cancel(getContext(), new TaskCancelCallback(this));
        }
    }

    final void notifyFinished() {
        if (scanCallback != null) {
            scanCallback.onScanFinished();
        }
    }

    @OnClick(R.id.scan_btn_action)
    void doAction(Button btn) {
        String text = String.valueOf(btn.getText());

        // The compareToIgnoreCase(...) == 0 checks test case-insensitive equality with the
        // localized labels. After showProgress the label is the system cancel text, so the second
        // branch runs. After setFinishUI it is OK, which falls through to hiding.
        if (text.compareToIgnoreCase(getResources().getString(R.string.btn_analyze)) == 0) {
            startBpmScan();
        } else if(text.compareToIgnoreCase(getResources().getString(android.R.string.cancel)) == 0) {
            mTitleView.setText(R.string.scan_analyze_cancelling);
            // The button is disabled so a repeated tap cannot send another cancel while the first
            // one is pending.
            mBtnAction.setEnabled(false);
            Logger.info("[BPM] Cancel");

            if(bpmTaskHandler == null) {
                Logger.info("Bpm Scan task not running, cancel success.");
            } else {
                bpmTaskHandler.cancel(getContext(), new TaskCancelCallback(this));
            }
        } else {
            hideAction.run();
        }
    }

    private void setCheckUI(int size) {
        // With zero files the panel keeps its current visibility, but the count is still passed to
        // scanCallback. For example, 12 files puts 12 into the scan_notify_first format.
        if(size > 0) {
            mProgressLayout.setVisibility(View.GONE);

            String text = getResources().getString(R.string.scan_notify_first);
            mTitleView.setText(String.format(text, size));
            mSubtitleView.setText(R.string.scan_notify_second);
            mBtnAction.setEnabled(true);
            mBtnAction.setText(R.string.btn_analyze);

            setVisibility(View.VISIBLE);
        }
        if(scanCallback != null) {
            scanCallback.onScanProgress(size);
        }
    }

    final void showProgress() {
        setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.VISIBLE);

        setProgressValue(0);
        // An empty subtitle is the signal that lets the first "progress" callback fill in the
        // track name in onBpmProgress.
        setAnalyzingText("");
        mBtnAction.setEnabled(true);
        // The system cancel label sends the next tap to the cancel branch of doAction.
        mBtnAction.setText(android.R.string.cancel);

        if(scanCallback != null) {
            scanCallback.onScanStopped();
        }
    }

    private void setProgressValue(int count) {
        // The shown count is capped at two digits plus a marker: 42 shows "42", while 150 shows
        // "99" with the "+" view visible.
        if(count <= 99) {
            mProgressText.setText(String.valueOf(count));
            mProgressPlus.setVisibility(View.GONE);
        } else {
            mProgressText.setText("99");
            mProgressPlus.setVisibility(View.VISIBLE);
        }
    }

    private void setAnalyzingText(String subTitle) {
        String text = getResources().getString(R.string.scan_analyzing);
        mTitleView.setText(text);
        mSubtitleView.setText(subTitle);
    }

    private void setFinishUI(int count) {
        mProgressLayout.setVisibility(View.GONE);

        String text = getResources().getString(R.string.scan_result_first);
        mTitleView.setText(String.format(text, count));
        mSubtitleView.setText(R.string.scan_result_second);
        mBtnAction.setEnabled(true);
        // The OK label routes the next tap to hideAction. The same runnable is also posted below
        // so the panel hides itself after notification_visible_duration milliseconds.
        mBtnAction.setText(android.R.string.ok);

        postDelayed(hideAction, getResources().getInteger(R.integer.notification_visible_duration));

        if(scanCallback != null) {
            scanCallback.onScanFinished();
        }
    }

    /**
     * A single instance, so the tap path and the delayed post run the same runnable.
     */
    final Runnable hideAction = new HideScanRunnable(this);

    /*
     * Music Finding Task Hooks
     */
    // Starts the music find task unless it is already running.
    void startMusicFind() {
        Logger.debug("[Find] Start");
        if(findTaskHandler == null) {
            // callback(this) sends the task's success, cancel and failure results to the
            // @OnSuccess, @OnCancel and @OnFailure methods for MusicFindTask.
            findTaskHandler = Groundy.create(MusicFindTask.class).callback(this).queueUsing(getContext());
        }
    }

    private void onFindFinished() {
        Logger.info("[Find] scan finished");

        // Clearing the handler lets startMusicFind queue a new find. On cancel or failure
        // musicFiles keeps any earlier list, so that list's size is shown. If no find has ever
        // succeeded the count is 0.
        findTaskHandler = null;
        setCheckUI(musicFiles != null ? musicFiles.size() : 0);
    }

    @OnSuccess(MusicFindTask.class)
    public void onFindSuccess(@Param("musics") ArrayList musics) {
        Logger.info("Music Find task success, got " + musics.size() + " files");

        musicFiles =  musics;
        onFindFinished();
    }

    @OnCancel(MusicFindTask.class)
    public void onFindCancelled() {
        Logger.info("Music Find Task cancelled.");

        onFindFinished();
    }

    @OnFailure(MusicFindTask.class)
    public void onFindFailure() {
        Logger.info("Music Find Task failure.");

        onFindFinished();
    }

    /*
     * BPM Scanning Task Hooks
     */
    public final void startBpmScan() {
        // Without found files nothing is queued, and the panel and handler stay as they are.
        if(musicFiles != null && musicFiles.size() > 0) {
            showProgress();
            Logger.info("[BPM] Start");
            Groundy groundy = Groundy.create(BPMScanTask.class).callback(this);
            groundy.args.putCharSequenceArrayList("musics", musicFiles);
            bpmTaskHandler = groundy.queueUsing(getContext());
            progressPercent = 0;
            scannedCount = 0;
        }
    }

    private void onBpmFinished(int size) {
        Logger.info("[BPM] scan finished");

        // Clearing the handler makes a later cancel or cancel tap treat the scan as not running.
        bpmTaskHandler = null;
        setFinishUI(size);

        if(playlistListener != null) {
            playlistListener.refresh();
        }
    }

    private void updateCurrentMusic(String music, int size) {
        setProgressValue(size);

        MusicData item = MusicData.findByPath(music);
        // If no MusicData matches the path, the subtitle is left empty, and the next progress
        // callback tries the lookup again.
        setAnalyzingText(item != null ? item.title : "");
    }

    @OnSuccess(BPMScanTask.class)
    public void onBpmSuccess(@Param("succeed") int size) {
        Logger.info("BPM Scan Task success, got " + size + " files");

        onBpmFinished(size);
    }

    @OnCancel(BPMScanTask.class)
    public void onBpmCancelled() {
        Logger.info("BPM Scan Task cancelled.");

        onBpmFinished(scannedCount);
    }

    @OnFailure(BPMScanTask.class)
    public void onBpmFailure(@Param("succeed") int size) {
        Logger.info("BPM Scan Task failure.");

        onBpmFinished(size);
    }

    @OnCallback(value = BPMScanTask.class, name = "start")
    public void onBpmStart(@Param("music") String music,
                           @Param("count") int size) {
        updateCurrentMusic(music, size);
    }

    @OnCallback(value = BPMScanTask.class, name = "progress")
    public void onBpmProgress(@Param("music") String music,
                              @Param("count") int size,
                              @Param("progress") float progress) {
        // The track name is looked up only while the subtitle is empty, which avoids a lookup on
        // every progress tick.
        boolean drawText = !TextUtils.isEmpty(mSubtitleView.getText());
        if(!drawText) {
            updateCurrentMusic(music, size);
        }

        // A fraction in [0, 1] becomes a percentage, so 0.37 gives 37. Values outside that range,
        // such as 1.5 or -1, reset the bar to 0.
        progressPercent = progress >= 0 && progress <= 1 ? progress * 100 : 0;
        mProgressBar.setProgress(progressPercent);
    }

    @OnCallback(value = BPMScanTask.class, name = "bpm")
    public void onBpmResult(@Param("music") String music,
                            @Param("succeed") int current,
                            @Param("bpm") int bpm) {

            File file = new File(music);
            Logger.verbose("Got new music " + music + ", bpm " + bpm + ", size " + (file.length() / 1024) + "KiB");
            // For example, current 4 sets scannedCount to 5. The playlist is then refreshed after
            // each analysed file, not only at the end.
            scannedCount = current + 1;

            if(playlistListener != null) {
                playlistListener.refresh();
            }
    }

    @OnCallback(value = BPMScanTask.class, name = "scanned")
    public void onBpmScanned(@Param("music") String music,
                             @Param("count") int size) {
        // The shown value is size plus one, so size 9 shows "10", and any size of 99 or more shows
        // "99" with the "+" marker.
        setProgressValue(size + 1);
    }
}
