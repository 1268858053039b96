/*
 * A plain bean of six strings for one machine. In AdaptersTest a status of "3" makes the row show
 * 游戏中 and 围观, while "1" shows neither and gives game_status2 the bg_main background.
 */
package com.bellalio.zhuawawa.model;

/**
 * One claw machine of the game grid.
 */
public class Game {

    private String gameUrl;
    private String gameName;
    private String gameId;
    /**
     * Kept as text and shown as it stands, for example "20".
     */
    private String gamePrice;
    private String gameStatus;
    private String gamePlayUrl;

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGamePrice() {
        return gamePrice;
    }

    public void setGamePrice(String gamePrice) {
        this.gamePrice = gamePrice;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public String getGamePlayUrl() {
        return gamePlayUrl;
    }

    public void setGamePlayUrl(String gamePlayUrl) {
        this.gamePlayUrl = gamePlayUrl;
    }
}
