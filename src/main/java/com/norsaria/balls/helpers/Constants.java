/*
 * Gathers fixed strings for sharing, store links, in-app product IDs, leaderboard and achievement
 * IDs and ad keys, all static so they are read without an instance.
 */
package com.norsaria.balls.helpers;

public class Constants {

	/**
	 * The only field here that is not final, so other code can reassign it while running.
	 */
	public static String APP_URL = "";
	public static final String ANDROID_URL = "https://play.google.com/store/apps/details?id="
			+ "com.appsandsmiels.ballsandboxes";
	public static final String SHARE_TITLE = "Balls & Boxes";
	/**
	 * Constants.IOS_APP_ID is declared below; the qualified name makes this forward reference
	 * legal, and because both are compile-time constants, the ID's text is folded in rather than a
	 * null.
	 */
	public static final String SHARE_STRING = "Train your brain with Balls & Boxes! \n" + "Download and Play"
			+ "\n" + "http://itunes.apple.com/us/app/id" + Constants.IOS_APP_ID;

	public static final String IOS_APP_ID = "YOUR_IOS_APP_ID";
	public static final String IOS_URL = "itms-apps://itunes.apple.com/us/app/id" + IOS_APP_ID;

	public static final String PLACEMENT_ID_IOS = "YOUR_PLACEMENT_ID_IOS";

	// In-App ANDROID
	public static final String MERCHANTID = "YOUR_MERCHANT_ID";
	public static final String BASE64ENCODEDPUBLICKEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	// In-App iOS
	public static final String REMOVE_ADS_ID_IOS = "com.norsaria.squares.removeads";
	public static final String SMALL_PACK_IOS = "com.norsaria.squares.small";
	public static final String MEDIUM_PACK_IOS = "com.norsaria.squares.medium";
	public static final String BIG_PACK_IOS = "com.norsaria.squares.big";
	public static final String MEGA_PACK_IOS = "com.norsaria.squares.mega";

	// GameCenter
	public static final String LEADERBOARAD_ID_IOS = "com.norsaria.ballsandboxes.leaderboard";
	public static final String LEADERBOARAD_ID_ANDROID = "YOUR_LEADERBOARD_ID_ANDROID";
	/**
	 * One achievement ID for each of the five rank names that PreferencesLoader stores: fish,
	 * horse, elephant, dolphin and robot.
	 */
	public static final String UNLOCK_FISH = "YOUR_ACHIEVEMENT_ID_FISH";
	public static final String UNLOCK_HORSE = "YOUR_ACHIEVEMENT_ID_HORSE";
	public static final String UNLOCK_ELEFANTE = "YOUR_ACHIEVEMENT_ID_ELEPHANT";
	public static final String UNLOCK_DOLFINE = "YOUR_ACHIEVEMENT_ID_DOLPHIN";
	public static final String UNLOCK_ROBOT = "YOUR_ACHIEVEMENT_ID_ROBOT";

	// Chartboost
	public static final String CHARTBOOST_APP_ID_IOS = "YOUR_CHARTBOOST_APP_ID_IOS";
	public static final String CHARTBOOST_APP_SIGNATURE_IOS = "YOUR_CHARTBOOST_APP_SIGNATURE_IOS";

	public static final String CHARTBOOST_APP_ID_ANDROID = "YOUR_CHARTBOOST_APP_ID_ANDROID";
	public static final String CHARTBOOST_APP_SIGNATURE_ANDROID = "YOUR_CHARTBOOST_APP_SIGNATURE_ANDROID";

}
