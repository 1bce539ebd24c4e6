/*
 * Holds one static game state with a setter and getter, independent of GameRenderer's own state.
 */
package com.norsaria.balls.gameworld;

public class GameScene {

    private static GameStates currentState;  
    
    public static void setCurrentState(GameStates state){  
        currentState = state;  
    }  
    
    public static GameStates getCurrentState(){  
        return currentState;  
    } 
}
