import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the real MIDlet in MicroEmulator without a window and presses the phone's keys.
public abstract class PhoneTest {

    static Game game;

    @BeforeClass
    public static void startPhone() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "UgolkiMIDlet"});
        waitFor(() -> (GameBase.game != null) && (GameBase.game.controller != null));
        game = GameBase.game;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // Runs the action on the phone's event thread, after the keys and frames queued before it.
    static void onPhone(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(game.midlet).callSerially(() -> {
            action.run();
            done.countDown();
        });
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    // Presses the keys of these game actions (Canvas.UP, FIRE, ...) one after another.
    static void press(int... actions) {
        for (int action : actions) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(game.getKeyCode(action));
            onPhone(() -> { });
        }
    }

    static Screen screen() {
        return game.controller.screen;
    }

    // Opens the menu and chooses its item by the keys.
    static void select(int item) {
        onPhone(() -> game.controller.handleCommand(1));
        for (int i = 0; i < 7; i++) press(Canvas.UP);
        for (int i = 0; i < item; i++) press(Canvas.DOWN);
    }

    static void menu(int item) {
        select(item);
        press(Canvas.FIRE);
    }

    // Moves PlayScreen's cursor to the square and presses FIRE there.
    static void tap(int col, int row) {
        for (int i = 0; i < 7; i++) press(Canvas.LEFT, Canvas.DOWN);
        for (int i = 0; i < col; i++) press(Canvas.RIGHT);
        for (int i = 0; i < row; i++) press(Canvas.UP);
        press(Canvas.FIRE);
    }

    // The board as columns of rows: '.' empty, 'w' white, 'b' black.
    static String position(Board board) {
        StringBuffer text = new StringBuffer();
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                Piece piece = board.cells[x][y];
                text.append(piece.isEmpty() ? '.' : (piece.isWhite() ? 'w' : 'b'));
            }
            text.append('/');
        }
        return text.toString();
    }

    // Empties the board, then puts white pieces on the squares {x, y} of whites and black ones on blacks.
    static void setUp(Board board, int[][] whites, int[][] blacks) {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) board.cells[x][y] = new Piece(0, false);
        }
        for (int i = 0; i < whites.length; i++) board.cells[whites[i][0]][whites[i][1]] = new Piece(1, true);
        for (int i = 0; i < blacks.length; i++) board.cells[blacks[i][0]][blacks[i][1]] = new Piece(1, false);
        board.move.clear();
    }

}
