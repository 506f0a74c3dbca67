/*
 * Shows a one-time screen after the first music scan, picking its layout by whether any music was
 * found, and reports the user's choice back to the caller. launchForResult starts it with request
 * code 3 and the hasMusic extra. OK returns RESULT_OK with allow true; back returns
 * RESULT_CANCELED with allow false; both echo hasMusic.
 */
package com.cytania.app.rockya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

public class MusicScanActivity extends Activity {

    private boolean hasMusic;

    static void launchForResult(Activity caller, boolean hasMusic) {
        Intent intent = new Intent(caller, MusicScanActivity.class);
        intent.putExtra("hasMusic", hasMusic);
        caller.startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be present, so the activity has to be started through launchForResult, which
        // always puts hasMusic.
        hasMusic = getIntent().getExtras().getBoolean("hasMusic");
        setContentView(hasMusic ? R.layout.first_screen_music : R.layout.first_screen_empty);
        ButterKnife.inject(this);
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

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("allow", false);
        intent.putExtra("hasMusic", hasMusic);
        // setResult comes before super.onBackPressed, which finishes the activity and delivers the
        // result.
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @OnClick(R.id.btn_fs_ok)
    void exitWithOK() {
        Intent intent = new Intent();
        intent.putExtra("allow", true);
        intent.putExtra("hasMusic", hasMusic);

        setResult(RESULT_OK, intent);
        finish();
        // Called right after finish so the close uses these animations instead of the default.
        overridePendingTransition(R.anim.no_animation, R.anim.top_left_scale_out);
    }
}
