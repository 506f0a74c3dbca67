/*
 * Trash screen flow: onCreate layers fade-in and dismiss adapters over the deleted-music adapter
 * and always sets RESULT_OK. selectItem tracks tapped rows in selectedItems and slides the
 * put-back button in or out; putMusicsBack passes those positions to the dismiss adapter, whose
 * onDismiss callback removes the rows and offers undo.
 */
package com.cytania.app.rockya;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.balysv.materialmenu.MaterialMenuView;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.ui.view.MusicAdapter;
import com.cytania.app.rockya.ui.view.UndoRestoreHelper;
import com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lists deleted musics. Tapped rows build a selection, and the put-back button collapses the
 * selected rows. onDismiss(AbsListView, int[]) then receives the dismissed positions.
 */
public class TrashActivity extends Activity implements OnDismissCallback {

    /**
     * onDismiss reads and removes rows here, beneath the wrapping adapters.
     */
    private MusicAdapter musicAdapter;

    private AnimateDismissAdapter dismissAdapter;

    /**
     * Boxed list positions, added and removed through autoboxing.
     */
    private Set selectedItems;

    /**
     * True from putMusicsBack until onDismiss(...) finishes. While it is true, a tap clears the
     * selection instead of extending it.
     */
    private boolean dismissing;

    @InjectView(R.id.action_bar_menu)
    MaterialMenuView mMaterialMenu;

    @InjectView(R.id.text_title)
    TextView mTitleView;

    @InjectView(R.id.list_trash)
    ListView mMusicList;

    @InjectView(R.id.btn_put_back)
    Button mBtnPutBack;

    /**
     * Request code 2 tags this screen's result in the caller.
     */
    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, TrashActivity.class), 2);
    }

    @Override
    protected void onCreate(Bundle instance) {
        timber.log.Timber.i("On create");
        super.onCreate(instance);
        Intent data = new Intent();
        // Result is RESULT_OK with an empty Intent, set before finish() hands it to the caller.
        setResult(Activity.RESULT_OK, data);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // right_swipe_in for this screen, no_animation for the one below.
        overridePendingTransition(R.anim.right_swipe_in, R.anim.no_animation);
        setContentView(R.layout.activity_trash);

        // getActionBar is null when the theme has no action bar, so this screen needs one.
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_static);

        // After setContentView and setCustomView, so the required views exist; a missing one
        // throws.
        ButterKnife.inject(this);

        mMaterialMenu.setState(com.balysv.materialmenu.MaterialMenuDrawable.IconState.ARROW);
        mTitleView.setText(getTitle());

        // MusicAdapter holds the rows, AlphaInAnimationAdapter fades them in,
        // AnimateDismissAdapter collapses them and calls onDismiss here.
        musicAdapter = new MusicAdapter(this, MusicData.getDeletedMusics());
        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(musicAdapter);
        dismissAdapter = new AnimateDismissAdapter(animationAdapter, this);
        // Must precede setAdapter. putMusicsBack throws IllegalStateException when no list view
        // was set.
        dismissAdapter.setAbsListView(mMusicList);
        mMusicList.setAdapter(dismissAdapter);
        selectedItems = new HashSet<>();
        mBtnPutBack.setVisibility(View.GONE);
        dismissing = false;
    }

    @OnItemClick(R.id.list_trash)
    void selectItem(View view, int position) {
        // A tap during a dismiss drops the selection, so no positions are kept that the removal is
        // about to shift.
        if (dismissing) {
            selectedItems.clear();
            mMusicList.clearChoices();
            return;
        }

        // An activated row's position is added, an inactive one's removed; removing an absent
        // position does nothing.
        boolean isActivated = view.isActivated();
        timber.log.Timber.d("Set item " + position + " activated " + isActivated);
        if (isActivated) {
            selectedItems.add(position);
        } else {
            selectedItems.remove(position);
        }
        // Slide-out runs only when the set is empty and the button shows, slide-in only when rows
        // are selected and it is GONE.
        if (selectedItems.isEmpty() && mBtnPutBack.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_slide_out);
            animation.setAnimationListener(new PutBackHideListener(this));
            mBtnPutBack.startAnimation(animation);

        } else if (!selectedItems.isEmpty() && mBtnPutBack.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils
                    .loadAnimation(this, R.anim.bottom_slide_in);
            // Visible first, since a GONE view does not draw the slide-in.
            mBtnPutBack.setVisibility(View.VISIBLE);
            mBtnPutBack.startAnimation(animation);
        }
    }

    @OnClick(R.id.btn_put_back)
    void putMusicsBack() {
        dismissing = true;
        // A separate list, so clearing selectedItems below leaves it intact.
        ArrayList positions = new ArrayList<>(selectedItems);
        // Collapse every selected row together, then let the adapter dismiss them.
        dismissAdapter.animateDismiss(positions);
        // Cleared immediately. dismissing stays true until onDismiss(...) runs.
        selectedItems.clear();
        mMusicList.clearChoices();
        mBtnPutBack.setVisibility(View.GONE);
    }

    @Override
    public final void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
        MusicData[] restoredMusics = new MusicData[reverseSortedPositions.length];
        for (int i = 0; i < reverseSortedPositions.length; i++) {
            int position = reverseSortedPositions[i];
            timber.log.Timber.d("dismiss item " + position);
            // Writing from the end reverses the order: for {5, 2}, row 5 goes to slot 1 and row 2
            // to slot 0.
            restoredMusics[reverseSortedPositions.length - i - 1] = (MusicData) musicAdapter
                    .getItem(position);
            musicAdapter.remove(position);
        }
        // The removed items go to UndoRestoreHelper for an undo offer on the root view.
        UndoRestoreHelper.showUndoRestore(this, listView.getRootView(), restoredMusics);
        musicAdapter.notifyDataSetChanged();
        dismissing = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed finishes: no_animation for the screen below,
        // right_swipe_out for this one.
        overridePendingTransition(R.anim.no_animation, R.anim.right_swipe_out);
    }

    @OnClick(R.id.action_bar_menu)
    void actionBarMenuClicked() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so analytics sees when this screen is visible.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
