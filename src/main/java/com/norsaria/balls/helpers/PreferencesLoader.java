/*
 * Keeps game progress and settings in one libGDX Preferences store held in a static field. load
 * opens the store and writes a default only for each missing key, so values from earlier runs
 * survive. On a first run the counters start at 0, sound, free and rate start true, and every
 * other flag starts false. Each setter writes one key and flushes at once, while getters only
 * read, so load must run before any other method here or prefs is still null.
 */
package com.norsaria.balls.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesLoader {
	
	public static Preferences prefs;

	public static void load() {
		prefs = Gdx.app.getPreferences("HappyBirthday");
		
		// putLong does not flush, so these counter defaults reach storage only at the next flush,
		// done by any setter below or later; the boolean defaults flush immediately.
		if(!prefs.contains("numberofgames")) {
			prefs.putLong("numberofgames", 0);
		}
		if(!prefs.contains("totlascore")) {
			prefs.putLong("totlascore", 0);
		}
		if(!prefs.contains("opens")) {
			prefs.putLong("opens", 0);
		}
		if(!prefs.contains("highScore")) {
			prefs.putLong("highScore", 0);
		}
		if(!prefs.contains("starscollected")) {
			prefs.putLong("starscollected", 0);
		}
		if(!prefs.contains("sound2")) {
			setSound(true);
		}
		if(!prefs.contains("free")) {
			setIsFreeVersion(true);
		}
		if(!prefs.contains("paying")) {
			setIsPayingUser(false);
		}
		if(!prefs.contains("howTo")) {
			setHowto(false);
		}

		if(!prefs.contains("rate")) {
			setShowRate(true);
		}
		
		// Rank flags use the rank name itself as the key, so they share one key space with every
		// other entry here.
		if(!prefs.contains("fish")) {
			setRank(false,"fish");
		}
		if(!prefs.contains("horse")) {
			setRank(false,"horse");
		}
		if(!prefs.contains("elephant")) {
			setRank(false,"elephant");
		}
		if(!prefs.contains("dolphin")) {
			setRank(false,"dolphin");
		}
		if(!prefs.contains("robot")) {
			setRank(false,"robot");
		}
		if(!prefs.contains("sharefish")) {
			setdidShareFish(false);
		}
		if(!prefs.contains("sharehorse")) {
			setdidShareHorse(false);
		}
		if(!prefs.contains("shareelephante")) {
			setdidShareElephante(false);
		}
		if(!prefs.contains("sharedolphine")) {
			setdidShareDolphin(false);
		}
		if(!prefs.contains("sharerobot")) {
			setdidShareRobot(false);
		}
	}
	// change the bool
	public static void setIsFreeVersion(boolean yes) {
		prefs.putBoolean("free", yes);
		prefs.flush();
	}
	
	// return what is stored in bool
	public static boolean getIsFreeVersion() {
		// Reads without a default argument, so a missing key would read as false; load seeds it as
		// true on a first run.
		return prefs.getBoolean("free");
	}
	
	public static void setHighScore(long highScore) {
		prefs.putLong("highScore", highScore);
		prefs.flush();
	}
	
	public static long getHighScore() {
		return prefs.getLong("highScore");
	}
	
	public static void setNumberOfGames(long numberofgames) {
		prefs.putLong("numberofgames", numberofgames);
		prefs.flush();
	}
	
	public static long getNumberOfGames() {
		return prefs.getLong("numberofgames");
	}
	
	public static void setTotalScore(long totlascore) {
		prefs.putLong("totlascore", totlascore);
		prefs.flush();
	}
	
	public static long getTotalScore() {
		return prefs.getLong("totlascore");
	}
	
	public static void setNumberOfOpens(long opens) {
		prefs.putLong("opens", opens);
		prefs.flush();
	}
	
	public static long getNumberOfOpens() {
		return prefs.getLong("opens");
	}
	
	/**
	 * The gem count is stored under the key starscollected, the same key that load seeds to 0.
	 */
	public static void setGemsCount(long value) {
		prefs.putLong("starscollected", value);
		prefs.flush();
	}
	
	public static long getGemsCount() {
		return prefs.getLong("starscollected");
	}
	// change the sound bool
	public static void setSound(boolean sound) {
		prefs.putBoolean("sound2", sound);
		prefs.flush();
	}
	
	// return what is stored in sound bool
	public static boolean getSound() {
		// The sound setting lives under the key sound2, not sound.
		return prefs.getBoolean("sound2");
	}
	// change the Paying user bool
		public static void setIsPayingUser(boolean ifUserIsPaying) {
			prefs.putBoolean("paying", ifUserIsPaying);
			prefs.flush();
		}
		
		// return what is stored in Paying user bool
		public static boolean getIsPayingUser() {
			return prefs.getBoolean("paying");
		}
		
		// change the Howto bool
		public static void setHowto(boolean showHowTo) {
			prefs.putBoolean("howTo", showHowTo);
			prefs.flush();
		}
		
		// return what is stored in Howto bool
		public static boolean getHowTo() {
			return prefs.getBoolean("howTo");
		}
		
		//Return true or false of the wanted rank
		public static boolean getRank(String rank) {
			return prefs.getBoolean(rank);
		}
		
		/**
		 * The flag comes first and the key second, the reverse of putBoolean's order; since keys
		 * are shared, setRank(true, "free") would change the free-version flag.
		 */
		public static void setRank(boolean didFinsh,String rank) {
			prefs.putBoolean(rank, didFinsh);
			prefs.flush();
		}
		
		public static void setShowRate(boolean showRateMassege) {
			prefs.putBoolean("rate", showRateMassege);
			prefs.flush();
		}
		
		public static boolean getShowRate() {
			return prefs.getBoolean("rate");
		}
		// Share
		//Fish
		public static void setdidShareFish(boolean share) {
			prefs.putBoolean("sharefish", share);
			prefs.flush();
		}
		
		public static boolean getdidShareFish() {
			return prefs.getBoolean("sharefish");
		}
		//Horse
				public static void setdidShareHorse(boolean share) {
					prefs.putBoolean("sharehorse", share);
					prefs.flush();
				}
				
				public static boolean getdidShareHorse() {
					return prefs.getBoolean("sharehorse");
				}
		//Elephante
				public static void setdidShareElephante(boolean share) {
					prefs.putBoolean("shareelephante", share);
					prefs.flush();
				}
				
				public static boolean getdidShareElephante() {
					return prefs.getBoolean("shareelephante");
				}
		//Dolphin
				public static void setdidShareDolphin(boolean share) {
					prefs.putBoolean("sharedolphine", share);
					prefs.flush();
				}
				
				public static boolean getdidShareDolphin() {
					return prefs.getBoolean("sharedolphine");
				}
		//Robot
				public static void setdidShareRobot(boolean share) {
					prefs.putBoolean("sharerobot", share);
					prefs.flush();
				}
				
				public static boolean getdidShareRobot() {
					return prefs.getBoolean("sharerobot");
				}
				
}
