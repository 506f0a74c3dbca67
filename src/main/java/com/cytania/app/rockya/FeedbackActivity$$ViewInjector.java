/*
 * Binds the feedback screen's views into a FeedbackActivity. inject looks up each required view by
 * id in source, casts it to the field's type and stores it on the target. It also attaches click
 * listeners to the send button and the action-bar menu view, passing each one this injector and
 * the target. reset sets the same six fields back to null, so the target no longer holds
 * references to the views.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class FeedbackActivity$$ViewInjector implements ButterKnife.Injector<FeedbackActivity> {
  @Override public void inject(final Finder finder, final FeedbackActivity target, Object source) {
    View view;
    target.mListView = ((android.widget.ListView) finder.castView((View) finder.findRequiredView(source, R.id.fb_reply_list, "field 'mListView'"), R.id.fb_reply_list, "field 'mListView'"));
    // The send button view is fetched once and used twice, for the sendBtn field and for its click
    // listener, so the lookup message names both uses.
    view = (View) finder.findRequiredView(source, R.id.fb_send_btn, "field 'sendBtn' and method 'sendFeedback'");
    target.sendBtn = ((android.widget.Button) finder.castView(view, R.id.fb_send_btn, "field 'sendBtn'"));
    view.setOnClickListener(new FeedbackSendClickListener(this, target));
    target.inputEdit = ((android.widget.EditText) finder.castView((View) finder.findRequiredView(source, R.id.fb_send_content, "field 'inputEdit'"), R.id.fb_send_content, "field 'inputEdit'"));
    target.mSwipeRefreshLayout = ((android.support.v4.widget.SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.fb_reply_refresh, "field 'mSwipeRefreshLayout'"), R.id.fb_reply_refresh, "field 'mSwipeRefreshLayout'"));
    // The action-bar menu view is handled the same way: one lookup feeds both the field and the
    // back click listener.
    view = (View) finder.findRequiredView(source, R.id.action_bar_menu, "field 'mMaterialMenu' and method 'actionBarMenuClicked'");
    target.mMaterialMenu = ((com.balysv.materialmenu.MaterialMenuView) finder.castView(view, R.id.action_bar_menu, "field 'mMaterialMenu'"));
    view.setOnClickListener(new FeedbackBackClickListener(this, target));
    target.mTitleView = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'mTitleView'"), R.id.text_title, "field 'mTitleView'"));
  }

  @Override public void reset(FeedbackActivity target) {
    target.mListView = null;
    target.sendBtn = null;
    target.inputEdit = null;
    target.mSwipeRefreshLayout = null;
    target.mMaterialMenu = null;
    target.mTitleView = null;
  }
}
