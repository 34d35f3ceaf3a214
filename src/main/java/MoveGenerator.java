// Генерирует все возможные ходы для фигур на доске.
//
// Алгоритм: сканирует все клетки доски, находит белые фигуры,
// генерирует простые шаги и прыжки через фигуры.
//
// Прыжки реализованы рекурсивно: после одного прыжка проверяются дополнительные
// прыжки с новой позиции. Клетки помечаются, чтобы нельзя было вернуться
// на уже пройденную клетку в одной серии прыжков.
//
// Все найденные ходы складываются в массив moves[].
public final class MoveGenerator extends GameBase {

    // Массив для хранения найденных ходов (заполняется как вектор, затем копируется в массив)
    private Move[] foundMoves = new Move[100];
    // Количество уже найденных ходов
    private int moveCount = 0;

    // Итоговый массив найденных ходов
    public Move[] moves;

    // Текущий генерируемый ход (копируется в foundMoves при сохранении)
    private Move pendingMove = new Move();

    // Доска, на которой ищутся ходы (содержит текущую расстановку фигур)
    private Board board = null;

    // Текущая колонка и строка при сканировании доски
    public int curCol, curRow;

    // Проходит по всей доске и для каждой белой фигуры ищет ходы.
    private void scanPieces() {
        // curCol and curRow are the scan cursor that searchSteps, searchJumps and beginMove read.
        // After a scan both are left at 8.
        for (curRow = 0; curRow < 8; curRow++) {
            for (curCol = 0; curCol < 8; curCol++) {
                // Находим белую фигуру
                if (board.cells[curCol][curRow].isWhite()) {
                    // Only type 1 pieces get moves; other types are passed over.
                    switch (board.cells[curCol][curRow].type) {
                        case 1 :
                            // Генерируем простые ходы и прыжки
                            searchSteps();
                            searchJumps();
                            break;
                    }
                }
            }
        }
    }

    // Генерирует все ходы для текущей доски.
    // После генерации массив moves[] содержит все доступные ходы.
    public final void generateMoves(Board board) {
        // Сбрасываем счётчик ходов
        moveCount = 0;

        // Сохраняем ссылку на доску
        this.board = board;

        // Сканируем все фигуры на доске и генерируем для них ходы
        scanPieces();

        // Копируем найденные ходы в итоговый массив
        copyMoves();
    }

    // Копирует найденные ходы из foundMoves в итоговый массив moves[].
    private void copyMoves() {
        // Создаём новый массив для результата
        // A fresh array sized exactly moveCount is made on each call. With no moves it is empty,
        // not null, and arrays handed out earlier stay unchanged. At most 100 moves are kept per
        // call, because recordMove drops the rest.
        moves = new Move[moveCount];

        // Копируем найденные ходы в результирующий массив
        if (moveCount > 0) {
            System.arraycopy(foundMoves, 0, moves, 0, moveCount);
        }
    }

    // Сохраняет текущий генерируемый ход (pendingMove) в список найденных ходов.
    // Создаёт копию хода через copyFrom(), чтобы данные не потерялись.
    private void recordMove() {
        // Создаём новый ход и копируем данные из текущего хода
        Move move = new Move();
        move.copyFrom(pendingMove);

        // Если массив ещё не заполнен — добавляем ход
        if (moveCount < 100) {
            // Добавляем ход в конец массива
            foundMoves[moveCount] = move;
            // Увеличиваем счётчик найденных ходов
            moveCount++;
        }
    }

    // Возвращает true, если клетка (x, y) свободна (не имеет фигуры).
    private boolean isEmpty(int x, int y) {
        // Клетка свободна, если её содержимое пусто
        return board.cells[x][y].isEmpty();
    }

    // Добавляет клетку (x, y) в текущий ход.
    private void selectSquare(int x, int y) {
        // pendingMove is one reused object, which is why recordMove stores a copy while the path
        // keeps changing.
        pendingMove.addSquare(x, y);
    }

    // Откатывает текущий ход после завершения рекурсии прыжков.
    private void resetMove() {
        pendingMove.reset();
    }

    // Начинает новый ход с текущей выбранной фигуры.
    // Очищает предыдущий ход и устанавливает начальную точку = текущая клетка.
    private void beginMove() {
        // Очищаем предыдущий ход
        pendingMove.clear();
        // Добавляем начальную клетку (текущую фигуру)
        pendingMove.addSquare(curCol, curRow);
    }

    // Возвращает true, если клетка (x, y) помечена в текущей серии прыжков.
    private boolean isMarked(int x, int y) {
        // The marked flags live on the board's cells. Every mark set during generation is cleared
        // again before its method returns, so the board keeps no marks after generateMoves.
        return board.cells[x][y].marked;
    }

    // Помечает клетку (x, y) как пройденную в текущей серии прыжков.
    private void markSquare(int x, int y) {
        board.cells[x][y].marked = true;
    }

    // Снимает пометку с клетки (x, y).
    private void unmarkSquare(int x, int y) {
        board.cells[x][y].marked = false;
    }

    // Ищет простые ходы на 1 клетку по горизонтали и вертикали от текущей фигуры.
    private void searchSteps() {
        // Ход на клетку с меньшим столбцом
        if ((curCol > 0) && isEmpty(curCol - 1, curRow)) {
            // Steps go one square along a row or column only, never diagonally, and only onto an
            // empty square.
            beginMove();
            selectSquare(curCol - 1, curRow);
            recordMove();
        }

        // Ход на клетку с большим столбцом
        if ((curCol < 7) && isEmpty(curCol + 1, curRow)) {
            beginMove();
            selectSquare(curCol + 1, curRow);
            recordMove();

        }

        // Ход на клетку с меньшей строкой
        if ((curRow > 0) && isEmpty(curCol, curRow - 1)) {
            beginMove();
            selectSquare(curCol, curRow - 1);
            recordMove();
        }

        // Ход на клетку с большей строкой
        if ((curRow < 7) && isEmpty(curCol, curRow + 1)) {
            beginMove();
            selectSquare(curCol, curRow + 1);
            recordMove();
        }

    }

    // Пытается выполнить прыжок из (x1, y1) в направлении (dx, dy) через соседнюю шашку.
    // Прыжок возможен если: конечная клетка на доске, соседняя клетка занята,
    // конечная клетка пуста и ещё не помечена.
    private boolean tryJump(int x1, int y1, int dx, int dy) {
        // Вычисляем координаты клетки за перепрыгиваемой шашкой
        int x2 = x1 + 2 * dx;
        // Callers pass one of dx and dy as 0 and the other as -1 or 1, so a jump goes two squares
        // straight over the neighbour at x1 + dx, y1 + dy.
        int y2 = y1 + 2 * dy;

        // Проверяем, что конечная клетка не выходит за границы доски
        if ((x2 < 0) || (x2 > 7)) {
            return false;
        }

        // Проверяем, что конечная клетка не выходит за границы доски
        if ((y2 < 0) || (y2 > 7)) {
            return false;
        }

        // Проверяем, что перепрыгиваемая клетка не пуста (там должна быть шашка)
        if (isEmpty(x1 + dx, y1 + dy)) {
            // The jumped piece may be of either colour, and it stays on the board.
            return false;
        }

        // Проверяем, что после шашки клетка свободна (пустая)
        if (!isEmpty(x2, y2)) {
            return false;
        }

        // Проверяем, что клетка после прыжка ещё не посещена
        if (isMarked(x2, y2)) {
            // Marks forbid landing twice on one square within a chain, which also bounds the
            // recursion depth by the number of squares.
            return false;
        }

        // Помечаем перепрыгиваемую шашку
        markSquare(x1 + dx, y1 + dy);

        // Помечаем финальную клетку этого прыжка как пройденную
        markSquare(x2, y2);

        // Добавляем финальную клетку к текущему ходу
        selectSquare(x2, y2);

        // Сохраняем текущий ход как найденный
        recordMove();

        // Рекурсивно пытаемся продолжить прыжки (все 4 направления)
        tryJump(x2, y2, -1, 0);
        // Every landing is recorded before going deeper, so a chain of three jumps yields three
        // moves, ending at the first, second and third landing.
        tryJump(x2, y2, 1, 0);
        tryJump(x2, y2, 0, -1);
        tryJump(x2, y2, 0, 1);

        // Откатываем: сбрасываем ход и снимаем пометки после завершения рекурсии
        resetMove();
        // Marks are cleared after the recursion so that other branches from the same piece may
        // pass these squares again.
        unmarkSquare(x1 + dx, y1 + dy);
        unmarkSquare(x2, y2);

        // Прыжок выполнен успешно
        return true;
    }

    // Ищет все возможные прыжки для текущей шашки.
    // Запускает рекурсивный поиск tryJump из текущей позиции во всех 4 направлениях.
    private void searchJumps() {
        // Начинаем новый ход с начальной позиции
        beginMove();

        // Помечаем начальную клетку как пройденную (чтобы не вернуться)
        markSquare(curCol, curRow);

        // Пытаемся прыгнуть влево (-X)
        tryJump(curCol, curRow, -1, 0);

        // Пытаемся прыгнуть вправо (+X)
        tryJump(curCol, curRow, 1, 0);

        // Пытаемся прыгнуть по +Y
        tryJump(curCol, curRow, 0, 1);

        // Пытаемся прыгнуть по -Y
        tryJump(curCol, curRow, 0, -1);

        // Снимаем пометку с начальной клетки
        unmarkSquare(curCol, curRow);
    }

}
