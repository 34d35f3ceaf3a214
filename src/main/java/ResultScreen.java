import javax.microedition.lcdui.Graphics;

// Показывает последний ход доски: шашка скользит с первой клетки на последнюю.
// Потом (или сразу, если хода нет) передаёт контроллеру команду 21.
public final class ResultScreen extends Screen {

    private BoardRenderer renderer = new BoardRenderer();

    // Пустая клетка, которая на время анимации закрывает шашку на месте её хода
    private Piece empty = new Piece(0, false);

    // Пройденная доля пути, в процентах
    private int progress = 0;

    public void show() {
        super.show();
        game.effects.copyFrom(game.board.move);
        progress = 0;
    }

    public void draw(Graphics g) {
        Move move = game.effects;
        if ((move.length == 0) || (progress > 100)) {
            game.controller.handleCommand(21);
            return;
        }
        Piece[] column = game.board.cells[move.endCol];
        Piece piece = column[move.endRow];
        column[move.endRow] = empty;
        renderer.drawBoard(g, game.board);
        column[move.endRow] = piece;
        renderer.drawMovingPiece(g, piece, move, progress);
        progress += 10;
    }

    public void handleKey(int key) {
    }

}
