package com.cytania.app.rockya;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.a.a.b.c;
import com.a.a.b.d;
import com.b.a.am;
import com.balysv.materialmenu.MaterialMenuView;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.ui.view.MusicAdapter;
import com.cytania.app.rockya.ui.view.UndoRestoreHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists deleted musics. Tapped rows build a selection, and the put-back button collapses the
 * selected rows. a(ViewGroup, int[]) then receives the dismissed positions.
 */
public class TrashActivity extends Activity implements com.a.a.b.e {

    private MusicAdapter musicAdapter;

    private com.a.a.b.a_2 dismissAdapter;

    /**
     * Holds the Integer positions of activated rows. As a set, adding a position twice has no
     * effect.
     */
    private Set selectedItems;

    /**
     * True from putMusicsBack until a(...) finishes. While it is true, a tap clears the selection
     * instead of extending it.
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

    public static void start(Activity context) {
        // Opened for a result with request code 2.
        context.startActivityForResult(new Intent(context, TrashActivity.class), 2);
    }

    @Override
    protected void onCreate(Bundle instance) {
        a.a.a_2.c("On create");
        super.onCreate(instance);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        overridePendingTransition(R.anim.right_swipe_in, R.anim.no_animation);
        setContentView(R.layout.activity_trash);

        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_static);

        // Must run before any injected field is read below. It also attaches the click and
        // item-click listeners.
        ButterKnife.inject(this);

        mMaterialMenu.setState(com.balysv.materialmenu.h.ARROW);
        mTitleView.setText(getTitle());

        musicAdapter = new MusicAdapter(this, MusicData.getDeletedMusics());
        com.a.a.a.a.a_2 animationAdapter = new com.a.a.a.a.a_2(musicAdapter);
        // The adapter chain is dismissAdapter over animationAdapter over musicAdapter. Rows are
        // removed from musicAdapter.
        dismissAdapter = new com.a.a.b.a_2(animationAdapter, this);
        // Must precede setAdapter. putMusicsBack throws IllegalStateException when adapter.b was
        // never set.
        dismissAdapter.a(mMusicList);
        mMusicList.setAdapter(dismissAdapter);
        selectedItems = new HashSet<>();
        // Starts hidden. selectItem reveals it on the first selection.
        mBtnPutBack.setVisibility(View.GONE);
        dismissing = false;
    }

    @OnItemClick(R.id.list_trash)
    void selectItem(View view, int position) {
        if (dismissing) {
            selectedItems.clear();
            mMusicList.clearChoices();
            return;
        }

        boolean isActivated = view.isActivated();
        a.a.a_2.b("Set item " + position + " activated " + isActivated);
        if (isActivated) {
            selectedItems.add(position);
        } else {
            selectedItems.remove(position);
        }
        // Acts only on the change to or from an empty selection, so repeated taps don't restart
        // the animations.
        if (selectedItems.isEmpty() && mBtnPutBack.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_slide_out);
            // Visibility is not changed here. The listener receives this activity for when the
            // slide-out ends.
            animation.setAnimationListener(new ScanCallback(this));
            mBtnPutBack.startAnimation(animation);

        } else if (!selectedItems.isEmpty() && mBtnPutBack.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils
                    .loadAnimation(this, R.anim.bottom_slide_in);
            // Made visible before the slide-in starts so the animation is drawn.
            mBtnPutBack.setVisibility(View.VISIBLE);
            mBtnPutBack.startAnimation(animation);
        }
    }

    @OnClick(R.id.btn_put_back)
    void putMusicsBack() {
        dismissing = true;
        com.a.a.b.a_2 adapter = dismissAdapter;
        // Snapshot taken now, because selectedItems is cleared below while the animation still
        // runs.
        ArrayList positions = new ArrayList<>(selectedItems);
        if (adapter.b == null) {
            throw new IllegalStateException("Call setListView() on this AnimateDismissAdapter before calling setAdapter()!");
        }
        // Collapse every selected row together, then let the adapter dismiss them.
        List views = adapter.b(positions);
        // When no views are returned, nothing is animated and the positions are dismissed at once.
        if (!views.isEmpty()) {
            List animators = new ArrayList<>();
            for (View view : (List<View>) views) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int height = view.getHeight();
                // Each row's height animates to zero, e.g. 96 → 0 px.
                am animator = am.b(new int[]{height, 0});
                animator.a(new c(adapter, layoutParams, height, view));
                animator.a(new d(adapter, layoutParams, view));
                animators.add(animator);
            }
            com.b.a.d animatorSet = new com.b.a.d();
            com.b.a.a_2[] animatorArray = new com.b.a.a_2[animators.size()];
            for (int i = 0; i < animatorArray.length; i++) {
                animatorArray[i] = (com.b.a.a_2) animators.get(i);
            }
            animatorSet.a(animatorArray);
            // The listener holding the positions fires once, after every collapse has finished.
            animatorSet.a(new com.a.a.b.b_2(adapter, positions));
            animatorSet.a();
        } else {
            adapter.a(positions);
        }
        // Cleared immediately. dismissing stays true until a(...) runs.
        selectedItems.clear();
        mMusicList.clearChoices();
        mBtnPutBack.setVisibility(View.GONE);
    }

    @Override
    public final void a(ViewGroup listView, int[] reverseSortedPositions) {
        MusicData[] restoredMusics = new MusicData[reverseSortedPositions.length];
        for (int i = 0; i < reverseSortedPositions.length; i++) {
            int position = reverseSortedPositions[i];
            a.a.a_2.b("dismiss item " + position);
            // Filled back to front, so restoredMusics is in ascending position order. [5, 2] gives
            // {item 2, item 5}.
            restoredMusics[reverseSortedPositions.length - i - 1] = (MusicData) musicAdapter
                    .getItem(position);
            com.a.a.a_2 arrayAdapter = musicAdapter;
            arrayAdapter.a.remove(position);
            arrayAdapter.notifyDataSetChanged();
        }
        UndoRestoreHelper.showUndoRestore(this, listView.getRootView(), restoredMusics);
        musicAdapter.notifyDataSetChanged();
        // Re-enables selection after the dismiss.
        dismissing = false;
    }

    @Override
    protected void onDestroy() {
        Intent data = new Intent();
        // Result is RESULT_OK with an empty Intent.
        setResult(Activity.RESULT_OK, data);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the exit uses the right-swipe-out animation.
        overridePendingTransition(R.anim.no_animation, R.anim.right_swipe_out);
    }

    @OnClick(R.id.action_bar_menu)
    void actionBarMenuClicked() {
        // The arrow icon acts as back.
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.a.b_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the call in onResume.
        com.umeng.a.b_2.a(this);
    }
}
