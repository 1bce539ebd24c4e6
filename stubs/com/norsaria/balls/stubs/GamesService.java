package com.norsaria.balls.stubs;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the games service (sign-in, leaderboard, achievements). It shows no screens; it
 * keeps what it was given, and which screen was asked for last.
 */
public class GamesService {
    private boolean signedIn;
    private final Map<String, Long> scores = new HashMap<>();
    private final Set<String> unlocked = new LinkedHashSet<>();
    private String shownScreen;

    public void signIn() {
        signedIn = true;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void submitScore(String leaderboardId, long score) {
        scores.put(leaderboardId, score);
    }

    public Long getScore(String leaderboardId) {
        return scores.get(leaderboardId);
    }

    public void showLeaderboard(String leaderboardId) {
        shownScreen = "leaderboard " + leaderboardId;
    }

    public void showAchievements() {
        shownScreen = "achievements";
    }

    public String getShownScreen() {
        return shownScreen;
    }

    public void unlockAchievement(String achievementId) {
        unlocked.add(achievementId);
    }

    public Set<String> getUnlocked() {
        return unlocked;
    }
}
