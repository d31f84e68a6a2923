package com.zendenix.main;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.AppTestRunner;
import testhost.Await;

/** The game hall (categories, then their games) and the draw results of the lottery gateway. */
@RunWith(AppTestRunner.class)
public class GamesTest {

    @Test
    public void theGameHallListsTheCategoriesAndGamesAndTheResultsTabTheLastDraws() {
        Activity main = Drive.logIn("13900000003");
        Drive.tap(main, R.id.tab_game);
        Await.until(() -> Drive.shown(main).contains("时时彩") && Drive.shown(main).contains("分分时时彩"));
        Drive.tap(main, R.id.tab_draw);
        Await.until(() -> Drive.shown(main).contains("分分时时彩") && Drive.shown(main).contains("期"));
    }
}
