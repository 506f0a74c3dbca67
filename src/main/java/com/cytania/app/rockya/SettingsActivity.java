/*
 * Shows the preferences in a SettingsFragment, with a custom action bar whose arrow icon acts as
 * back. The fragment is registered as a listener on the default shared preferences in onCreate and
 * unregistered in onDestroy, so it sees changes only while the activity exists. launch starts the
 * activity for a result with request code 4.
 */
package com.cytania.app.rockya;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;
import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends PreferenceActivity {

    @InjectView(R.id.action_bar_menu)
    MaterialMenuView mMaterialMenu;

    @InjectView(R.id.text_title)
    TextView mTitleView;

    private SettingsFragment settingsFragment;

    public static void launch(Activity caller) {
        caller.startActivityForResult(new Intent(caller, SettingsActivity.class), 4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() hands the result to the caller, so it is set before any way out.
        setResult(RESULT_OK, new Intent());

        // The same fragment instance is kept in settingsFragment so onDestroy can unregister
        // exactly the listener registered here.
        settingsFragment = new SettingsFragment();
        getFragmentManager().beginTransaction().replace(android.R.id.content,
                settingsFragment).commit();
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(settingsFragment);

        ActionBar mActionBar = getActionBar();
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(R.layout.action_bar_static);
        // Injection follows setCustomView because the icon and title come from the
        // action_bar_static layout.
        ButterKnife.inject(this);

        // The icon is set to ARROW without animation, since on this screen it only goes back.
        mMaterialMenu.setState(MaterialMenuDrawable.IconState.ARROW);
        // The title text is the activity's own title.
        mTitleView.setText(getTitle());
    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(settingsFragment);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.action_bar_menu)
    void actionBarMenuClicked() {
        // The icon behaves exactly like the back key.
        onBackPressed();
    }
}
