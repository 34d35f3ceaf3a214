// Содержимое клетки доски. Пустая клетка тоже хранит Piece: её тип 0, и она не белая.
public final class Piece {

    // Тип: 0 — пусто, 1 — шашка (BoardRenderer рисует и тип 2 — дамку)
    public int type;

    // Цвет фигуры
    public boolean white;

    // Пометка клетки в цепочке прыжков (ставит MoveGenerator)
    public boolean marked = false;

    public Piece(int type, boolean white) {
        this.type = type;
        this.white = white;
    }

    public final boolean isWhite() {
        return white;
    }

    public final boolean isEmpty() {
        return type == 0;
    }

}
