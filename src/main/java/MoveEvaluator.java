// Оценивает доску: возвращает число, показывающее, насколько позиция
// выгодна для стороны, чьи фигуры считаются белыми на доске.
//
// Принцип оценки: каждой клетке доски присвоен вес (ценность позиции).
// Итоговая оценка = сумма ценностей фигур текущей стороны - сумма ценностей фигур противника.
public final class MoveEvaluator extends GameBase {

    // Текущая доска, рассматриваемая в данный момент
    private Board board;

    // Счётчик вызовов функции evaluate
    public int evaluationCount = 0;

    // Веса клеток доски: первый индекс — столбец, второй — строка.
    // Пересчитываются в randomizeWeights().
    private int[][] positionWeights = {
        {1, 3, 5, 10, 30, 50, 90, 0},
        {1, 2, 4, 7, 13, 34, 75, 0},
        {1, 2, 4, 7, 13, 34, 75, 0},
        {1, 2, 4, 7, 13, 34, 75, 0},
        {1, 2, 4, 7, 13, 34, 75, 0},
        {1, 2, 4, 7, 13, 34, 75, 0},
        {1, 2, 4, 7, 13, 34, 75, 0},
        {1, 3, 5, 10, 30, 50, 90, 0}
    };

    // Базовая ценность каждой шашки (случайно выбирается в randomizeWeights)
    private int pieceValue = 100;

    // Создание эвалюэйтера
    public MoveEvaluator() {
        // Таблица весов, которая нигде не используется
        int[][] farWeights = {
            {0, 0, 0, 0, 0, 0, 0, 0},
            {0, 5, 5, 5, 5, 5, 5, 0},
            {0, 5, 10, 10, 10, 10, 5, 0},
            {0, 5, 10, 15, 15, 10, 5, 0},
            {0, 5, 10, 15, 15, 10, 5, 0},
            {0, 5, 10, 10, 10, 10, 5, 0},
            {0, 5, 5, 5, 5, 5, 5, 0},
            {0, 0, 0, 0, 0, 0, 0, 0}
        };
        pieceValue = 100;
    }

    // Генерирует случайные веса доски на основе случайного числа.
    // Такой подход позволяет получить разное поведение компьютера
    // без изменения логики оценки.
    public final void randomizeWeights() {
        // Выбираем случайную базовую ценность шашки (90..109)
        pieceValue = game.random.range(90, 110);

        // Результат этого вызова не используется
        game.random.range(250, 350);

        // Генерируем вес для каждой клетки.
        // Формула: базовая стоимость позиции по диагонали + случайный шум.
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                // At (3,3) this gives 60 plus the random term, and the next loop adds (10 - 0) * 5
                // = 50, for 110 plus the random term.
                positionWeights[x][y] = (x + y) * 10 + game.random.range(0, 2);
            }
        }

        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                // Чем ближе клетка к главной диагонали, тем больше надбавка
                int centerDist = abs(x - y);
                // x - y runs from -7 to 7, so this bonus is 50 on the diagonal and 15 at the far
                // corners (0,7) and (7,0), and it is never negative.
                positionWeights[x][y] += (10 - centerDist) * 5;
            }
        }

        // Both branches add +100 to the same goal zone that WinChecker.isGoalReached tests for
        // this whiteSide value, and +15 more on the zone's inner edge. Filling the goal therefore
        // outweighs other placements, so keep the two zone shapes in step.
        if (!game.whiteSide) {
            for (int y = 4; y < 8; y++) {
                for (int x = 4; x < 8; x++) {
                    if (x + y > 10) {
                        positionWeights[x][y] += 100;
                        if (x + y == 11) positionWeights[x][y] += 15;
                    }
                }
            }
            for (int y = 0; y < 3; y++) {
                for (int x = 0; x < 3; x++) {
                    // Squares near (0,0) lose weight, more the closer they are: -13 at (0,0), -9
                    // at (2,0).
                    if (x + y < 3) positionWeights[x][y] -= 5 + (4 - (x + y)) * 2;
                }
            }
        } else {
            for (int x = 4; x < 8; x++) {
                for (int y = 5; y < 8; y++) {
                    positionWeights[x][y] += 100;
                    if ((x == 4) || (y == 5)) positionWeights[x][y] += 15;
                }
            }

            for (int y = 0; y < 2; y++) {
                for (int x = 0; x < 3; x++) {
                    // Every square of this 3 by 2 block is penalised: -15 at (0,0), -9 at (2,1).
                    positionWeights[x][y] -= 3 + (6 - (x + y)) * 2;
                }
            }
        }
    }

    // Готовит веса к продолжению партии так же, как к новой; доска не меняется.
    public final void prepare() {
        randomizeWeights();
    }

    // Суммирует ценность всех белых шашек на доске:
    // каждая шашка даёт базовую ценность плюс вес своей клетки.
    private int scoreSide(Board board) {
        // Only cells whose isWhite() is true are counted, so the other side is scored by switching
        // the board first.
        this.board = board;
        int score = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                if (!this.board.cells[x][y].isWhite()) continue;
                int value = 0;
                switch (this.board.cells[x][y].type) {
                    case 1 :
                        value = pieceValue + this.positionWeights[x][y];
                        break;
                }
                score += value;
            }
        }

        return score;
    }

    // Возвращает абсолютное значение числа.
    private static int abs(int a) {
        // Если число положительное — возвращаем как есть
        if (a > 0) {
            return a;
        }
        // Меняем знак для остальных чисел
        return -a;
    }

    // Возвращает оценку позиции противника:
    // 1. Меняет сторону на доске.
    // 2. Вызывает scoreSide() для этой доски.
    // 3. Возвращает доску в исходное состояние.
    private int scoreOpponent(Board board) {
        // Switching, scoring and switching back hand the board back in the orientation it arrived
        // in. Both sides are scored with the same weight table and the same piece value.
        board.switchSide();
        int score = scoreSide(board);
        board.switchSide();
        return score;
    }

    // Основная функция оценки позиции.
    // Возвращает разницу между оценкой текущей стороны и противника.
    // Положительное значение - преимущество текущей стороны, отрицательное - противника.
    public final int evaluate(Board board) {
        // This class never resets evaluationCount, so it keeps growing across games.
        evaluationCount++;

        int playerScore = scoreSide(board);
        int opponentScore = scoreOpponent(board);

        // Разница оценок сторон
        return playerScore - opponentScore;
    }

}
