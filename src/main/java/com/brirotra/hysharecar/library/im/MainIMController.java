/*
 * Connects the main screen to the instant-messaging client and routes incoming messages. The
 * constructor loads stored conversations and builds the notice and vibrator helpers; initLogin
 * then registers the message and connection listeners and logs in on a new thread, creating the
 * account and retrying once for two specific error codes. Each received text message is dispatched
 * by its relay type attribute to whichever presenters PresenterManager currently holds, passing
 * numeric codes to onDo, while messages from the system or activity senders are parsed as push
 * notices. destoryImListener undoes the listener registration made by initLogin.
 */
package com.brirotra.hysharecar.library.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.manage.DialogManage;
import com.brirotra.hysharecar.manage.NoticeMange;
import com.brirotra.hysharecar.manage.VibratorMange;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.main.relaycar.AgreeRelayUseCarIng;
import com.brirotra.hysharecar.root.root.main.relaycar.RelayIng;
import com.brirotra.hysharecar.root.root.news.IMPushManage;
import com.brirotra.hysharecar.root.root.news.PushIMObject;
import com.brirotra.hysharecar.root.root.news.chat.ChatListActivity;
import com.brirotra.hysharecar.root.root.order.UsedOrderFragment;
import com.brirotra.hysharecar.utils.LogUtil;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainIMController
{
	private MainActivity mainActivity;
	private Gson gson = new Gson();

	public MainIMController(MainActivity mainActivity) {
		// Any exception while loading conversations is swallowed here; onComplete loads them again
		// after a successful login.
		try
		{
			EMClient.getInstance().chatManager().loadAllConversations();
		} catch (Exception e)
		{

		}
		this.mainActivity = mainActivity;
		// The helpers are created here, before initLogin can register msgListener, which uses them
		// for every message.
		noticeMange = new NoticeMange(mainActivity);
		vibratorMange = new VibratorMange(mainActivity);
	}

	public void initLogin() {
		// The stored member id serves as the account name (lowercased) and as the password
		// (original case); with no stored id nothing is registered and no login starts.
		final String userIdold = FILEUtils.with(mainActivity).obtainString("member_id");
		if (TextUtils.isEmpty(userIdold))
			return;
		final String userId = userIdold.toLowerCase();
		final EMClient emClient = EMClient.getInstance();
		if (emClient == null)
			return;
		// Listeners are added before login starts, so they are in place when the connection comes
		// up.
		emClient.chatManager().addMessageListener(msgListener);
		emClient.addConnectionListener(emConnectionListener);

		// The stream never emits an item; it ends with exactly one onComplete or onError, which is
		// why onNext below is empty.
		ObservableOnSubscribe<Integer> subscribe = new ObservableOnSubscribe<Integer>()
		{
			@Override
			public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception
			{
				emClient.login(userId, userIdold, new EMCallBack()
				{
					@Override
					public void onSuccess() {
						emitter.onComplete();
					}

					@Override
					public void onError(int i, String s) {
						// Codes 204 and 202 lead to account creation and one retry; any other code
						// fails the stream at once.
						LogUtil.e("IM登录失败，错误码：" + i + "，原因：" + s);
						// 账号不存在或认证失败时先注册再登录
						if (i == 204 || i == 202)
						{
							try
							{
								// createAccount throws HyphenateException on failure, which ends
								// the stream through onError without attempting the second login.
								emClient.createAccount(userId, userIdold);
								// The retry has its own callback, so a second failure goes
								// straight to onError with no further retry.
								emClient.login(userId, userIdold, new EMCallBack()
								{
									@Override
									public void onSuccess() {
										emitter.onComplete();
									}

									@Override
									public void onError(int i, String s) {
										LogUtil.e("IM登录失败，错误码：" + i + "，原因：" + s);
										emitter.onError(new Exception(s));
									}

									@Override
									public void onProgress(int i, String s) {

									}
								});
							} catch (HyphenateException e)
							{
								emitter.onError(e);
							}
						} else
							emitter.onError(new Exception(s));
					}

					@Override
					public void onProgress(int i, String s) {
					}
				});
			}
		};

		// Login runs on a fresh thread while the observer runs on the main thread, so the toast
		// and reload below happen on the UI thread.
		Observable.create(subscribe).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>()
		{
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Integer s) {

			}

			@Override
			public void onError(Throwable e) {
				// A failed login is only shown to the user; the listeners registered above stay
				// attached.
				ToastUtil.toast("IM服务异常:" + e.getMessage());
			}

			@Override
			public void onComplete() {
				LogUtil.e("IM登录成功");
				emClient.chatManager().loadAllConversations();
			}
		});

	}

	/**
	 * Set in the constructor and used by msgListener for every received message.
	 */
	private NoticeMange noticeMange;
	private VibratorMange vibratorMange;

	/**
	 * Only logs connection changes; nothing here reconnects or logs in again.
	 */
	EMConnectionListener emConnectionListener = new EMConnectionListener()
	{
		@Override
		public void onConnected() {
			LogUtil.e("IM状态：连接");
		}

		@Override
		public void onDisconnected(int i) {
			LogUtil.e("IM状态：断开连接");
		}
	};

	/**
	 * Several branches post their UI work through runOnUiThread, while the invitation, push and
	 * plain-chat paths call presenters directly from the listener.
	 */
	EMMessageListener msgListener = new EMMessageListener()
	{
		@Override
		public void onMessageReceived(List<EMMessage> list) {

			// One timestamp taken before the loop is used for the five-minute check of every
			// message in the batch.
			long nowTime = System.currentTimeMillis();
			for (final EMMessage emMessage : list)
			{

				long time = emMessage.getMsgTime();
				EMMessageBody body = emMessage.getBody();

				// Notification, vibration and sound run for each message, non-text ones included,
				// before the body type is checked.
				noticeMange.startNotification(list);
				vibratorMange.chatVibrate();
				vibratorMange.chatSound();
				if (body instanceof EMTextMessageBody)
				{
					EMTextMessageBody textMessageBody = (EMTextMessageBody) emMessage.getBody();

					String messageStr = textMessageBody.getMessage();

					LogUtil.e("IM消息:" + messageStr);
					// A missing type attribute yields an empty string, which matches no relay flag
					// and falls through to the sender checks.
					String readyStr = emMessage.getStringAttribute(IMContans.TypeFlag, "");
					//邀请接力（5分钟内有效）
					if (readyStr.equals(IMContans.RelayUseCarFlag) && 1000 * 60 * 5 + time > nowTime)
					{
						// Entered when the message time plus 300000 ms is after now: a
						// 4-minute-old invite is stored, while a 6-minute-old one matches no later
						// flag and ends in the plain-chat presenter calls.
						RelayUserObject relayUserObject = new RelayUserObject(emMessage.getFrom().toLowerCase(), emMessage.getStringAttribute("nick_name", ""),
								emMessage.getStringAttribute(IMContans.Avatar, ""), emMessage.getStringAttribute(IMManage.DATAINFO, ""), time);//消息接收到的时间
						// The map key is the sender id as received, while the stored object holds
						// the lowercased id.
						FuckStatic.relayMap.put(emMessage.getFrom(), relayUserObject);
						Presenter usedOrder = PresenterManager.key(UsedOrderFragment.class);
						if (usedOrder != null)
							usedOrder.onDo(14);
						continue;
					}

					if (readyStr.equals(IMContans.RelayReceiveCarFlag))
					{
						mainActivity.runOnUiThread(new Runnable()
						{
							@Override
							public void run() {
								//等待接力界面，接到车
								Presenter aluaP = PresenterManager.key(AgreeRelayUseCarIng.class);
								if (aluaP != null)
									aluaP.onDo(25);
								Presenter uop = PresenterManager.key(UsedOrderFragment.class);
								if (uop != null)
									uop.onDo(26);
							}
						});
						continue;
					}

					if (readyStr.equals(IMContans.RelayReturnCarFlag))
					{
						mainActivity.runOnUiThread(new Runnable()
						{
							@Override
							public void run() {
								Presenter rp = PresenterManager.key(RelayIng.class);
								if (rp != null)
								{
									rp.onDo(27);
								}
								//刷新首页
								DialogManage.dismissDialog();
								// mainDataController is read when the runnable runs, so the
								// activity must have it set before a return message arrives.
								mainActivity.mainDataController.requestPersonInfo(true);
							}
						});
						continue;
					}
					if (readyStr.equals(IMContans.RelayCancelCarFlag))
					{
						mainActivity.runOnUiThread(new Runnable()
						{
							@Override
							public void run() {
								// The current relay partner id is cleared only when the cancel
								// comes from that partner; the sender's invite entry is removed
								// either way.
								if (emMessage.getFrom().equals(FuckStatic.toUserId))
									FuckStatic.toUserId = "";
								ToastUtil.toast("对方取消了接力");
								FuckStatic.relayMap.remove(emMessage.getFrom());
								Presenter uop = PresenterManager.key(UsedOrderFragment.class);
								if (uop != null)
									uop.onDo(13);
								Presenter rp = PresenterManager.key(RelayIng.class);
								if (rp != null)
									rp.onDo(12);
								Presenter rpg = PresenterManager.key(AgreeRelayUseCarIng.class);
								if (rpg != null)
									rpg.onDo(11);
							}
						});
						continue;
					}
					if (readyStr.equals(IMContans.RelayRefuseFlag))
					{
						mainActivity.runOnUiThread(new Runnable()
						{
							@Override
							public void run() {
								ToastUtil.toast("对方拒绝了你的邀请");
								Presenter rp = PresenterManager.key(RelayIng.class);
								if (rp != null)
									rp.onDo(12);
							}
						});
						continue;
					}

					if (readyStr.equals(IMContans.RelayAgreeFlag))
					{
						mainActivity.runOnUiThread(new Runnable()
						{
							@Override
							public void run() {
								Presenter rp = PresenterManager.key(RelayIng.class);
								if (rp != null)
								{
									rp.onDo(28);
								}
								mainActivity.mainDataController.requestReserverStatus(true);
								//刷新界面
							}
						});
						continue;
					}
					// Activity and system senders carry their payload as JSON in the ext
					// attribute; when parsing yields null the message is dropped without any alert
					// beyond those above.
					if (emMessage.getFrom().equals(IMContans.ActionUserId) || emMessage.getFrom().equals(IMContans.SystemUserId))
					{
						//push消息
						String ext = emMessage.getStringAttribute("ext", "");

						PushIMObject object = gson.fromJson(ext, PushIMObject.class);

						if (object != null)
						{
							// The push time is the message's own timestamp, not the time it was
							// received.
							object.setTime(emMessage.getMsgTime());
							IMPushManage.addPushObject(mainActivity, object);
							mainActivity.mainDataController.isShowPushRedPoint();
						}
						continue;
					}
					// Any other text message counts as ordinary chat: each registered presenter is
					// notified with its own code, and RelayIng and AgreeRelayUseCarIng also get
					// the sender id.
					Presenter rp = PresenterManager.key(RelayIng.class);
					if (rp != null)
						rp.onDo(29, emMessage.getFrom());
					Presenter rpg = PresenterManager.key(AgreeRelayUseCarIng.class);
					if (rpg != null)
						rpg.onDo(29, emMessage.getFrom());
					Presenter uop = PresenterManager.key(UsedOrderFragment.class);
					if (uop != null)
						uop.onDo(26);

					Presenter chatListPresenter = PresenterManager.key(ChatListActivity.class);
					if (chatListPresenter != null)
					{
						chatListPresenter.onDo(29);
					}
					continue;
				} else
				{
					// Non-text messages get only the alerts above.
					continue;
				}
			}
		}

		// The remaining callbacks exist to satisfy the listener interface and do nothing.
		@Override
		public void onCmdMessageReceived(List<EMMessage> list) {

		}

		@Override
		public void onMessageRead(List<EMMessage> list) {

		}

		@Override
		public void onMessageDelivered(List<EMMessage> list) {

		}

		@Override
		public void onMessageRecalled(List<EMMessage> list) {

		}

		@Override
		public void onMessageChanged(EMMessage emMessage, Object o) {

		}
	};

	/**
	 * 清理消息监听
	 */
	public void destoryImListener() {
		// Removes the same listener instances that initLogin added; no logout happens here, so the
		// client session stays as it is.
		EMClient.getInstance().removeConnectionListener(emConnectionListener);
		EMClient.getInstance().chatManager().removeMessageListener(msgListener);
	}

}
