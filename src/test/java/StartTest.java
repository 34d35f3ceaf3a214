/*
 * Walks from the intro through the menu to every screen, using pixel snapshots to confirm that
 * settings changes and help scrolling alter what is drawn. shot paints one frame on the phone into
 * an offscreen image and returns its pixels, so equal arrays mean identical frames. The help part
 * stops the game loop first, so frames are drawn only when shot calls paint.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest extends PhoneTest {

    // What the phone shows now.
    static int[] shot() {
        Image image = Image.createImage(game.width, game.height);
        onPhone(() -> game.paint(image.getGraphics()));
        // One int per pixel, row by row with game.width as the scanline, so a 240 by 320 screen
        // gives 76,800 entries.
        int[] pixels = new int[game.width * game.height];
        image.getRGB(pixels, 0, game.width, 0, 0, game.width, game.height);
        return pixels;
    }

    @Test
    public void introMenuAndEveryScreen() throws InterruptedException {
        assertTrue(screen() instanceof IntroScreen);
        waitFor(() -> screen() instanceof MenuScreen);

        menu(3);
        assertTrue(screen() instanceof SettingsScreen);
        int[] before = shot();
        press(Canvas.FIRE, Canvas.DOWN, Canvas.FIRE);
        assertFalse(game.colorSquares);
        assertFalse(game.whiteSide);
        // Turning both options off must change the drawn settings screen.
        assertFalse(Arrays.equals(before, shot()));
        press(Canvas.DOWN, Canvas.FIRE);
        assertTrue(screen() instanceof MenuScreen);

        // With no frames drawn, DOWN comes before the text is wrapped
        Thread loop = game.loop;
        game.pauseGame();
        // Joining waits until the loop thread has really ended before any key is sent.
        loop.join();
        menu(4);
        assertTrue(screen() instanceof HelpScreen);
        press(Canvas.DOWN);
        // The first frame asks to wait, the next one wraps and draws the text from its top
        shot();
        int[] top = shot();
        press(Canvas.DOWN);
        assertFalse(Arrays.equals(top, shot()));
        press(Canvas.UP);
        // One step up must restore exactly the frame at the top.
        assertArrayEquals(top, shot());
        // The loop runs again, so the remaining screen changes happen without manual frames.
        game.resumeGame();
        press(Canvas.FIRE);
        assertTrue(screen() instanceof PauseScreen);
        press(Canvas.FIRE);
        assertTrue(screen() instanceof HelpScreen);
        press(Canvas.FIRE, Canvas.DOWN, Canvas.FIRE);
        assertTrue(screen() instanceof MenuScreen);

        menu(5);
        assertTrue(screen() instanceof CreditsScreen);
        press(Canvas.FIRE);
        assertTrue(screen() instanceof MenuScreen);
    }

}
