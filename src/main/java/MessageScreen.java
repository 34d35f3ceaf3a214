import javax.microedition.lcdui.Graphics;

// Экран сообщения: text по центру экрана, # в тексте переносит строку.
// Любая клавиша возвращает в меню.
public class MessageScreen extends Screen {

    public String text = "";

    public void draw(Graphics g) {
        drawBackground(g);
        g.setColor(0);
        int y = height / 3;
        int start = 0;
        do {
            int end = text.indexOf('#', start);
            if (end < 0) end = text.length();
            g.drawString(text.substring(start, end), width / 2, y, Graphics.TOP | Graphics.HCENTER);
            y += g.getFont().getHeight() + 2;
            start = end + 1;
        } while (start <= text.length());
    }

    public void handleKey(int key) {
        game.controller.handleCommand(1);
    }

}
