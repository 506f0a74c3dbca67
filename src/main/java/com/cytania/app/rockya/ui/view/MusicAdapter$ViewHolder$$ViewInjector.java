/*
 * Fills a MusicAdapter row holder's three TextViews from the given row view and clears them on
 * reset. Each view is looked up by ID, cast to TextView and assigned. A missing ID is reported
 * with the field name.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.cytania.app.rockya.R;

public class MusicAdapter$ViewHolder$$ViewInjector
    implements Injector<com.cytania.app.rockya.ui.view.MusicAdapter.ViewHolder> {
  @Override public void inject(Finder finder, final com.cytania.app.rockya.ui.view.MusicAdapter.ViewHolder target, Object source) {
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.item_title, "field 'title'"), R.id.item_title, "field 'title'");
    target.author = finder.castView((View) finder.findRequiredView(source, R.id.item_author, "field 'author'"), R.id.item_author, "field 'author'");
    target.bpm = finder.castView((View) finder.findRequiredView(source, R.id.item_bpm_value, "field 'bpm'"), R.id.item_bpm_value, "field 'bpm'");
  }

  /**
   * Nulls the three references so the holder no longer points at row views.
   */
  @Override public void reset(com.cytania.app.rockya.ui.view.MusicAdapter.ViewHolder target) {
    target.title = null;
    target.author = null;
    target.bpm = null;
  }
}
