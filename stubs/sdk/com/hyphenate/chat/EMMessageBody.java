/*
 * Stand-in for Hyphenate IM (com.hyphenate.chat). Why: service -- the served classes wrap native
 * handles of the SDK's client, which can't run here; see EMClient.
 */
package com.hyphenate.chat;

/**
 * The content of an EMMessage: EMTextMessageBody or EMVoiceMessageBody.
 */
public abstract class EMMessageBody {
}
