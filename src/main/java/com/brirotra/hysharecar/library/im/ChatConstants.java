/*
 * Shared constant values for the chat module: intent extra keys, chat-type codes, a broadcast
 * action name, keys and values for attributes carried on messages, and request codes for picking a
 * file, the camera or local content.
 */
package com.brirotra.hysharecar.library.im;

public class ChatConstants
{

	// extra
	public static final String EXTRA_USER_ID = "userId";
	public static final String EXTRA_CHAT_TYPE = "chatType";

	// chat type
	public static final int CHATTYPE_SINGLE = 100;
	public static final int CHATTYPE_GROUP = 101;

	// action
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

	// message attribute
	public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
	public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
	public static final String MESSAGE_TYPE_RECALL = "message_recall";
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	public static final String MESSAGE_ATTR_IS_RED_PACKET_MESSAGE = "is_money_msg";

	// @ message
	public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
	public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL"; // @all

	/**
	 * The three request codes differ from each other, so a result can be matched to the request
	 * that started it by code alone.
	 */
	public static final int REQUEST_CODE_SELECT_FILE = 12;

	public static final int REQUEST_CODE_CAMERA = 2;

	public static final int REQUEST_CODE_LOCAL = 3;

}
