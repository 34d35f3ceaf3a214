import javax.microedition.lcdui.Graphics;

// Заставка с названием игры. Клавиша или две секунды открывают меню.
public final class IntroScreen extends MessageScreen {

    // Сколько раз заставка нарисована; цикл рисует кадр раз в 40 мс
    private int frames = 0;

    public IntroScreen() {
        text = "Шашки-уголки";
    }

    public void draw(Graphics g) {
        super.draw(g);
        if (++frames == 50) game.controller.handleCommand(1);
    }

}
