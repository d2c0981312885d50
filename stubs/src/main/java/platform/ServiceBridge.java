// Stands in for the SNS platform SDK's bound-service client (Facebook PlatformServiceClient), carried under the app's names.
package platform;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.handler.MessageHandler;

/**
 * SNS 앱의 서비스에 묶여 요청 하나를 보내고, 답(MessageHandler type 22가 받음)을 listener에 넘긴 뒤 묶음을 푼다.
 */
public class ServiceBridge implements ServiceConnection {
	public interface Listener {
		void completed(Bundle result);
	}

	public final Context context;
	public final Handler handler;
	public final Intent serviceIntent;
	public final int requestMessageId;
	public final int replyMessageId;
	public final Bundle request;
	public Listener listener;
	public boolean running;

	public ServiceBridge(Context context, Intent serviceIntent, int requestMessageId, int replyMessageId, Bundle request) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.serviceIntent = serviceIntent;
		this.requestMessageId = requestMessageId;
		this.replyMessageId = replyMessageId;
		this.request = request;
		this.handler = new MessageHandler(this, 22);
	}

	public boolean start() {
		if (running) {
			return false;
		}
		// Running follows bindService's answer here; the SDK's client checks the protocol version,
		// then marks itself running before binding and ignores that answer.
		running = context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
		return running;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Message message = Message.obtain(null, requestMessageId);
		message.setData(request);
		message.replyTo = new Messenger(handler);
		try {
			new Messenger(service).send(message);
		} catch (RemoteException exception) {
			deliverResult(null);
		}
	}

	/**
	 * Unlike the SDK's client, this does not call unbindService before ending.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		// 답을 받기 전에 서비스가 끊기면 결과 없음으로 끝낸다
		deliverResult(null);
	}

	public void deliverResult(Bundle result) {
		if (!running) {
			return;
		}
		running = false;
		if (listener != null) {
			listener.completed(result);
		}
	}
}
