/*
 * Splash screen: shows the welcome layout and posts a WelcomeFinishRunnable to run after the
 * flash_screen_duration delay.
 */
package com.cytania.app.rockya;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

public class WelcomeActivity extends Activity {

    /**
     * One runnable per activity instance, posted once from onCreate.
     */
    private final Runnable delayedStart = new WelcomeFinishRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);
        ButterKnife.inject(this);

        // postDelayed takes milliseconds, so the integer resource is read as ms; the Handler runs
        // it on the main thread.
        new Handler().postDelayed(delayedStart,
                getResources().getInteger(R.integer.flash_screen_duration));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below for analytics.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
