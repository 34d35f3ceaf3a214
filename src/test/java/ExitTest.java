import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends PhoneTest {

    @Test
    public void exitSavesAndEndsTheMIDlet() {
        menu(0);
        onPhone(() -> {
            game.board.move.addSquare(3, 2);
            game.board.move.addSquare(3, 3);
            game.board.commit();
        });
        String position = position(game.board);
        select(6);
        // The MIDlet ends on this key, so there is nothing to wait for on its thread
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(game.getKeyCode(Canvas.FIRE));
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != game.midlet);
        Board saved = new Board();
        saved.loadGame();
        assertEquals(position, position(saved));
    }

}
