/*
 * Maps a ChatConstants chat type to the Hyphenate conversation type: single and group map
 * directly, and every other value, unknown ones included, becomes ChatRoom.
 */
package com.brirotra.hysharecar.library.im;

import com.hyphenate.chat.EMConversation;

public class EaseCommonUtils
{

	/**
	 * 聊天类型转换为会话类型（ChatConstants.CHATTYPE_*）
	 */
	public static EMConversation.EMConversationType getConversationType(int chatType) {
		if (chatType == ChatConstants.CHATTYPE_SINGLE)
			return EMConversation.EMConversationType.Chat;
		if (chatType == ChatConstants.CHATTYPE_GROUP)
			return EMConversation.EMConversationType.GroupChat;
		return EMConversation.EMConversationType.ChatRoom;
	}

}
