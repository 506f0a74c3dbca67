/*
 * Checks the phone side of the watch link. MobileMessageService starts MobilePaceService when a
 * play message comes in. The service's WearDataSender, registered with its WearClient, turns watch
 * data messages into the SPM, step, play and music updates seen by PaceHost's listeners. With no
 * watch connected, the phone's step counter stays the UI controller. Destroying the service
 * removes the sender's listeners and its connection listener.
 */
package com.cytania.app.rockya.pace.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cytania.app.rockya.service.MobileMessageService;
import com.cytania.app.rockya.service.MobilePaceService;
import com.cytania.app.rockya.service.PaceHost;
import com.torsazo.android.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WearDataSenderTest {

    /**
     * Builds a message with a fixed request id of 1; the data is the string's bytes in the
     * platform default charset.
     */
    private static MessageEvent message(String path, String data) {
        return new MessageEvent() {
            public byte[] getData() {
                return data.getBytes();
            }

            public String getPath() {
                return path;
            }

            public int getRequestId() {
                return 1;
            }
        };
    }

    @Test
    public void watchMessagesReachTheService() {
        MobileMessageService listener = Robolectric.buildService(MobileMessageService.class).create().get();
        listener.onMessageReceived(message("/event/service/play", ""));
        // Only the class of the started service is checked; the message service is not bound to
        // it.
        assertEquals(MobilePaceService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());

        PaceHost h = PaceHost.start();
        WearDataSender sender = h.service.wearManager;
        WearClient client = sender.wearClient;
        // Connected to the wearable API, no watch: the phone keeps counting steps.
        assertTrue(client.dataListeners.contains(sender) && client.peerListeners.contains(sender));
        assertFalse(client.peerConnected);
        assertFalse(h.running);
        assertSame(h.service.stepCounter, h.service.uiController);

        // Payloads are text: numbers as decimal strings, the play state as "true", the song as a
        // JSON array whose second element gives the title.
        client.onMessageReceived(message("/data/motion/spm", "150"));
        client.onMessageReceived(message("/data/motion/step", "42"));
        client.onMessageReceived(message("/data/play_change", "true"));
        client.onMessageReceived(message("/data/music_change", "[null,{\"title\":\"From the watch\"}]"));
        // idle(0) runs what the messages posted without moving time forward.
        h.idle(0);
        assertEquals(150, (int) h.spms.get(0));
        assertEquals(42, h.steps);
        assertTrue(h.plays.get(0));
        assertEquals("From the watch", h.music().title);

        client.onMessageReceived(message("/event/service/play", ""));
        h.idle(0);
        // A play event from the watch starts playback in the service.
        assertTrue(h.service.playback.playing);
        // The service's own changes go to the wearable stand-in, which has no node to send to.
        assertFalse(client.sending);

        // Quit is sent first so that destroying the controller ends the service; sendSpm is called
        // just before the destroy so a send is still pending during teardown.
        h.send("/event/app/quit");
        // A send is still on its way when the service goes: the disconnect waits for it, then
        // closes the API.
        sender.sendSpm(120);
        h.controller.destroy();
        // After the destroy the client holds no event or data listeners and no connection
        // listener.
        assertTrue(client.eventListeners.isEmpty() && client.dataListeners.isEmpty());
        assertNull(client.connectionListener);
    }
}
