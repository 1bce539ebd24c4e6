/*
 * Plays rounds through PlayScreen's static state and checks scoring, the timer bar, the speed
 * steps, gem rewards, the hint's cost and the kept high score. The right square for a ball is
 * found from the screen itself: rightSquare ranks that colour's side ball by its x position and
 * maps the rank to SLOTS. centerBall reads the private ball type by reflection. tapSquare taps the
 * centre of one quadrant of the grid. The end of a round is seen as the screen turning into
 * MainMenu.
 */
package com.norsaria.balls.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.norsaria.balls.gameworld.GameScene;
import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class PlayScreenTest {
    /** The squares of the map strip under the side balls, left to right. */
    static final List<String> SLOTS = Arrays.asList("green", "blue", "red", "yellow");
    /**
     * The ball colours, also used by index so that a wrong square can be chosen as the next colour
     * along.
     */
    static final List<String> COLOURS = Arrays.asList("red", "yellow", "blue", "green");

    GameHarness h;

    @Before
    public void start() throws Exception {
        h = new GameHarness(true);
    }

    static String centerBall() throws Exception {
        // centerBallType is private, so it is read by reflection; get(null) works because the
        // field is static.
        Field type = PlayScreen.class.getDeclaredField("centerBallType");
        type.setAccessible(true);
        return (String) type.get(null);
    }

    static Table sideBall(String colour) {
        switch (colour) {
            case "red": return PlayScreen.redBallTable;
            case "yellow": return PlayScreen.yellowBallTable;
            case "blue": return PlayScreen.blueBallTable;
            // Any other name, "green" included, gives the green side ball.
            default: return PlayScreen.greenBallTable;
        }
    }

    /** The square the map pairs with a ball: the slot under that colour's side ball. */
    static String rightSquare(String ball) {
        // Counts the side balls lying strictly left of this ball's side ball. For example, one
        // ball to its left gives slot 1, which is "blue". Balls with equal x are not counted.
        int slot = 0;
        for (String other : COLOURS) {
            if (sideBall(other).getX() < sideBall(ball).getX()) slot++;
        }
        return SLOTS.get(slot);
    }

    /** Taps a square of the grid: red top left, blue top right, yellow and green below them. */
    void tapSquare(String colour) {
        Table grid = GameHarness.find(PlayScreen.getStageScreen(), AssetLoader.mainMatrix);
        // Fractions of the grid's preferred size put the tap at the centre of a quadrant. Red and
        // yellow take the 0.25 column, red and blue take the 0.25 row.
        float x = colour.equals("red") || colour.equals("yellow") ? 0.25f : 0.75f;
        float y = colour.equals("red") || colour.equals("blue") ? 0.25f : 0.75f;
        h.tap(grid, grid.getPrefWidth() * x, grid.getPrefHeight() * y);
    }

    @Test
    public void aRightTapScoresAndResetsTheTimerAndAWrongTapEndsTheRound() throws Exception {
        tapSquare(rightSquare(centerBall()));
        assertEquals(1, PlayScreen.currentScore);
        // 4.4 is one 0.1 step below the starting speed, the same step theSpeedRisesInStepsByScore
        // expects below a score of 10.
        assertEquals(4.4f, PlayScreen.gameSpeed, 1e-5);
        h.frames(1f);
        // After one second the bar has shrunk, and the next right tap must restore its full width.
        assertTrue(PlayScreen.blackBar.getScaleX() < 1);
        tapSquare(rightSquare(centerBall()));
        assertEquals(2, PlayScreen.currentScore);
        assertEquals(1f, PlayScreen.blackBar.getScaleX(), 0);

        String right = rightSquare(centerBall());
        // Adding 1 modulo 4 always gives a colour other than the right one, so this tap is always
        // wrong.
        tapSquare(COLOURS.get((COLOURS.indexOf(right) + 1) % 4));
        h.frames(0.4f);
        assertTrue(h.game.getScreen() instanceof MainMenu);
        assertEquals(2, PreferencesLoader.getHighScore());
        assertTrue(h.calls.contains("REPORT_SCORE 2"));
    }

    @Test
    public void anEmptyTimerEndsTheRound() throws Exception {
        tapSquare(rightSquare(centerBall()));
        // Running exactly gameSpeed seconds does not yet end the round; 0.8 more seconds do.
        h.frames(PlayScreen.gameSpeed);
        assertTrue(h.game.getScreen() instanceof PlayScreen);
        h.frames(0.8f);
        assertTrue(h.game.getScreen() instanceof MainMenu);
    }

    @Test
    public void everyLayoutScoresOnlyTheSquareItsMapShowsAndTheHintFlashesIt() throws Exception {
        for (int layout = 2; layout <= 9; layout++) {
            // The layout is random, so setBalls is called again until mapType equals the layout
            // under test.
            do PlayScreen.setBalls(); while (PlayScreen.mapType != layout);
            for (String ball : COLOURS) {
                for (String square : COLOURS) {
                    // Each check starts in PLAY, so what an earlier wrong square left behind does
                    // not carry over.
                    GameScene.setCurrentState(GameStates.PLAY);
                    // The centre ball is also random; it is drawn again until it has the colour
                    // under test.
                    do PlayScreen.showCenterBall(); while (!centerBall().equals(ball));
                    int score = PlayScreen.currentScore;
                    PlayScreen.checkBall(layout, square);
                    // Across all 16 ball and square pairs, only the square found by rightSquare
                    // may add exactly one point.
                    assertEquals(layout + " " + ball + " " + square, square.equals(rightSquare(ball)),
                            PlayScreen.currentScore == score + 1);
                }
                GameScene.setCurrentState(GameStates.PLAY);
                do PlayScreen.showCenterBall(); while (!centerBall().equals(ball));
                PlayScreen.checkBallForHint();
                int score = PlayScreen.currentScore;
                // After checkBallForHint, tapping the flashed hint cube must count as a right
                // answer.
                h.tap(PlayScreen.hintCube);
                assertEquals(layout + " " + ball + " hint", score + 1, PlayScreen.currentScore);
            }
        }
    }

    @Test
    public void theSpeedRisesInStepsByScore() {
        int[] scores = {0, 9, 10, 40, 41, 99, 100, 299};
        // Each speed starts at 2. Scores below 10 lose 0.1, from 10 to 40 lose 0.0666, from 41 to
        // 99 lose 0.0075, and from 100 up lose 0.00092.
        float[] steps = {0.1f, 0.1f, 0.0666f, 0.0666f, 0.0075f, 0.0075f, 0.00092f, 0.00092f};
        for (int i = 0; i < scores.length; i++) {
            PlayScreen.currentScore = scores[i];
            PlayScreen.gameSpeed = 2f;
            PlayScreen.addScore("red");
            assertEquals("score " + scores[i], 2f - steps[i], PlayScreen.gameSpeed, 1e-6);
        }
        PlayScreen.currentScore = 300;
        PlayScreen.addScore("red");
        // At 300 the speed becomes exactly 0.8, whatever its value before.
        assertEquals(0.8f, PlayScreen.gameSpeed, 0);
    }

    @Test
    public void everyTwentiethPointGivesAGem() {
        PlayScreen.currentScore = 19;
        // The point after 19 is the twentieth and gives one gem. The 0.3 seconds of frames let the
        // gem count be saved.
        PlayScreen.addScore("red");
        h.frames(0.3f);
        assertEquals(1, PreferencesLoader.getGemsCount());
        // The twenty-first point gives no gem, so the count stays at 1.
        PlayScreen.addScore("red");
        h.frames(0.3f);
        assertEquals(1, PreferencesLoader.getGemsCount());
    }

    @Test
    public void theHintCostsThreeGemsAndShakesWithFewer() {
        PlayScreen.gemsCounter = 4;
        Table hint = GameHarness.find(PlayScreen.getStageScreen(), AssetLoader.hintButton);
        // With 4 gems the hint costs 3, leaving 1, and the hint cube is added to the stage.
        h.tap(hint);
        assertEquals(1, PreferencesLoader.getGemsCount());
        assertTrue(PlayScreen.hintCube.hasParent());
        h.frames(1f);
        h.tap(hint);
        h.frames(0.05f);
        assertEquals(1, PreferencesLoader.getGemsCount());
        // With fewer than three gems the tap costs nothing and the button shakes, seen as a
        // rotation other than zero.
        assertNotEquals(0, hint.getRotation(), 0);
    }

    @Test
    public void theHighScoreIsKeptOnlyWhenBeaten() {
        PreferencesLoader.setHighScore(5);
        PlayScreen.currentScore = 3;
        PlayScreen.gameOver();
        assertEquals(5, PreferencesLoader.getHighScore());
        // The state goes back to PLAY before the second gameOver, as for a new round.
        GameScene.setCurrentState(GameStates.PLAY);
        PlayScreen.currentScore = 7;
        PlayScreen.gameOver();
        assertEquals(7, PreferencesLoader.getHighScore());
    }
}
