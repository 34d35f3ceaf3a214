/*
 * Drives the game through the phone's key and touch input to check two things: a played position
 * survives a fresh start of the midlet, and pausing stops the game loop until the app starts
 * again. The first test turns a setting off and makes one move. It then drops the shared
 * GameBase.game and restarts, so a new Game has to rebuild the board and the settings. The second
 * test pauses and resumes through the midlet alone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SaveTest extends PhoneTest {

    @Test
    public void savedGameIsReadBackAtANewStartAndContinued() {
        menu(3);
        // FIRE turns colorSquares off, and the two DOWNs skip the side option to reach the item
        // that leaves settings, so whiteSide stays true.
        press(Canvas.FIRE, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
        menu(0);
        tap(3, 2);
        tap(4, 2);
        waitFor(() -> screen() instanceof PlayScreen);
        String saved = position(game.board);

        // A new start builds the game anew from the save
        Game before = game;
        onPhone(() -> {
            before.pauseGame();
            // Clearing the static game makes startApp build a new Game; the asserts check it by
            // reference and by board position.
            GameBase.game = null;
            before.midlet.startApp();
        });
        game = GameBase.game;
        assertNotEquals(before, game);
        assertEquals(saved, position(game.board));
        assertFalse(game.colorSquares);
        assertTrue(game.whiteSide);

        press(Canvas.FIRE);
        // Continuing from the menu must resume the saved position, and the move from (4,2) to
        // (5,2) must land a white piece.
        menu(1);
        assertTrue(screen() instanceof PlayScreen);
        assertEquals(saved, position(game.board));
        tap(4, 2);
        tap(5, 2);
        waitFor(() -> screen() instanceof PlayScreen);
        assertTrue(game.board.cells[5][2].isWhite());
    }

    @Test
    public void pauseStopsTheLoopAndContinueReturns() {
        menu(0);
        onPhone(() -> game.midlet.pauseApp());
        assertTrue(screen() instanceof PauseScreen);
        assertNull(game.loop);
        onPhone(() -> game.midlet.startApp());
        assertTrue(game.loop.isAlive());
        press(Canvas.FIRE);
        assertTrue(screen() instanceof PlayScreen);
    }

}
