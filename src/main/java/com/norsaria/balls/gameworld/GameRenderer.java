/*
 * Clears the screen with a stored color, then updates and draws the stage of the screen the
 * current state selects. The color is four floats in the 0–1 range, with one slot that can copy it
 * aside and put it back. The state is static, so the constructor and setCurrentState change it for
 * every instance, and each render call reads it afresh.
 */
package com.norsaria.balls.gameworld;

import com.norsaria.balls.onbording.HowTo1;
import com.norsaria.balls.onbording.HowTo2;
import com.norsaria.balls.onbording.HowTo3;
import com.norsaria.balls.onbording.HowTo4;
import com.norsaria.balls.onbording.Wellcom;
import com.norsaria.balls.screens.MainMenu;
import com.norsaria.balls.screens.PlayScreen;
import com.norsaria.balls.screens.Store;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class GameRenderer {
    
    /**
     * Shared by all instances, and separate from the state in GameScene: setting one does not
     * change the other.
     */
    private static GameStates currentState;  
    float red, green, blue,alpha;  
    float savedRed, savedGreen, savedBlue,savedAlpha;  
    
    
    public GameRenderer(GameStates state,int gameHeight, int midPointY) {  
        System.out.println("Calling Render");  
        currentState = state; 
        setDefultColor();
    }  
    
    /**
     * Red, green and blue come on a 0–255 scale and are divided by 255, but alpha is stored as
     * passed and must already be 0–1; for example setColor(255, 128, 0, 1) stores about 1.0,
     * 0.502, 0 and 1.
     */
    public void setColor(float  red, float  green, float  blue, float  alpha){
    	this.red = red/255f;
    	this.green = green/255f;
    	this.blue = blue/255f;
    	this.alpha = alpha;
    }
    
    public void setDefultColor(){
    	 // 0.003921569 is 1/255, so this equals setColor(1, 1, 1, 1).
    	 red = 0.003921569f;  
         green = 0.003921569f;  
         blue = 0.003921569f;
         alpha = 1f;  
    }
    
    public static void setCurrentState(GameStates state){  
        currentState = state;  
    }  
    
    public void saveScreenColor() {
    	this.savedRed = red;
    	this.savedGreen = green;
    	this.savedBlue = blue;
    	this.savedAlpha = alpha;
	}
    
    /**
     * Before any save, the saved fields still hold their float default of 0, which gives a fully
     * transparent black; only one color is kept, so a second save overwrites the first.
     */
    public void reloadScreenColor(){
    	red = savedRed;  
        green = savedGreen;  
        blue = savedBlue;
        alpha = savedAlpha;
    }
    
    public void render(float delta) {  
    	Gdx.gl.glClearColor(red, green, blue, alpha);  
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
    	   	
        switch (currentState) {  
            
            case MENU:  
            	MainMenu.getStageScreen().act(delta);
            	MainMenu.getStageScreen().draw();
                break;  
          
            case PLAY:  
            	PlayScreen.getStageScreen().act(delta);
            	PlayScreen.getStageScreen().draw();
            	break;
                
            case STORE:  
            	Store.getStageScreen().act(delta);
            	Store.getStageScreen().draw();
                break;
                
            case WELLCOM:  
            	Wellcom.getStageScreen().act(delta);
            	Wellcom.getStageScreen().draw();
                break;
                
            case HOWTO1:  
            	HowTo1.getStageScreen().act(delta);
            	HowTo1.getStageScreen().draw();
                break;
                
            // Each later how-to page is drawn over the previous one
            case HOWTO2:  
            	// The earlier page is acted as well as drawn, so its actions keep running; only
            	// the one page before is shown, so HOWTO3 draws pages 2 and 3 but not 1.
            	HowTo1.getStageScreen().act(delta);
            	HowTo1.getStageScreen().draw();
            	HowTo2.getStageScreen().act(delta);
            	HowTo2.getStageScreen().draw();
            	break;
                
            case HOWTO3:  
            	HowTo2.getStageScreen().act(delta);
            	HowTo2.getStageScreen().draw();
            	HowTo3.getStageScreen().act(delta);
            	HowTo3.getStageScreen().draw();
            	break;
                
            case HOWTO4:  
            	HowTo3.getStageScreen().act(delta);
            	HowTo3.getStageScreen().draw();
            	HowTo4.getStageScreen().act(delta);
            	HowTo4.getStageScreen().draw();
                break;
                
            default:  
                break;  
        }  
    }  
}
