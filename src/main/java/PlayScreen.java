import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Ход человека: стрелки двигают курсор, FIRE выбирает шашку своей стороны, затем клетку,
// где кончается один из её ходов. Сделанный ход передаётся контроллеру командой 20.
public final class PlayScreen extends Screen {

    private BoardRenderer renderer = new BoardRenderer();
    private MoveGenerator generator = new MoveGenerator();

    // Курсор и выбранная шашка в клетках экрана; chosenCol -1 — шашка не выбрана
    private int cursorCol = 0, cursorRow = 0;
    private int chosenCol = -1, chosenRow = 0;

    // В игре двух людей ходят чёрные: их ход делается на перевёрнутой доске
    private boolean blackTurn = false;

    public void show() {
        super.show();
        chosenCol = -1;
        // Новая партия (не возврат после хода) начинается ходом белых
        if (!(game.controller.screen instanceof ResultScreen)) blackTurn = false;
    }

    // Клетка экрана на доске стороны, которая ходит.
    private int side(int v) {
        return blackTurn ? 7 - v : v;
    }

    // Рамка вокруг клетки экрана.
    private void frame(Graphics g, int col, int row, int color, int inset) {
        g.setColor(color);
        g.drawRect(renderer.boardX + col * renderer.cellWidth + inset,
                renderer.boardY + (7 - row) * renderer.cellHeight + inset,
                renderer.cellWidth - 1 - 2 * inset, renderer.cellHeight - 1 - 2 * inset);
    }

    public void draw(Graphics g) {
        renderer.drawBoard(g, game.board);
        if (chosenCol >= 0) frame(g, chosenCol, chosenRow, 255, 2);
        frame(g, cursorCol, cursorRow, 16711680, 0);
        frame(g, cursorCol, cursorRow, 16711680, 1);
    }

    public void handleKey(int key) {
        switch (key) {
            case Canvas.UP :
                if (cursorRow < 7) cursorRow++;
                break;
            case Canvas.DOWN :
                if (cursorRow > 0) cursorRow--;
                break;
            case Canvas.LEFT :
                if (cursorCol > 0) cursorCol--;
                break;
            case Canvas.RIGHT :
                if (cursorCol < 7) cursorCol++;
                break;
            case Canvas.FIRE :
                fire();
                break;
        }
    }

    // Выбирает шашку под курсором или делает ход выбранной шашки на клетку под курсором.
    private void fire() {
        Board board = game.board;
        boolean played = false;
        if (blackTurn) board.switchSide();
        if (board.cells[side(cursorCol)][side(cursorRow)].isWhite()) {
            chosenCol = cursorCol;
            chosenRow = cursorRow;
        } else if (chosenCol >= 0) {
            generator.generateMoves(board);
            for (int i = 0; i < generator.moves.length; i++) {
                Move move = generator.moves[i];
                if ((move.startCol == side(chosenCol)) && (move.startRow == side(chosenRow))
                        && (move.endCol == side(cursorCol)) && (move.endRow == side(cursorRow))) {
                    board.move.copyFrom(move);
                    board.commit();
                    played = true;
                    break;
                }
            }
        }
        if (blackTurn) board.switchSide();

        if (played) {
            chosenCol = -1;
            if (game.twoPlayer) blackTurn = !blackTurn;
            game.controller.handleCommand(20);
        }
    }

}
