// Ход: путь по клеткам от клетки шашки до клетки, где она остановится.
public final class Move {

    // Клетки пути. Прыжок не приземляется дважды на одну клетку, а все клетки цепочки
    // прыжков одной чётности по обеим осям, поэтому 16 клеток хватает.
    private int[] cols = new int[16];
    private int[] rows = new int[16];

    // Число клеток в пути
    public int length = 0;

    // Первая и последняя клетки пути
    public int startCol, startRow, endCol, endRow;

    // Добавляет клетку в конец пути.
    public final void addSquare(int x, int y) {
        cols[length] = x;
        rows[length] = y;
        length++;
        if (length == 1) {
            startCol = x;
            startRow = y;
        }
        endCol = x;
        endRow = y;
    }

    // Убирает последнюю клетку пути.
    public final void reset() {
        length--;
        endCol = cols[length - 1];
        endRow = rows[length - 1];
    }

    // Очищает путь.
    public final void clear() {
        length = 0;
    }

    // Копирует путь другого хода.
    public final void copyFrom(Move move) {
        clear();
        for (int i = 0; i < move.length; i++) addSquare(move.cols[i], move.rows[i]);
    }

    // Поворачивает путь вместе с доской на пол-оборота.
    public final void turn() {
        for (int i = 0; i < length; i++) {
            cols[i] = 7 - cols[i];
            rows[i] = 7 - rows[i];
        }
        startCol = 7 - startCol;
        startRow = 7 - startRow;
        endCol = 7 - endCol;
        endRow = 7 - endRow;
    }

}
