/*
 * Plays the real MIDlet through its keys. Each test opens a menu item, taps squares on PlayScreen
 * and waits while the controller changes screens. Boards are set up through onPhone, so the change
 * comes after the keys and frames already queued. white and black read the shared game board
 * directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest extends PhoneTest {

    static boolean white(int x, int y) {
        return game.board.cells[x][y].isWhite();
    }

    /**
     * An empty square also has white false, so emptiness must be ruled out first.
     */
    static boolean black(int x, int y) {
        return !game.board.cells[x][y].isEmpty() && !white(x, y);
    }

    @Test
    public void roundsAgainstTheComputer() {
        menu(0);
        tap(3, 2);
        tap(4, 2);
        assertTrue(screen() instanceof ResultScreen);
        // ResultScreen animates the move first, so the test waits until play comes back before it
        // reads the board.
        waitFor(() -> screen() instanceof PlayScreen);
        assertTrue(white(4, 2));
        assertFalse(white(3, 2));
        // The computer has moved one black piece out of its full corner
        int inCorner = 0;
        for (int x = 4; x < 8; x++) {
            for (int y = 5; y < 8; y++) if (black(x, y)) inCorner++;
        }
        // Black starts with 12 pieces in x 4..7, y 5..7. Eleven left there means the computer
        // moved exactly one of them.
        assertEquals(11, inCorner);

        // A chain of two jumps: over (2, 2) to (3, 2), then over (4, 2) to (5, 2)
        tap(1, 2);
        tap(5, 2);
        assertTrue(screen() instanceof ResultScreen);
        waitFor(() -> screen() instanceof PlayScreen);
        assertTrue(white(5, 2));
        assertFalse(white(1, 2));
        // A jumped piece is not taken, so (2, 2) keeps its white piece.
        assertTrue(white(2, 2));
    }

    @Test
    public void squareThatTheRulesDoNotAllowIsRefused() {
        menu(0);
        String start = position(game.board);
        // No move of the corner piece ends at (0, 3), so the second FIRE leaves the board as it
        // was.
        tap(0, 0);
        tap(0, 3);
        tap(3, 2);
        tap(3, 4);
        // No command 20 is sent unless a move is played, so the screen never changes.
        assertTrue(screen() instanceof PlayScreen);
        assertEquals(start, position(game.board));
    }

    @Test
    public void twoPeopleTakeTurns() {
        // Menu item 2 starts a game for two players.
        menu(2);
        tap(3, 2);
        tap(4, 2);
        waitFor(() -> screen() instanceof PlayScreen);
        assertTrue(white(4, 2));
        assertTrue(black(4, 5) && black(4, 6) && black(4, 7));
        // Black's turn: a white piece is not black's to move
        tap(4, 2);
        tap(4, 3);
        assertTrue(screen() instanceof PlayScreen);
        // The cursor keeps unflipped screen squares; fire() maps them through side() onto the
        // flipped board.
        tap(4, 5);
        tap(4, 4);
        waitFor(() -> screen() instanceof PlayScreen);
        assertTrue(black(4, 4));
        assertFalse(black(4, 5));
        tap(4, 2);
        tap(4, 3);
        waitFor(() -> screen() instanceof PlayScreen);
        assertTrue(white(4, 3));
    }

    @Test
    public void fillingTheGoalShowsTheWinOfThatSide() {
        menu(0);
        int[][] goal = new int[11][];
        // For i = 0..10 this gives (4, 6), (4, 7), (5, 5), ... (7, 7). That is the goal rectangle
        // x 4..7, y 5..7 without (4, 5), the square the white piece at (4, 4) steps into.
        for (int i = 0; i < 11; i++) goal[i] = new int[] {4 + (i + 1) / 3, 5 + (i + 1) % 3};
        onPhone(() -> setUp(game.board, concat(goal, new int[][] {{4, 4}}), new int[][] {{0, 0}}));
        tap(4, 4);
        tap(4, 5);
        waitFor(() -> screen() instanceof MessageScreen);
        assertEquals("БЕЛЫЕ ВЫИГРАЛИ", ((MessageScreen) screen()).text);
        press(Canvas.FIRE);
        assertTrue(screen() instanceof MenuScreen);

        // Two people: black fills white's corner, the rectangle x 0..3, y 0..2
        menu(2);
        int[][] corner = new int[11][];
        // This gives (0, 0) to (3, 1), leaving only (3, 2) of the corner empty for black's step
        // from (3, 3). White moves (7, 7) first because black plays second.
        for (int i = 0; i < 11; i++) corner[i] = new int[] {i / 3, i % 3};
        onPhone(() -> setUp(game.board, new int[][] {{7, 7}}, concat(corner, new int[][] {{3, 3}})));
        tap(7, 7);
        tap(7, 6);
        waitFor(() -> screen() instanceof PlayScreen);
        tap(3, 3);
        tap(3, 2);
        waitFor(() -> screen() instanceof MessageScreen);
        assertEquals("ЧЁРНЫЕ ВЫИГРАЛИ", ((MessageScreen) screen()).text);
    }

    /**
     * Copies the references of a's pairs first, then b's, into one array. The pairs themselves are
     * shared, not copied.
     */
    static int[][] concat(int[][] a, int[][] b) {
        int[][] all = new int[a.length + b.length][];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

}
