import javax.microedition.lcdui.Graphics;

// Основа всех экранов.
public abstract class Screen extends GameBase {

    // Размер экрана
    public int width = game.width;
    public int height = game.height;

    // Экран нужно перерисовать целиком
    public boolean needsRedraw = true;

    // Готовит экран к показу. Вызывается, пока текущим ещё остаётся прежний экран.
    public void show() {
        needsRedraw = true;
    }

    // Заливает экран белым цветом.
    public void drawBackground(Graphics g) {
        g.setColor(16777215);
        g.fillRect(0, 0, width, height);
    }

    // Обрабатывает нажатие: key — игровое действие клавиши (Canvas.UP, FIRE, ...).
    public abstract void handleKey(int key);

    // Рисует экран. Цикл игры вызывает его снова и снова.
    public abstract void draw(Graphics g);

}
