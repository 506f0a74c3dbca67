/*
 * Robolectric tests of FeedbackActivity that seed the stored conversation in shared preferences,
 * then check the reply list, sending a reply, pull-to-refresh and the date labels. store() must
 * run before the activity is set up, because the list is read right after setupActivity. await()
 * both sleeps in real time and idles the main looper, so it also covers work that completes off
 * the main thread.
 */
package com.cytania.app.rockya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.model.Reply;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** A stored conversation: text, type and seconds after a start time, each reply sent. */
    private static void store(Object... replies) throws Exception {
        JSONArray array = new JSONArray();
        // Arguments come in triples, so a count that is not a multiple of 3 throws; for example
        // ("a","new_feedback",0,"b","dev_reply",50) stores two replies with created_at
        // 1400000000000 and 1400000050000.
        for (int i = 0; i < replies.length; i += 3) {
            array.put(new JSONObject().put("content", replies[i]).put("type", replies[i + 1])
                    .put("created_at", 1_400_000_000_000L + 1000L * (Integer) replies[i + 2]).put("status", "sent"));
        }
        // Saved under key C1; commit() writes synchronously, so the activity sees the data as soon
        // as it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("feedback_conversations", Context.MODE_PRIVATE)
                .edit().putString("C1", array.toString()).commit();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus 10 ms of looper time, about 5 s of real time,
        // before the final assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.fb_reply_content)).getText().toString();
    }

    @Test
    public void showsTheConversationSendsAReplyAndRefreshSyncs() throws Exception {
        store("The beat is off", "new_feedback", 0, "Thanks, fixed", "dev_reply", 60);
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ListView list = activity.mListView;
        // Row 0 holds the default prompt from resources, so stored replies start at row 1.
        assertEquals(activity.getString(R.string.umeng_fb_reply_content_default), text(list.getChildAt(0)));
        assertEquals("The beat is off", text(list.getChildAt(1)));
        assertEquals("Thanks, fixed", text(list.getChildAt(2)));

        activity.inputEdit.setText("More songs please");
        activity.sendBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending clears the input and appends the reply as the fourth adapter item, after the
        // prompt and the two stored replies.
        assertEquals("", activity.inputEdit.getText().toString());
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("More songs please", ((Reply) list.getAdapter().getItem(3)).content);
        SharedPreferences stored = activity.getSharedPreferences("feedback_conversations", Context.MODE_PRIVATE);
        // Waits until the saved conversation no longer contains the will_sent status.
        await(() -> !stored.getString("C1", "").contains("will_sent"));

        SwipeRefreshLayout pull = activity.mSwipeRefreshLayout;
        long t = SystemClock.uptimeMillis();
        // A down at y=10, then moves in 20 px steps down to 800, all with one timestamp, make a
        // drag long enough to start refreshing.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 800; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue(pull.isRefreshing());
        // Robolectric draws no frames, so the end of the pull animation that calls the listener is done here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // Refreshing must end on its own once the work started by onRefresh completes.
        await(() -> !pull.isRefreshing());
    }

    @Test
    public void dateLabelMarksEachReplyFollowedByOneMoreThan100sLater() throws Exception {
        // Replies at 0, 50 and 250 s: b comes 50 s after a, and c comes 200 s after b.
        store("a", "new_feedback", 0, "b", "dev_reply", 50, "c", "user_reply", 250);
        ListView list = Robolectric.setupActivity(FeedbackActivity.class).mListView;
        // Only b shows its date, because c follows it by 200 s, which is over 100; a is followed
        // by b after just 50 s, and c has no follower.
        int[] expected = {View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 3; i++) {
            // i + 1 skips the default prompt row.
            assertEquals(expected[i], list.getChildAt(i + 1).findViewById(R.id.fb_reply_date).getVisibility());
        }
    }
}
