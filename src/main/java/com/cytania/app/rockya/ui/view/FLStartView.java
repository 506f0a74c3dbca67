/*
 * A RelativeLayout that builds itself from first_screen_start, binds its child views and at once
 * applies a hide action to four of them. Construction inflates the layout, and then runs
 * onFinishInflate by hand, which injects and then starts the animations.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.cytania.app.rockya.R;

import java.util.List;

public class FLStartView extends RelativeLayout {

    /**
     * Raw list of the same four view objects that mPosterPlayer, mPosterMusic, mSlogan and
     * mBtnStart hold. It stays null until ButterKnife.inject runs.
     */
    @InjectViews({ R.id.poster_player, R.id.poster_music, R.id.layout_slogan, R.id.btn_start_app })
    public List mAnimatableViews;
    @InjectView(R.id.poster_jogging_man)
    ImageView mJoggingMan;
    @InjectView(R.id.poster_player)
    public ImageView mPosterPlayer;
    @InjectView(R.id.poster_music)
    public ImageView mPosterMusic;
    @InjectView(R.id.layout_slogan)
    public LinearLayout mSlogan;
    @InjectView(R.id.text_slogan_title)
    TextView mSloganTitle;
    @InjectView(R.id.text_slogan_subtitle)
    TextView mSloganSubTitle;
    @InjectView(R.id.btn_start_app)
    public Button mBtnStart;

    public FLStartView(Context context) {
        super(context);

        inflate(context, R.layout.first_screen_start, this);

        // Inflating into this adds children but does not trigger this view's own onFinishInflate,
        // so it is called here to bind the views.
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        startAnimations();
    }

    /**
     * Applies HideViewAction to each of the four views in mAnimatableViews.
     */
    public final void startAnimations() {
        // ButterKnife.apply calls the action once per list entry with its index. It depends on
        // inject having filled mAnimatableViews first.
        ButterKnife.apply(mAnimatableViews, new HideViewAction(this));
    }
}
