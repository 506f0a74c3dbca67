/*
 * ButterKnife injector for TrashActivity: inject binds four views to fields and attaches the click
 * and item-click listeners that call back into the activity; reset clears the fields.
 */
package com.cytania.app.rockya;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class TrashActivity$$ViewInjector implements Injector {
  /**
   * Untyped entry points cast the target and delegate to the typed overloads below.
   */
  @Override public void inject(Finder finder, Object target, Object source) {
    inject(finder, (TrashActivity) target, source);
  }

  @Override public void reset(Object target) {
    reset((TrashActivity) target);
  }

  public void inject(Finder finder, TrashActivity target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent from source, so a
    // layout change fails here at inject time.
    view = finder.findRequiredView(source, R.id.action_bar_menu, "field 'mMaterialMenu' and method 'actionBarMenuClicked'");
    target.mMaterialMenu = finder.castView(view, R.id.action_bar_menu, "field 'mMaterialMenu'");
    view.setOnClickListener(new TrashMenuClickListener(this, target));
    target.mTitleView = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'mTitleView'"), R.id.text_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.list_trash, "field 'mMusicList' and method 'selectItem'");
    target.mMusicList = finder.castView(view, R.id.list_trash, "field 'mMusicList'");
    ((AdapterView<?>) view).setOnItemClickListener(new TrashItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_put_back, "field 'mBtnPutBack' and method 'putMusicsBack'");
    target.mBtnPutBack = finder.castView(view, R.id.btn_put_back, "field 'mBtnPutBack'");
    view.setOnClickListener(new TrashPutBackClickListener(this, target));
  }

  public void reset(TrashActivity target) {
    // Only fields are cleared; listeners stay attached to the views.
    target.mMaterialMenu = null;
    target.mTitleView = null;
    target.mMusicList = null;
    target.mBtnPutBack = null;
  }
}
