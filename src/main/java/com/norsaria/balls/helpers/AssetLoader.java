/*
 * Holds the game's texture regions, textures and sounds in public static fields, so any class
 * reads them directly without an instance. load must run before those fields are read, because
 * until then they are null. It opens one texture atlas, looks up each region by name and flips it
 * vertically, then loads a separate font texture and six sounds from internal files. dispose
 * releases what load created and must come after it, because it calls methods on those fields.
 */
package com.norsaria.balls.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class AssetLoader {

	/**
	 * texture is the font image loaded at the end of load; it is separate from the atlas and
	 * disposed on its own.
	 */
	public static Texture texture, logo;
	/**
	 * Owns the page textures behind every AtlasRegion field, so the regions stay usable only while
	 * this atlas is not disposed.
	 */
	public static TextureAtlas textureAtlas;
	
	
	/**
	 * Regions for the store's purchase entries, assigned from BUY3 to BUY6 in load.
	 */
	public static AtlasRegion small;
	public static AtlasRegion medium;
	public static AtlasRegion big;
	public static AtlasRegion mega;
	
	
	//Menu
	public static AtlasRegion timeIcon;
	public static AtlasRegion ads;
	public static AtlasRegion back;
	public static AtlasRegion soundOn;
	public static AtlasRegion soundOff;
	public static AtlasRegion musicOn;
	public static AtlasRegion musicOff;
	public static AtlasRegion achivments;
	public static AtlasRegion rateUs;
	public static AtlasRegion gear;
	public static AtlasRegion retry;
	public static AtlasRegion video;
	public static AtlasRegion close;
	public static AtlasRegion store;
	public static AtlasRegion noThanks;
	public static AtlasRegion rate;
	public static AtlasRegion how1;
	public static AtlasRegion how2;
	public static AtlasRegion how3;
	public static AtlasRegion how4;
	public static AtlasRegion howTo;
	public static AtlasRegion messageBox;
	public static AtlasRegion restore;
	public static AtlasRegion leaderboard;
	public static AtlasRegion backButton;
	public static AtlasRegion gameOverTitle;
	public static AtlasRegion wellcomeTitle;
	public static AtlasRegion sharebutton;
	public static AtlasRegion panel;
	public static AtlasRegion shareRewarde;
	
	
	//Rank
	public static AtlasRegion fishBedge;
	public static AtlasRegion horseBedge;
	public static AtlasRegion elephantBedge;
	public static AtlasRegion dolphinBedge;
	public static AtlasRegion robotBedge;
	public static AtlasRegion ranks;
	
	//Timer
	public static AtlasRegion blackBar;
	public static AtlasRegion pinkBar;
	public static AtlasRegion nextButton;

	//Gameplay
	public static AtlasRegion gemsIcon;
	public static AtlasRegion tryAgainButton;
	public static AtlasRegion centerTop;
	public static AtlasRegion mapBackground;
	public static AtlasRegion hintButton;
	public static AtlasRegion mainMatrix;
	public static AtlasRegion readyToBuySign;
	
	//Balls
	public static AtlasRegion blueBall;
	public static AtlasRegion greenBall;
	public static AtlasRegion yellowBall;
	public static AtlasRegion redBall;
	
	public static AtlasRegion load;
	
	
	//Sounds
	public static Sound point;
	public static Sound button;
	public static Sound dead;
	public static Sound noGems;
	public static Sound powerUp;
	public static Sound done;
	
	
	
	
	
	/**
	 * Loat the spreesheet of alll games assets
	 */
	public static void load() {
		// Loading the atlas also loads its page images, so like the other loads here it has to run
		// on the thread that owns the graphics context.
		textureAtlas = new TextureAtlas("maps/spritesheet.atlas");
		
		//Load the first Flip
		load = textureAtlas.findRegion("LOADING1");
		// findRegion returns null for a name that is not in the atlas, so a renamed region makes
		// this flip throw a NullPointerException. flip toggles the orientation, so each region is
		// flipped exactly once per load, and flipping it again elsewhere would undo it.
		load.flip(false, true);
		
		// Message
		close = textureAtlas.findRegion("MESSEGE0");
		close.flip(false, true);
		
		rateUs = textureAtlas.findRegion("MESSEGE1");
		rateUs.flip(false, true);
		
		// These are assigned out of numeric order: MESSEGE3 goes to noThanks before MESSEGE2 goes
		// to messageBox.
		noThanks = textureAtlas.findRegion("MESSEGE3");
		noThanks.flip(false, true);
		
		messageBox = textureAtlas.findRegion("MESSEGE2");
		messageBox.flip(false, true);
		
		
		
		//Set Menu
		gameOverTitle = textureAtlas.findRegion("MENU1");
		gameOverTitle.flip(false, true);
		
		sharebutton = textureAtlas.findRegion("MENU2");
		sharebutton.flip(false, true);
		
		achivments = textureAtlas.findRegion("MENU3");
		achivments.flip(false, true);
		
		leaderboard = textureAtlas.findRegion("MENU4");
		leaderboard.flip(false, true);
		
		rate = textureAtlas.findRegion("MENU5");
		rate.flip(false, true);
		
		store = textureAtlas.findRegion("MENU6");
		store.flip(false, true);
		
		howTo = textureAtlas.findRegion("MENU7");
		howTo.flip(false, true);
		
		retry = textureAtlas.findRegion("MENU8");
		retry.flip(false, true);
		
		gear = textureAtlas.findRegion("MENU9");
		gear.flip(false, true);
		
		video = textureAtlas.findRegion("MENU10");
		video.flip(false, true);
		
		shareRewarde = textureAtlas.findRegion("MENU11");
		shareRewarde.flip(false, true);
		
		
		// Loads the buy Menu
		back = textureAtlas.findRegion("BUY0");
		back.flip(false, true);
		
		ads = textureAtlas.findRegion("BUY1");
		ads.flip(false, true);
		
		restore = textureAtlas.findRegion("BUY2");
		restore.flip(false, true);
		
		small = textureAtlas.findRegion("BUY3");
		small.flip(false, true);
		
		medium = textureAtlas.findRegion("BUY4");
		medium.flip(false, true);
		
		big = textureAtlas.findRegion("BUY5");
		big.flip(false, true);
		
		mega = textureAtlas.findRegion("BUY6");
		mega.flip(false, true);
		
		//Audio
		musicOn = textureAtlas.findRegion("AUDIO0");
		musicOn.flip(false, true);
		
		musicOff = textureAtlas.findRegion("AUDIO1");
		musicOff.flip(false, true);
		
		soundOn = textureAtlas.findRegion("AUDIO2");
		soundOn.flip(false, true);
		
		soundOff = textureAtlas.findRegion("AUDIO3");
		soundOff.flip(false, true);
		
		//GAME PLAY
		mapBackground = textureAtlas.findRegion("GAMEPLAY0");
		mapBackground.flip(false, true);
		
		centerTop = textureAtlas.findRegion("GAMEPLAY1");
		centerTop.flip(false, true);
		
		hintButton = textureAtlas.findRegion("GAMEPLAY3");
		hintButton.flip(false, true);
		
		mainMatrix = textureAtlas.findRegion("GAMEPLAY6");
		mainMatrix.flip(false, true);
		
		panel = textureAtlas.findRegion("GAMEPLAY7");
		panel.flip(false, true);
		
		gemsIcon = textureAtlas.findRegion("GAMEPLAY8");
		gemsIcon.flip(false, true);
		
		//Timer
		timeIcon = textureAtlas.findRegion("TIMER0");
		timeIcon.flip(false, true);
		
		pinkBar = textureAtlas.findRegion("TIMER1");
		pinkBar.flip(false, true);
		
		blackBar = textureAtlas.findRegion("TIMER2");
		blackBar.flip(false, true);
		
		//BALLS
		blueBall = textureAtlas.findRegion("BALLBLUE");
		blueBall.flip(false, true);
		
		greenBall = textureAtlas.findRegion("BALLGREEN");
		greenBall.flip(false, true);
		
		yellowBall = textureAtlas.findRegion("BALLYELLOW");
		yellowBall.flip(false, true);
		
		redBall = textureAtlas.findRegion("BALLRED");
		redBall.flip(false, true);
		
		//Wellcom
		wellcomeTitle = textureAtlas.findRegion("HOWTO0");
		wellcomeTitle.flip(false, true);
		
		nextButton = textureAtlas.findRegion("HOWTO1");
		nextButton.flip(false, true);
		
		how1 = textureAtlas.findRegion("HOWTO2");
		how1.flip(false, true);
		
		how2 = textureAtlas.findRegion("HOWTO3");
		how2.flip(false, true);
		
		how3 = textureAtlas.findRegion("HOWTO4");
		how3.flip(false, true);
		
		how4 = textureAtlas.findRegion("HOWTO6");
		how4.flip(false, true);
		
		backButton = textureAtlas.findRegion("HOWTO7");
		backButton.flip(false, true);
		
		
		//Rank
		fishBedge = textureAtlas.findRegion("RANK0");
		fishBedge.flip(false, true);
		
		horseBedge = textureAtlas.findRegion("RANK1");
		horseBedge.flip(false, true);
		
		elephantBedge = textureAtlas.findRegion("RANK2");
		elephantBedge.flip(false, true);
		
		dolphinBedge = textureAtlas.findRegion("RANK3");
		dolphinBedge.flip(false, true);
		
		robotBedge = textureAtlas.findRegion("RANK4");
		robotBedge.flip(false, true);
		
		ranks = textureAtlas.findRegion("RANK5");
		ranks.flip(false, true);
		
		
		
		
		
		// Load the Font Texture
		texture = new Texture(Gdx.files.internal("font/text.png"), true);
		// Nearest filtering on both minifying and magnifying picks single texels without blending,
		// which keeps edges hard; this texture is not flipped like the regions.
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		// Load the Sounds
		point = Gdx.audio.newSound(Gdx.files.internal("sounds/point.wav"));
		// Each Sound is read whole into memory and played by the caller; each of the six loaded
		// here is disposed again in dispose.
		button = Gdx.audio.newSound(Gdx.files.internal("sounds/button.wav"));
		dead = Gdx.audio.newSound(Gdx.files.internal("sounds/dead.wav"));
		noGems = Gdx.audio.newSound(Gdx.files.internal("sounds/nogems.wav"));
		powerUp = Gdx.audio.newSound(Gdx.files.internal("sounds/powerup.wav"));
		done = Gdx.audio.newSound(Gdx.files.internal("sounds/done.wav"));
		

	}

	/**
	 * Disposing the atlas frees every region's texture at once, so the regions need no dispose of
	 * their own and must not be drawn afterwards; calling this before load throws a
	 * NullPointerException, since the fields are still null.
	 */
	public static void dispose() {
		// Copy and Past this to dispose every texture loaded
		// otherwize create a memory leak
		textureAtlas.dispose();
		texture.dispose();
		point.dispose();
		button.dispose();
		dead.dispose();
		noGems.dispose();
		done.dispose();
		powerUp.dispose();
	}
}
