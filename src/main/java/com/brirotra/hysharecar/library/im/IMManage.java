/*
 * Builds and sends outgoing text messages for the relay car-sharing flow. Each send helper pairs a
 * fixed display text with its relay flag and passes both to sendMsg, which creates a text message
 * for the lowercased recipient id and tags it with the flag. Every overload ends in
 * sendMsg(EMMessage), which stamps the current user's avatar, phone and nick name on the message
 * before the chat manager sends it.
 */
package com.brirotra.hysharecar.library.im;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.brirotra.ofo.model.login.UserModel;

public class IMManage
{
	/**
	 * Attribute key for the invitation payload; only sendUseCar supplies one, and the receiving
	 * controller copies it into a RelayUserObject.
	 */
	public static final String DATAINFO = "datainfo";

	public static final String usecarFLag = "您好，有兴趣和我接力用车吗";
	public static final String agreeFLag = "对方已同意您的接力用车邀请，请及时关注app消息！";
	public static final String refuseFLag = "对方拒绝了您的接力用车请求，请使用其他车辆！";
	public static final String cancelFLag = "对方已取消接力用车，请及时关注消息！";
	public static final String receiveFLag = "对方已确认接到车辆，请您及时还车！";
	public static final String returnFLag = "对方已还车成功，请您及时使用车辆！";


	/**
	 * 已接到车
	 */
	public static void sendReceiveCar(String userId) {
		sendMsg(receiveFLag, IMContans.RelayReceiveCarFlag, userId);
	}

	/**
	 * 还车
	 */
	public static void sendReturnCar(String userId) {
		sendMsg(returnFLag, IMContans.RelayReturnCarFlag, userId);
	}

	/**
	 * 已同意接力用车
	 */
	public static void sendAgreeCar(String userId) {
		sendMsg(agreeFLag, IMContans.RelayAgreeFlag, userId);
	}

	/**
	 * 拒绝
	 */
	public static void sendRefuseCar(String userId) {
		sendMsg(refuseFLag, IMContans.RelayRefuseFlag, userId);
	}

	/**
	 * 取消接力
	 */
	public static void sendCancelCar(String userId) {
		sendMsg(cancelFLag, IMContans.RelayCancelCarFlag, userId);
	}

	/**
	 * 邀请接力
	 */
	public static void sendUseCar(String userId, String dataStr) {
		sendMsg(usecarFLag, IMContans.RelayUseCarFlag, userId, dataStr);
	}

	/**
	 * 发送消息
	 */
	public static EMMessage sendMsg(@NonNull String content, @Nullable String flag, @NonNull String userId) {
		// The recipient id is lowercased to match the lowercased account names the controller logs
		// in with; a null or empty flag leaves the type attribute unset, so the receiver treats
		// the message as ordinary chat.
		EMMessage message = EMMessage.createTxtSendMessage(content, userId.toLowerCase());
		if (!TextUtils.isEmpty(flag))
			message.setAttribute(IMContans.TypeFlag, flag);
		sendMsg(message);
		return message;
	}

	/**
	 * 发送消息
	 */
	public static EMMessage sendMsg(@NonNull String content, @Nullable String flag, @NonNull String userId, String dataStr) {
		EMMessage message = EMMessage.createTxtSendMessage(content, userId.toLowerCase());
		if (!TextUtils.isEmpty(flag))
			message.setAttribute(IMContans.TypeFlag, flag);
		// An empty dataStr is left off the message, so the receiver's default of an empty string
		// applies.
		if (!TextUtils.isEmpty(dataStr))
			message.setAttribute(DATAINFO, dataStr);
		sendMsg(message);
		return message;
	}
	
	/**
	 *发送消息 
	*/
	public static void sendMsg(EMMessage message)
	{
		message.setAttribute(IMContans.Avatar, UserModel.getHeader());
		message.setAttribute("mobile", UserModel.getTruePhone());
		// Concatenating with an empty string turns a null name into the text "null" instead of
		// passing null.
		message.setAttribute(IMContans.NickName, "" + UserModel.getName());
		EMClient.getInstance().chatManager().sendMessage(message);
	}

}
