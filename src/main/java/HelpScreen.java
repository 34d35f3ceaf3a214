import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Экран справки. Отображает текстовые правила игры.
// Текст разбивается на строки, помещающиеся на экране.
public final class HelpScreen extends Screen {

    private int stage = 0;
    private int scrollOffset = 0;

    // Текст справки на русском языке.
    // Символ # в тексте используется как маркер переноса строки.
    private String helpText = "Шашки-уголки.##Игра в шашки проводится между двумя участниками, чьи шашки расставлены в разных углах доски.##Игрок, играющий белыми фигурами начинает игру.##Игрок может делать свой ход только после того как противник закончил выполнение своего хода.##Цель каждого игрока - переместить все шашки в противоположный угол.##Игрок, который достиг такого положения, считается победителем.##Шашки могут ходить либо на соседнюю клетку либо перепрыгивать через другие шашки.##Другие игры смотрите на сайте:#www.games.example";

    // Массив строк текста после разбивки по ширине экрана
    private String[] lines;

    // Разбивает текст справки на строки, умещающиеся на экране.
    // Учитывает ширину текущего шрифта. Символ # - принудительный перенос.
    private void wrapText(Graphics g) {
        Vector result = new Vector();
        Font font = g.getFont();

        String remaining = helpText;

        while (remaining.length() > 0) {
            // Ищем, сколько символов поместится на строку
            int fit = 0;
            for (int i = 0; i < remaining.length(); i++) {
                String test = remaining.substring(0, i + 1);
                // width - 4 matches the 2-pixel left margin used when drawing, plus an equal
                // margin on the right. Each prefix is measured anew, so wrapping cost grows with
                // the square of the line length.
                if (font.stringWidth(test) > width - 4) break;
                // A '#' ends the line without being included, and a pair '##' yields an empty line
                // between paragraphs.
                if (remaining.charAt(i) == '#') {
                    fit = i;
                    break;
                }
                fit = i + 1;
            }

            // Отрезаем строку, которая помещается на экране
            String line = remaining.substring(0, fit);
            remaining = remaining.substring(fit);

            // Пропускаем символ # в начале следующей строки
            if (remaining.length() > 0 && remaining.charAt(0) == '#') {
                // Only one '#' is dropped per line, which is how the second '#' of a pair becomes
                // the empty line.
                remaining = remaining.substring(1);
            }

            result.addElement(line);
        }

        // Переносим Vector в массив строк
        lines = new String[result.size()];
        result.copyInto(lines);
    }

    // Отрисовывает экран справки.
    // stage 0: рисует "Подождите..." перед разбивкой текста.
    // stage 2: рисует текст с прокруткой.
    public final void draw(Graphics g) {
        // The wait message is drawn and the method returns, so it reaches the screen before the
        // slow wrapping. Wrapping then runs once, on the next call.
        if (stage == 0) {
            drawBackground(g);
            g.setColor(0);
            g.drawString("Подождите...", width / 2, 20, Graphics.TOP | Graphics.HCENTER);
            stage = 1;
            return;
        }

        if (stage == 1) {
            wrapText(g);
            stage = 2;
        }

        if (!needsRedraw) return;
        needsRedraw = false;

        Font font = g.getFont();
        drawBackground(g);
        g.setColor(0);

        int h = font.getHeight() + 2;
        int i = scrollOffset;
        int y = 2;

        // Отрисовываем строки, начиная с scrollOffset, пока они помещаются на экране
        do {
            // Rows past the end of the text draw an empty string. The loop always fills to the
            // bottom of the screen and draws at least one row.
            String t = i < lines.length ? lines[i] : "";
            g.drawString(t, 2, y, Graphics.TOP | Graphics.LEFT);
            y += h;
            i++;
        } while (y < height);
    }

    // Обработка клавиш на экране справки.
    // UP и DOWN прокручивают текст, FIRE передаёт контроллеру команду 3.
    public final void handleKey(int key) {
        switch (key) {
            case Canvas.UP :
                if (scrollOffset > 0) scrollOffset--;
                break;
            case Canvas.DOWN :
                // scrollOffset stays between 0 and lines.length - 1; before the text is wrapped
                // there is nothing to scroll.
                if ((lines != null) && (scrollOffset < lines.length - 1)) scrollOffset++;
                break;
            case Canvas.FIRE :
                game.controller.handleCommand(3);
                break;
        }
        // Any key, even one with no action, requests a redraw.
        needsRedraw = true;
        System.gc();
    }

}
