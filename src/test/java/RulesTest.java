/*
 * Checks the rules on Boards built by the tests themselves, with no keys: move generation with
 * jump chains, the goal zones of both layouts, flipping the board, and the computer's choice. The
 * search test runs its body on the phone's event thread, where it changes the shared evaluator
 * weights and game.twoPlayer.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest extends PhoneTest {

    /**
     * Each end square is written as its column digit followed by its row digit. For example, a
     * move ending at (4, 2) gives "42".
     */
    static String ends(Move[] moves) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < moves.length; i++) text.append(moves[i].endCol).append(moves[i].endRow).append(' ');
        return text.toString().trim();
    }

    @Test
    public void stepsAndJumpChains() {
        Board board = new Board();
        // The white piece at (0, 0) steps up, jumps over (1, 0) and (3, 0), then over (4, 1);
        // from (4, 2) the way back to (4, 0) is already taken in this chain
        setUp(board, new int[][] {{0, 0}}, new int[][] {{1, 0}, {3, 0}, {4, 1}});
        MoveGenerator generator = new MoveGenerator();
        generator.generateMoves(board);
        assertEquals("01 20 40 42", ends(generator.moves));
        // moves[3] is the chain (0, 0), (2, 0), (4, 0), (4, 2). Its length of 4 counts the start
        // square as well as the three landings.
        Move chain = generator.moves[3];
        assertEquals(4, chain.length);
        assertEquals(0, chain.startCol);
        assertEquals(0, chain.startRow);
        // The generator marks squares while it follows chains; this checks that no mark is left
        // behind.
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) assertFalse(board.cells[x][y].marked);
        }
    }

    @Test
    public void goalZonesOfBothLayouts() {
        Board board = new Board();
        for (int layout = 0; layout < 2; layout++) {
            // Layout 0 is the rectangle (whiteSide true); layout 1 is the triangle.
            game.whiteSide = layout == 0;
            board.reset();
            assertFalse(game.winChecker.isGoalReached(board));
            assertFalse(game.winChecker.hasWon(board));
            // Each side's start is the other side's goal: swap the colours where they stand
            for (int x = 0; x < 8; x++) {
                // Empty squares stay not white, white pieces become black and black ones white, so
                // each side now stands in the other's start.
                for (int y = 0; y < 8; y++) board.cells[x][y].white = !board.cells[x][y].isEmpty() && !board.cells[x][y].isWhite();
            }
            assertTrue(game.winChecker.isGoalReached(board));
            assertTrue(game.winChecker.hasWon(board));
        }
        // The triangle's pieces do not fill the rectangle
        game.whiteSide = true;
        // The board still holds the triangle layout. Its 10 pieces cannot cover the rectangle's 12
        // squares.
        assertFalse(game.winChecker.isGoalReached(board));
        assertFalse(game.winChecker.hasWon(board));
    }

    @Test
    public void switchingSidesTwiceGivesTheBoardBack() {
        Board board = new Board();
        board.reset();
        board.move.addSquare(3, 2);
        board.move.addSquare(4, 2);
        board.commit();
        String before = position(board);
        board.switchSide();
        // The moved white piece stands as black, black's piece from (4, 5) as white
        assertTrue(!board.cells[3][5].isEmpty() && !board.cells[3][5].isWhite());
        assertTrue(board.cells[3][2].isWhite());
        assertEquals(3, board.move.endCol);
        assertEquals(5, board.move.endRow);
        // The half-turn and the colour swap each undo themselves, so a second switchSide gives
        // back both the board and its move.
        board.switchSide();
        assertEquals(before, position(board));
        assertEquals(4, board.move.endCol);
        assertEquals(2, board.move.endRow);
    }

    @Test
    public void computerChoosesTheBestScoringMove() {
        onPhone(() -> {
            game.evaluator.randomizeWeights();
            Board board = new Board();
            // The board holds a lone white piece at (6, 4) and a black one at (0, 0).
            setUp(board, new int[][] {{6, 4}}, new int[][] {{0, 0}});
            String before = position(board);
            MoveSearch search = new MoveSearch();
            search.generateMoves(board);
            // Each candidate is committed twice, so the search leaves the position unchanged.
            assertEquals(before, position(board));
            assertEquals(6, board.move.startCol);
            assertEquals(4, board.move.startRow);
            assertEquals(6, board.move.endCol);
            assertEquals(5, board.move.endRow);

            // Between two people it chooses nothing
            game.twoPlayer = true;
            search.generateMoves(board);
            game.twoPlayer = false;
            // The move is cleared before the twoPlayer return, so the previous search's move does
            // not remain.
            assertEquals(0, board.move.length);
        });
    }

}
