/*
 * Looks up each view MainActivity needs by resource id, casts it to the field's type, stores it on
 * the activity and wires two click handlers. Every lookup is required, so inject must run after
 * the activity's layout and custom action bar view are in place. reset clears the stored view
 * fields.
 */
package com.cytania.app.rockya;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.balysv.materialmenu.MaterialMenuView;
import com.cytania.app.rockya.ui.view.MainContent;
import com.cytania.app.rockya.ui.view.MusicScan;
import com.cytania.app.rockya.ui.view.PlaylistNav;

public class MainActivity$$ViewInjector implements Injector<MainActivity> {
  /**
   * Each description string names the field or method a view is bound to; the finder puts it in
   * its error when a required view is absent or has the wrong type.
   */
  @Override public void inject(Finder finder, final MainActivity target, Object source) {
    View view;
    target.mContentView = (MainContent) finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContentView'"), R.id.content, "field 'mContentView'");
    // The menu view is looked up once and kept in view, so the same instance is stored as
    // mMaterialMenu and also gets the click listener.
    view = finder.findRequiredView(source, R.id.action_bar_menu, "field 'mMaterialMenu' and method 'actionBarMenuClicked'");
    target.mMaterialMenu = (MaterialMenuView) finder.castView(view, R.id.action_bar_menu, "field 'mMaterialMenu'");
    // DebouncingOnClickListener ignores a second tap that comes while the first is still being
    // handled, so a quick double tap calls actionBarMenuClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.actionBarMenuClicked();
        }
      });
    target.mMenuLoading = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ic_menu_loading, "field 'mMenuLoading'"), R.id.ic_menu_loading, "field 'mMenuLoading'");
    target.mTitleView = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'mTitleView'"), R.id.text_title, "field 'mTitleView'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mPlaylistNav = (PlaylistNav) finder.castView(finder.findRequiredView(source, R.id.playlist_nav, "field 'mPlaylistNav'"), R.id.playlist_nav, "field 'mPlaylistNav'");
    target.mMusicScan = (MusicScan) finder.castView(finder.findRequiredView(source, R.id.music_scan, "field 'mMusicScan'"), R.id.music_scan, "field 'mMusicScan'");
    // The share button has no field on the activity; only its listener is attached.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'shareApp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.shareApp();
        }
      });
  }

  /**
   * Only the view fields are nulled; the click listeners set in inject stay on their views.
   */
  @Override public void reset(MainActivity target) {
    target.mContentView = null;
    target.mMaterialMenu = null;
    target.mMenuLoading = null;
    target.mTitleView = null;
    target.mDrawerLayout = null;
    target.mPlaylistNav = null;
    target.mMusicScan = null;
  }
}
