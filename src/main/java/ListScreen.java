/*
 * Draws the items as rows centred on the screen, the selected one on a filled bar, and passes FIRE
 * to the subclass's choose with the selected index. UP and DOWN keep the selection between 0 and
 * items.length - 1, without wrapping. Subclasses fill items before the first draw.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Экран-список: UP и DOWN выбирают пункт, FIRE выполняет его.
public abstract class ListScreen extends Screen {

    protected String[] items;
    protected int selected = 0;

    // Выполняет пункт списка.
    protected abstract void choose(int item);

    public void draw(Graphics g) {
        drawBackground(g);
        int h = g.getFont().getHeight() + 4;
        // This centres the block of rows vertically. For example, 7 items with a 12-pixel font
        // make 16-pixel rows; on a 320-pixel screen they start at (320 - 112) / 2 = 104.
        int y = (height - items.length * h) / 2;
        for (int i = 0; i < items.length; i++) {
            // Выбранный пункт — белым по синему
            g.setColor(0);
            if (i == selected) {
                g.setColor(3355596);
                g.fillRect(0, y, width, h);
                // Each row starts with colour 0, so the next row is not left in the bar's text
                // colour.
                g.setColor(16777215);
            }
            g.drawString(items[i], width / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
            y += h;
        }
    }

    public void handleKey(int key) {
        switch (key) {
            case Canvas.UP :
                if (selected > 0) selected--;
                break;
            case Canvas.DOWN :
                if (selected < items.length - 1) selected++;
                break;
            case Canvas.FIRE :
                choose(selected);
                break;
        }
    }

}
