import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// MIDlet игры «Шашки-уголки».
public final class UgolkiMIDlet extends MIDlet {

    // При первом запуске строит игру и контроллер; после паузы только снова запускает цикл.
    public void startApp() {
        if (GameBase.game == null) {
            new Game(this);
            new GameController().start();
        }
        Display.getDisplay(this).setCurrent(GameBase.game);
        GameBase.game.resumeGame();
    }

    // Телефон приостанавливает игру: команда 2 останавливает цикл и показывает паузу.
    public void pauseApp() {
        GameBase.game.controller.handleCommand(2);
    }

    public void destroyApp(boolean unconditional) {
    }

}
