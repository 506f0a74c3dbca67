/*
 * Boots one activity under Robolectric with the app's pace service wired in, then prints the
 * visible text tree, the latest toast, whether the activity is finishing and which activities it
 * started. The service must be registered for binding before the activity is created, and it is
 * started once, between start() and postCreate(), when the activity asks for it.
 */
package com.cytania.app.rockya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.cytania.app.rockya.service.MobilePaceService;

import java.time.Duration;

/**
 * The start (README): does the host's part only. Starts the screen named by -Dscreen (default
 * LauncherActivity), as a device's launcher would with an explicit intent, runs the main looper and
 * prints what the screen shows. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The name is taken relative to this class's package, so -Dscreen=MainActivity resolves to
        // com.cytania.app.rockya.MainActivity; a missing class throws here, and a class that is
        // not an Activity throws at asSubclass below.
        String screen = System.getProperty("screen", "LauncherActivity");
        Class<?> cls = Class.forName(getClass().getPackage().getName() + "." + screen);
        // Every media source reports a 41000 ms duration and no preparation delay, so MediaPlayer
        // can prepare without real audio files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(41000, 0));
        // As the system would: the pace service the screens start and bind runs and hands out its binder.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // create() runs the service's onCreate, so the binder handed out below comes from a live
        // service.
        ServiceController<MobilePaceService> service = Robolectric.buildService(MobilePaceService.class).create();
        // From here on, any bindService for this component connects to this binder.
        app.setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MobilePaceService.class),
                service.get().onBind(null));
        // An empty Intent: buildActivity fills in the component, as an explicit launch would.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls.asSubclass(Activity.class), new Intent());
        // Only create and start run first, so the start requests they make can be read before
        // resume.
        controller.create().start();
        // Robolectric lists a bind as a start too: the service is started once.
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            // Setting service to null after the first match is what limits it to one startCommand,
            // however many entries the queue holds; other components are only drained.
            if (i.getComponent().getClassName().equals(MobilePaceService.class.getName()) && service != null) {
                System.out.println("started service: " + i.getComponent());
                // Flags 0 and start id 1, as for a first start.
                service.startCommand(0, 1);
                service = null;
            }
        }
        // postCreate with no saved state, then resume and attach the window, so the views are laid
        // out and can be read.
        controller.postCreate(null).resume().visible();
        // Five seconds of main-looper time lets posted and delayed callbacks run before the screen
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity activity = controller.get();
        System.out.println("== " + cls.getName() + " (title: " + activity.getTitle() + ")");
        printTexts(activity.getWindow().getDecorView(), "  ");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("finishing: " + activity.isFinishing());
        // Drains every activity the screen started, such as the next screen a launcher routes to.
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            System.out.println("started activity: " + i.getComponent());
        }
    }

    /**
     * Walks the tree depth first, printing each TextView whose text is not empty; a view that is
     * not VISIBLE is skipped together with all its children. The indent is passed on unchanged, so
     * the output is flat rather than nested by depth.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
