/*
 * Hosts the main screen: a drawer with the playlist nav beside the music content, plus a custom
 * action bar holding an animated menu icon, a title and a loading spinner. The activity is the
 * callback target of the nav, scan and content views. A playlist pick stores currentPlaylist and
 * closes the drawer, and onDrawerClosed then passes that name to the title and content. The
 * menuToggled and drawerState fields keep the icon animation in step with the drawer, whether the
 * button or a swipe moves it. Scan progress decides once, through the app_status preferences,
 * whether to show MusicScanActivity; its OK result starts the BPM scan.
 */
package com.cytania.app.rockya;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;
import com.cytania.app.rockya.settings.Settings;
import com.cytania.app.rockya.model.PlaylistData;
import com.cytania.app.rockya.ui.view.MainContent;
import com.cytania.app.rockya.ui.view.MenuItem;
import com.cytania.app.rockya.ui.view.MenuItemList;
import com.cytania.app.rockya.ui.view.MusicScan;
import com.cytania.app.rockya.ui.view.PlaylistCallback;
import com.cytania.app.rockya.ui.view.PlaylistNav;
import com.cytania.app.rockya.ui.view.Refreshable;
import com.cytania.app.rockya.ui.view.ScanCallbacks;
import com.cytania.app.rockya.util.Analytics;
import com.cytania.app.rockya.util.ChannelChecker;
import com.cytania.app.rockya.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import com.cytania.app.rockya.pace.wear.WearDataSender;

public class MainActivity extends Activity implements DrawerLayout.DrawerListener, Refreshable,
        PlaylistCallback, ScanCallbacks {

    /**
     * These request codes are checked in onActivityResult; 3 matches the code
     * MusicScanActivity.launchForResult passes.
     */
    private final int REQ_OPEN_TRASH = 2;
    private final int REQ_SCAN_RESULT = 3;

    @InjectView(R.id.action_bar_menu)
    MaterialMenuView mMaterialMenu;

    @InjectView(R.id.ic_menu_loading)
    ImageView mMenuLoading;

    @InjectView(R.id.text_title)
    TextView mTitleView;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.playlist_nav)
    PlaylistNav mPlaylistNav;

    @InjectView(R.id.content)
    MainContent mContentView;

    @InjectView(R.id.music_scan)
    MusicScan mMusicScan;

    private ShareHelper shareHelper;
    /**
     * The playlist name picked last; it is pushed to the title and content only when the drawer
     * finishes closing.
     */
    private String currentPlaylist;
    /**
     * The last state reported to onDrawerStateChanged, used to spot the change from idle to
     * settling.
     */
    private int drawerState;
    /**
     * True from a menu button press until the drawer next goes idle, so slide events don't
     * override the icon animation the press started.
     */
    private boolean menuToggled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WearDataSender.log("On create");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar mActionBar = getActionBar();
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(R.layout.action_bar);
        // Injection comes after setCustomView because the menu icon, title and spinner live in the
        // custom action bar layout; before it, the required lookups would fail.
        ButterKnife.inject(this);

        mMenuLoading.setVisibility(View.GONE);

        mDrawerLayout.setDrawerListener(this);
        // The nav and scan views get this activity as their callback before refresh and init run,
        // so callbacks raised from those calls have a target.
        mPlaylistNav.init();
        mPlaylistNav.setCallback(this);
        mPlaylistNav.refresh();
        mMusicScan.setPlaylistChangedCallback(this);
        mMusicScan.setCallback(this);
        mMusicScan.init();
        mContentView.setCallback(this);

        // Starts on the R.string.pl_all playlist name; the title is not set from it until the
        // drawer first closes.
        currentPlaylist = getResources().getString(R.string.pl_all);
        drawerState = DrawerLayout.STATE_IDLE;
        menuToggled = false;

        Settings.getInstance().syncSettings(this);
        shareHelper = new ShareHelper();
        // share is called here and again in shareApp just before the share panel is shown.
        shareHelper.share(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes, including the 4 used by SettingsActivity.launch, match
        // no case and do nothing.
        switch (requestCode) {
            case REQ_OPEN_TRASH:
                mPlaylistNav.refresh();
                break;
            case REQ_SCAN_RESULT:
                // Only RESULT_OK, set by MusicScanActivity's OK button, starts the BPM scan; back
                // there returns RESULT_CANCELED, which leaves things as they are.
                switch (resultCode) {
                    case RESULT_OK:
                        mMusicScan.startBpmScan();
                        break;
                    default:break;
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        WearDataSender.log("Save instance state");

        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.action_bar_menu)
    void actionBarMenuClicked() {
        // BURGER means the drawer is shown as closed, so the icon animates to ARROW and the drawer
        // opens; any other state animates back to BURGER and closes it.
        boolean burgerOrArrow = mMaterialMenu.getState() == MaterialMenuDrawable.IconState.BURGER;
        mMaterialMenu.animateState(burgerOrArrow ? MaterialMenuDrawable.IconState.ARROW
                : MaterialMenuDrawable.IconState.BURGER);
        // Set before the drawer moves so onDrawerSlide leaves the icon to animateState;
        // onDrawerStateChanged clears it once the drawer is idle.
        menuToggled = true;
        if (burgerOrArrow) {
            mDrawerLayout.openDrawer(mPlaylistNav);
        } else {
            mDrawerLayout.closeDrawer(mPlaylistNav);
        }
    }

    @Override
    public final void onPlaylistSelected(String name) {
        // An analytics event is sent only when the pick differs from the current playlist; picking
        // the same one again still closes the drawer.
        if (!name.equals(currentPlaylist)) {
            HashMap<String, String> keyMap = new HashMap<>();
            keyMap.put("k_playlist_name", name);
            Analytics.onEventWithMap(this, "music_playlist", keyMap);
        }
        currentPlaylist = name;
        mDrawerLayout.closeDrawer(mPlaylistNav);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // resolveName maps the stored name to display text; an empty result logs an error and
        // falls back to the app name.
        String resName = PlaylistData.resolveName(getResources(), currentPlaylist);
        if (!TextUtils.isEmpty(resName)) {
            mTitleView.setText(resName);
        } else {
            Analytics.logErrorMessage(this, "Can't find resource for title name " + currentPlaylist);
            mTitleView.setText(R.string.app_name);
        }

        // Content switches playlist only after the drawer has fully closed, not at selection time.
        mContentView.setCurrentPlaylist(currentPlaylist);
        invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        mTitleView.setText(R.string.app_name);
        invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // During a drag the icon follows the drawer. Offsets from an open drawer are mirrored: 0.3
        // while closing becomes 1.7, and fully open 1.0 stays 1.0. A closing drag therefore runs
        // from 1 up to 2 rather than from 1 back down to 0.
        if (!menuToggled) {
            if (mDrawerLayout.isDrawerOpen(mPlaylistNav)) {
                slideOffset = 2 - slideOffset;
            }

            mMaterialMenu.setTransformationOffset(MaterialMenuDrawable.AnimationState.BURGER_ARROW,
                    slideOffset);
        }
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        // isDrawerOpen is read before drawerState is updated; when the drawer goes from idle to
        // settling while not open, the nav's animation is reset.
        boolean playlistOpening = mDrawerLayout.isDrawerOpen(mPlaylistNav);
        if (drawerState == DrawerLayout.STATE_IDLE && newState == DrawerLayout.STATE_SETTLING
                && !playlistOpening) {
            mPlaylistNav.resetAnimation();
        }
        drawerState = newState;
        // Reaching idle ends a button-started move, so later drags drive the icon again.
        if (drawerState == DrawerLayout.STATE_IDLE) {
            menuToggled = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; the activity handles back normally only when the
        // drawer is closed.
        if (mDrawerLayout.isDrawerOpen(mPlaylistNav)) {
            mDrawerLayout.closeDrawer(mPlaylistNav);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        WearDataSender.log("[ACTIVITY] onStart");

        super.onStart();
        // Content resume and pause pair with onStart and onStop, so the content runs whenever the
        // activity is visible, not only while it is in the foreground.
        mContentView.resume();
    }

    @Override
    protected void onResume() {
        WearDataSender.log("[ACTIVITY] onResume");

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        WearDataSender.log("[ACTIVITY] onPause");

        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        WearDataSender.log("[ACTIVITY] onStop");

        // Pause runs before super.onStop, the reverse of the order in onStart.
        mContentView.pause();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        WearDataSender.log("[ACTIVITY] onDestroy");

        // The scan is cancelled and the content destroyed, then every listener and callback
        // registered in onCreate is cleared, so the views keep no reference to the finished
        // activity.
        mMusicScan.cancel();
        mContentView.destroy();
        mDrawerLayout.setDrawerListener(null);
        mPlaylistNav.setCallback(null);
        mMusicScan.setCallback(null);
        mMusicScan.setPlaylistChangedCallback(null);
        mContentView.setCallback(null);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        WearDataSender.log("[ACTIVITY] onRestart");

        super.onRestart();
    }

    @Override
    public final boolean onMenuItemsUpdated(MenuItemList items) {
        // Rebuilds the list from scratch each time: settings, trash and quit with actions 1, 2 and
        // 3, which onMenuItemSelected matches.
        items.clear();

        items.addItem(1, R.string.settings);
        items.addItem(2, R.string.trash);
        items.addItem(3, R.string.quit);
        return true;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // Returns false for any action it does not know, leaving it to the caller.
        boolean handled = true;
        switch (item.action) {
            case 1:
                SettingsActivity.launch(this);
                break;
            case 2:
                TrashActivity.start(this);
                break;
            case 3:
                Analytics.onEvent(this, "btn_quit");
                mContentView.stopService();
                finish();
                break;
            // Action 12 is not among the items added in onMenuItemsUpdated. It wipes the
            // app_status preferences, including music_scan_first_show, stops the service and opens
            // LauncherActivity in place of this screen.
            case 12: {
                SharedPreferences pref = getSharedPreferences("app_status", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.clear();
                // commit writes synchronously, so the preferences are already empty when
                // LauncherActivity starts.
                editor.commit();

                mContentView.stopService();
                startActivity(new Intent(MainActivity.this, LauncherActivity.class));
                finish();
                break;
            }
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public final void refresh() {
        mPlaylistNav.refresh();
    }

    @Override
    public final void onScanProgress(int musicCount) {
        SharedPreferences pref = getSharedPreferences("app_status", Context.MODE_PRIVATE);

        // In the channel ChannelChecker recognises, the first-show flag is cleared and the BPM
        // scan starts at once, so the check below reads false and MusicScanActivity is skipped.
        if (ChannelChecker.isTestinChannel(this)) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("music_scan_first_show", false);
            editor.commit();
            mMusicScan.startBpmScan();
        }

        // Defaults to true, so the first call after install, or after action 12 clears the
        // preferences, launches MusicScanActivity and then stores false.
        boolean firstShow = pref.getBoolean("music_scan_first_show", true);

        if (firstShow) {
            // musicCount > 0 decides which layout MusicScanActivity shows.
            MusicScanActivity.launchForResult(this, musicCount > 0);

            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("music_scan_first_show", false);
            editor.commit();
        }

        // Example: a first show with 5 tracks sends music_count with v_time_install, v_music_new
        // and value 5; a later call with 0 tracks sends nothing.
        HashMap<String, String> keyMap = new HashMap<>();
        keyMap.put("k_app_timing", firstShow ? "v_time_install" : "v_time_normal");
        if (musicCount > 0) {
            keyMap.put("k_music_class", "v_music_new");
        } else {
            keyMap.put("k_music_class", "v_music_empty");
        }
        if (musicCount > 0 || firstShow) {
            Analytics.onEventWithValue(this, "music_count", keyMap, musicCount);
        }
    }

    @Override
    public final void onScanStopped() {
        // The spinner stays visible and rotating until onScanFinished hides it.
        mMenuLoading.setVisibility(View.VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_forever);
        mMenuLoading.startAnimation(rotateAnimation);
    }

    @Override
    public final void onScanFinished() {
        // Hides the spinner and drops its animation, undoing onScanStopped.
        mMenuLoading.setVisibility(View.GONE);
        mMenuLoading.setAnimation(null);
    }

    @OnClick(R.id.btn_share)
    void shareApp() {
        // share(this) runs again, as in onCreate, before oneKeyShare is shown.
        shareHelper.share(this);
        shareHelper.oneKeyShare.show(this);
    }
}
