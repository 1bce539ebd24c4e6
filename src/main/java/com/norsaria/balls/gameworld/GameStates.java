/*
 * The eight screens GameRenderer.render switches on, one case each.
 */
package com.norsaria.balls.gameworld;

public enum GameStates {  
    MENU, PLAY ,STORE,WELLCOM,HOWTO1,HOWTO2,HOWTO3,HOWTO4 
	
}
