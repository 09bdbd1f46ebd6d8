/*
 * Reserved sender ids plus attribute keys and values for relay car-sharing messages: each Relay
 * flag is stored under the TypeFlag key, and the receiving side compares that attribute to pick
 * how to handle a message.
 */
package com.brirotra.hysharecar.library.im;

public class IMContans
{

	// system
	public final static String SystemUserId = "system";
	// activity
	public final static String ActionUserId = "activity";

	public static final String ServerNumber1FLag = "ServerNumber1";

	public static final String RelayUseCarFlag = "#/relayUseCar$#";
	public static final String RelayAgreeFlag = "#/relayAgree$#";
	public static final String RelayRefuseFlag = "#/relayRefuse$#";
	public static final String RelayCancelCarFlag = "#/relayCancelCar$#";
	public static final String RelayReceiveCarFlag = "#/relayArriveCar$#";
	public static final String RelayReturnCarFlag = "#/relayReturnCar$#";

	public static final String TypeFlag = "#/hyRelayType$#";

	/**
	 * Keys under which the sender's avatar and nick name travel with each outgoing message.
	 */
	public static final String Avatar = "avatar";
	public static final String NickName = "nick_name";

}
