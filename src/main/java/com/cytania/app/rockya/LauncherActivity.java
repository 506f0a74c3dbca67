/*
 * Routes app start-up. If ShareHelper fails to initialize, a toast is shown and the launcher
 * closes. Otherwise it opens MainActivity directly when MobilePaceService is running, opens
 * MainActivity plus FirstLaunchHelper's next screen when the 'first' flag is set, or else shows
 * only the first-launch screen. An OK result with isFirst on request code 1 marks the first launch
 * and opens MainActivity; any other result code on that request closes the launcher.
 */
package com.cytania.app.rockya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.cytania.app.rockya.service.MobilePaceService;
import com.cytania.app.rockya.util.Analytics;
import com.cytania.app.rockya.util.ChannelChecker;
import com.cytania.app.rockya.util.ServiceController;
import com.cytania.app.rockya.util.ShareHelper;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isOfficialApp()) {
            Toast.makeText(this, R.string.notify_not_official_app, Toast.LENGTH_LONG).show();
            finish();
        } else {
            boolean isServiceRunning = ServiceController.isServiceRunning(this, MobilePaceService.class);
            timber.log.Timber.d("need skip first screen? " + isServiceRunning);

            // 先读取配置，看是不是首次启动，如果是要显示首次启动界面。
            SharedPreferences sharedPref = getSharedPreferences("app_status", MODE_PRIVATE);
            // On the channel ChannelChecker detects, the first-launch mark is set before the flag
            // is read, and Analytics is disabled.
            if (ChannelChecker.isTestinChannel(this)) {
                FirstLaunchHelper.markFirstLaunch(sharedPref);
                Analytics.disable();
            }

            // Defaults to false when the key is absent, which sends the user to the first-launch
            // pages unless the service is running.
            boolean isFirst = sharedPref.getBoolean("first", false);

            // A running service takes priority over the flag.
            if (isServiceRunning) {
                timber.log.Timber.d("Start MainActivity without first screen.");
                startMainActivity();
            } else if (isFirst) {
                timber.log.Timber.d("Start MainActivity with welcome.");
                startMainActivity();
                FirstLaunchHelper.launchNext(this, false);
            } else {
                timber.log.Timber.d("Start first launch pages.");
                FirstLaunchHelper.launchNext(this, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle.getBoolean("isFirst", false)) {
                        SharedPreferences sharedPref = getSharedPreferences("app_status",
                                Context.MODE_PRIVATE);
                        FirstLaunchHelper.markFirstLaunch(sharedPref);
                        timber.log.Timber.d("Start MainActivity after first screen.");
                        startMainActivity();
                    }
                } else {
                    // Leaving the first-launch pages without OK, for example by pressing back on
                    // their first page, closes the launcher too.
                    finish();
                }
                break;
        }
    }

    /**
     * Any exception from ShareHelper.init counts as not official.
     */
    private boolean isOfficialApp() {
        try {
            ShareHelper.init(this);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        timber.log.Timber.i("Launcher initialized");
        return true;
    }

    /**
     * Finishing the launcher after starting MainActivity keeps it off the back stack.
     */
    private void startMainActivity() {
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
