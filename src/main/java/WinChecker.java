// Проверяет условие победы.
//
// Правила: цель каждого игрока — переместить все шашки в противоположный угол.
// Проверка: все клетки целевой зоны должны быть заняты белыми фигурами.
//
// Для противника проверка выполняется на перевёрнутой доске.
public final class WinChecker extends GameBase {

    // Проверяет, заняли ли белые фигуры всю целевую зону.
    // Форма зоны определяется флагом whiteSide.
    public final boolean isGoalReached(Board board) {
        // These zone shapes must match the +100 zones in MoveEvaluator.randomizeWeights for the
        // same whiteSide value.
        if (game.whiteSide) {
            // Прямоугольная зона: x от 4 до 7, y от 5 до 7
            for (int y = 5; y < 8; y++) {
                // The rectangle x 4..7 by y 5..7 covers 12 squares.
                for (int x = 4; x < 8; x++) {
                    // Ищем клетку без белой фигуры (значит цель не достигнута)
                    if (!board.cells[x][y].isWhite()) {
                        // Any white piece counts, whatever its type.
                        return false;
                    }
                }
            }
        } else {
            // Треугольная зона: x и y от 4 до 7, при этом x+y > 10
            for (int y = 4; y < 8; y++) {
                // x + y > 10 within 4..7 selects 1 + 2 + 3 + 4 = 10 squares.
                for (int x = 4; x < 8; x++) {
                    // Проверяем только клетки, которые находятся в углу (x+y > 10)
                    if (x + y > 10) {
                        // Ищем клетку без белой фигуры
                        if (!board.cells[x][y].isWhite()) {
                            return false;
                        }
                    }
                }
            }
        }

        // Вся зона заполнена — цель достигнута
        return true;
    }

    // Возвращает true, если противник достиг целевого положения.
    // Переворачивает доску и использует isGoalReached().
    public final boolean hasWon(Board board) {
        // Переворачиваем доску (проверяем другую сторону)
        board.switchSide();

        // Проверяем, достиг ли противник целевого положения
        boolean result = isGoalReached(board);

        // Возвращаем доску в исходное состояние
        board.switchSide();

        // Возвращаем результат проверки
        return result;
    }

}
