// Ход компьютера: перебирает ходы стороны, стоящей за белых, и выбирает лучший по оценке.
public final class MoveSearch extends GameBase {

    // Доска, на которой выбирался ход; до первого поиска — доска игры
    public Board board = game.board;

    private MoveGenerator generator = new MoveGenerator();

    // Делает лучший ход ходом доски, чтобы следующий commit() его сыграл.
    // В игре двух людей компьютер ничего не выбирает.
    public final void generateMoves(Board board) {
        this.board = board;
        board.move.clear();
        if (game.twoPlayer) return;

        generator.generateMoves(board);
        Move best = null;
        int bestScore = 0;
        for (int i = 0; i < generator.moves.length; i++) {
            // Пробуем ход на доске и возвращаем шашку назад
            board.move.copyFrom(generator.moves[i]);
            board.commit();
            int score = game.evaluator.evaluate(board);
            board.commit();
            if ((best == null) || (score > bestScore)) {
                best = generator.moves[i];
                bestScore = score;
            }
        }

        // Без ходов best остаётся null, и ход доски — пустой с начала поиска
        if (best != null) board.move.copyFrom(best);
    }

}
