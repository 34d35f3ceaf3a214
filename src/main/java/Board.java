import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// Доска 8 на 8: cells[столбец][строка], строка 0 — внизу экрана.
// Стороны ходят только за белых: ход чёрных делается на перевёрнутой доске (switchSide).
public final class Board extends SaveStorage {

    public Piece[][] cells = new Piece[8][8];

    // Ход доски: последний сыгранный или выбранный компьютером
    public Move move = new Move();

    // Клетка (x, y) входит в начальную зону белых, она же цель чёрных.
    private boolean isStart(int x, int y) {
        if (game.whiteSide) return (x < 4) && (y < 3);
        return x + y < 4;
    }

    // Начальная расстановка: белые в углу (0, 0), чёрные — в противоположном.
    public final void reset() {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                boolean white = isStart(x, y);
                cells[x][y] = new Piece((white || isStart(7 - x, 7 - y)) ? 1 : 0, white);
            }
        }
        move.clear();
    }

    // Поворачивает доску на пол-оборота и меняет цвета: другая сторона встаёт за белых.
    // Ход доски поворачивается вместе с ней.
    public final void switchSide() {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 4; y++) {
                Piece piece = cells[x][y];
                cells[x][y] = cells[7 - x][7 - y];
                cells[7 - x][7 - y] = piece;
            }
        }
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                if (!cells[x][y].isEmpty()) cells[x][y].white = !cells[x][y].white;
            }
        }
        move.turn();
    }

    // Делает ход доски: шашка с первой клетки пути встаёт на последнюю, пустую.
    // Клетки меняются местами, поэтому второй commit() возвращает шашку назад.
    public final void commit() {
        if (move.length == 0) return;
        Piece piece = cells[move.startCol][move.startRow];
        cells[move.startCol][move.startRow] = cells[move.endCol][move.endRow];
        cells[move.endCol][move.endRow] = piece;
    }

    // Читает сохранение: настройки, затем расстановку (. пусто, w белая, b чёрная).
    public void readState(DataInputStream input) {
        try {
            int settings = input.readInt();
            String position = input.readUTF();
            game.whiteSide = (settings & 1) != 0;
            game.colorSquares = (settings & 2) != 0;
            for (int i = 0; i < 64; i++) {
                char c = position.charAt(i);
                cells[i / 8][i % 8] = new Piece((c == '.') ? 0 : 1, c == 'w');
            }
        } catch (IOException e) {
            // Ошибка чтения игнорируется.
        }
    }

    // Пишет настройки (int) и расстановку (UTF-строка) в порядке, который читает readState.
    public void writeState(DataOutputStream output) {
        try {
            output.writeInt((game.whiteSide ? 1 : 0) | (game.colorSquares ? 2 : 0));
            StringBuffer position = new StringBuffer();
            for (int i = 0; i < 64; i++) {
                Piece piece = cells[i / 8][i % 8];
                position.append(piece.isEmpty() ? '.' : (piece.isWhite() ? 'w' : 'b'));
            }
            output.writeUTF(position.toString());
        } catch (IOException e) {
            // Ошибка записи игнорируется.
        }
    }

}
