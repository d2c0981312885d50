/*
 * Binds a ServiceBridge twice to a test-side Messenger service, once answering with a token and
 * once with an error. It checks that the listener receives the reply bundle or null, and that the
 * bridge unbinds itself each time. Robolectric's application shadow routes bindService for the
 * component to that Messenger's binder.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.ServiceBridge;

/** MessageHandler type 22: the SNS app's bound service answers; the bridge delivers the reply (null on an error) and unbinds. */
@RunWith(RobolectricTestRunner.class)
public class ServiceReplyTest {

    @Test
    public void replyIsDeliveredAndTheServiceUnbound() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.sns.app", "com.sns.app.PlatformService");
        // the SNS app's side: answers request 0x10000 with reply 0x10001, an error when asked for "fail"
        Messenger snsService = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message request) {
                Message reply = Message.obtain(null, 0x10001);
                Bundle data = new Bundle();
                if (request.getData().getBoolean("fail")) {
                    // The error reply carries only this status key and no token.
                    data.putString("com.facebook.platform.status.ERROR_TYPE", "UnknownError");
                } else {
                    data.putString("access_token", "token-for-" + request.getData().getString("app_id"));
                }
                reply.setData(data);
                try {
                    // Answers through replyTo, so the bridge must attach its own Messenger to each
                    // request.
                    request.replyTo.send(reply);
                } catch (RemoteException exception) {
                    throw new AssertionError(exception);
                }
            }
        });
        shadowOf(app).setComponentNameAndServiceForBindService(service, snsService.getBinder());

        List<Bundle> results = new ArrayList<>();
        for (boolean fail : new boolean[] {false, true}) {
            Bundle request = new Bundle();
            request.putString("app_id", "fenralix");
            request.putBoolean("fail", fail);
            // The request code 0x10000 and reply code 0x10001 match the codes the test-side
            // service receives and sends.
            ServiceBridge bridge = new ServiceBridge(app, new Intent().setComponent(service), 0x10000, 0x10001, request);
            bridge.listener = results::add;
            assertTrue(bridge.start());
            shadowOf(Looper.getMainLooper()).idle();
            // The bridge itself is the ServiceConnection, so finding it among the unbound
            // connections shows the unbind followed the reply.
            assertTrue(shadowOf(app).getUnboundServiceConnections().contains(bridge));
        }
        assertEquals(2, results.size());
        assertEquals("token-for-fenralix", results.get(0).getString("access_token"));
        // The error reply is delivered as null, not as its bundle.
        assertNull(results.get(1));
    }
}
