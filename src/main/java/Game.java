import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Движок игры: холст, на котором цикл снова и снова рисует текущий экран контроллера,
// и всё, что нужно частям игры. Холст не переходит в полноэкранный режим: в нём MicroEmulator
// не отдаёт команды программным клавишам, и «Назад» перестала бы работать.
public final class Game extends Canvas implements Runnable, CommandListener {

    public GameController controller;
    public UgolkiMIDlet midlet;
    public Board board;
    public MoveEvaluator evaluator;
    public MoveSearch moveGenerator;
    public WinChecker winChecker;
    // Ход, который сейчас показывается анимацией
    public Move effects;
    public Randomizer random;
    public Resources resources;
    public int width, height;

    // Настройки: цветные клетки; прямоугольная (true) или треугольная расстановка
    public boolean colorSquares = true;
    public boolean whiteSide = true;
    // Играют два человека
    public boolean twoPlayer = false;

    // Экраны рисуются в этот буфер, и он остаётся между кадрами
    private Image buffer;
    private Graphics bufferGraphics;

    // Поток цикла перерисовки; null — цикл остановлен
    Thread loop = null;

    // Строит игру и все её части.
    public Game(UgolkiMIDlet midlet) {
        GameBase.game = this;
        this.midlet = midlet;
        width = getWidth();
        height = getHeight();
        buffer = Image.createImage(width, height);
        bufferGraphics = buffer.getGraphics();
        random = new Randomizer();
        resources = new Resources();
        board = new Board();
        board.reset();
        // Сохранённая партия, если она есть, заменяет начальную расстановку
        board.loadGame();
        evaluator = new MoveEvaluator();
        moveGenerator = new MoveSearch();
        winChecker = new WinChecker();
        effects = new Move();
        addCommand(new Command("Назад", Command.BACK, 1));
        setCommandListener(this);
    }

    // Сохраняет партию.
    public final void advance() {
        board.saveGame();
    }

    // Останавливает цикл перерисовки.
    public final void pauseGame() {
        loop = null;
    }

    // Запускает цикл перерисовки, если он остановлен.
    public final void resumeGame() {
        if (loop == null) {
            loop = new Thread(this);
            loop.start();
        }
    }

    public final void run() {
        // Поток работает, пока он остаётся циклом игры
        while (loop == Thread.currentThread()) {
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // paint и нажатия клавиш приходят по очереди из одного потока, поэтому экран рисуется здесь.
    protected final void paint(Graphics g) {
        controller.screen.draw(bufferGraphics);
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    protected final void keyPressed(int keyCode) {
        controller.screen.handleKey(getGameAction(keyCode));
    }

    // Единственная команда — «Назад».
    public final void commandAction(Command command, Displayable displayable) {
        controller.goBack();
    }

}
