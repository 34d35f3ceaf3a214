import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Отвечает за отрисовку доски и фигур на экране.
// Рисует квадраты, изображения фигур и фигуру в процессе перемещения.
public final class BoardRenderer extends GameBase {

    // Размер клетки в пикселях (вычисляется по размеру экрана)
    public int cellWidth = 5;
    public int cellHeight = 5;

    // Координаты изображения, вычисленные в placeImage()
    private int imageX, imageY;

    // Смещение доски на экране (для центрирования)
    public int boardX, boardY;

    // Изображения фигур: одно изображение на каждый цвет и тип фигуры
    private Image blackManImage = game.resources.loadImage("bm");
    private Image whiteManImage = game.resources.loadImage("wm");
    private Image blackKingImage = game.resources.loadImage("bk");
    private Image whiteKingImage = game.resources.loadImage("wk");

    // Фоновое изображение для клеток с нечётной суммой координат
    private Image highlightImage = game.resources.loadImage("bgm");

    // Конструктор. Вычисляет размер клеток и позицию доски на экране.
    public BoardRenderer() {
        // Ширина клетки — 1/8 ширины экрана, высота — 1/8 высоты экрана
        cellWidth = game.width / 8;
        // Integer division drops the remainder. On a screen 130 pixels wide, cellWidth is 16, the
        // board spans 128 pixels and boardX becomes 1.
        cellHeight = game.height / 8;
        // Центрируем доску на экране
        boardX = (game.width - cellWidth * 8) / 2;
        boardY = (game.height - cellHeight * 8) / 2;
    }

    // Возвращает изображение для фигуры по её цвету и типу.
    // Для неизвестного типа или отсутствующей фигуры возвращает null.
    private Image pieceImage(Piece piece) {
        // Если нет фигуры — нечего рисовать
        if (piece == null) {
            return null;
        }
        // Only types 1 and 2 map to images. Any other type gives null, and the callers then draw
        // nothing for that piece.
        Image image = null;
        if (piece.isWhite()) {
            // Выбираем изображение белой фигуры по типу
            switch (piece.type) {
                case 1:
                    image = whiteManImage;
                    break;
                case 2:
                    image = whiteKingImage;
                    break;
            }
        } else {
            // Выбираем изображение чёрной фигуры по типу
            switch (piece.type) {
                case 1:
                    image = blackManImage;
                    break;
                case 2:
                    image = blackKingImage;
                    break;
            }
        }
        return image;
    }

    // Вычисляет координаты для отрисовки изображения на заданной клетке
    // и сохраняет их в imageX/imageY. Строки отсчитываются снизу вверх.
    private void placeImage(Image image, int col, int row) {
        // Левый верхний угол клетки на экране
        int x = boardX + col * cellWidth;
        // Rows count from the bottom, so row 0 gets the lowest on-screen y. With boardY 0 and
        // cellHeight 20, row 0 starts at y 140 and row 7 at y 0.
        int y = boardY + (8 * cellHeight) - (row + 1) * cellHeight;

        // Если изображения нет — прекращаем
        if (image == null) {
            // Returning early leaves imageX and imageY as they were after the previous call.
            return;
        }

        // Центрируем изображение в пределах клетки
        imageX = x + cellWidth / 2 - image.getWidth() / 2;
        imageY = y + cellHeight / 2 - image.getHeight() / 2;

        // Попиксельная корректировка для крупных клеток
        if ((cellWidth > 14) && (cellHeight > 14)) {
            // Integer halving rounds both terms down, so an odd gap leaves the spare pixel on one
            // side, and this shifts the image by one. With cellWidth 21 and an image 14 wide, the
            // offset goes from 3 to 4, leaving 3 pixels on the right. Java gives a remainder of -1
            // for a negative gap, so an image wider than the cell is never shifted.
            if ((cellWidth - image.getWidth()) % 2 == 1) imageX++;
            if ((cellHeight - image.getHeight()) % 2 == 1) imageY++;
        }
    }

    // Рисует один квадрат доски на заданной клетке (col, row).
    // Сначала рисует фон клетки, затем фигуру (если она есть).
    private void drawSquare(Graphics g, Board board, int col, int row) {

        // Левый верхний угол клетки на экране
        int x = boardX + col * cellWidth;
        int y = boardY + (8 * cellHeight) - (row + 1) * cellHeight;

        // Правая и нижняя границы клетки (для рисования рамок)
        int x2 = x + cellWidth - 1;
        int y2 = y + cellHeight - 1;

        // Если включена цветная отрисовка — рисуем клетку сплошным цветом с объёмной рамкой
        if (game.colorSquares) {
            // Базовый цвет клетки
            g.setColor(10066329);

            // Squares whose col + row is odd get the second palette. The fill and both edge
            // colours switch together, so all three parity tests must agree.
            if ((col + row) % 2 == 1) {
                g.setColor(13421772);
            }

            // Заливаем клетку
            g.fillRect(x, y, cellWidth, cellHeight);

            // Рисуем объёмную рамку: светлая сверху и слева, тёмная снизу и справа
            g.setColor(13421772);
            if ((col + row) % 2 == 1) {
                g.setColor(16777215);
            }
            // Верхняя и левая границы (светлые)
            g.drawLine(x, y, x2, y);
            g.drawLine(x, y, x, y2);

            // Нижняя и правая границы (тёмные)
            g.setColor(6710886);
            if ((col + row) % 2 == 1) {
                g.setColor(10066329);
            }

            g.drawLine(x, y2, x2, y2);
            g.drawLine(x2, y, x2, y2);
        } else {
            // Если цветная отрисовка отключена — рисуем фоновое изображение на нечётных клетках
            if ((col + row) % 2 == 1) {
                placeImage(highlightImage, col, row);
                g.drawImage(highlightImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
            }
        }

        // Получаем фигуру на этой клетке доски
        Piece piece = board.cells[col][row];
        // Cells are read without a null check, so every cell must hold a Piece object; an empty
        // square is reported by isEmpty().
        if (!piece.isEmpty()) {
            // Получаем изображение фигуры
            Image image = pieceImage(piece);
            // The piece is drawn last, so returning here skips nothing else for this square.
            if (image == null) return; // если не удалось — выходим
            // Вычисляем позицию фигуры
            placeImage(image, col, row);
            // Рисуем фигуру
            g.drawImage(image, imageX, imageY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void drawBoard(Graphics g, Board board) {
        // Очищаем весь холст белым цветом
        g.setColor(16777215);
        g.fillRect(0, 0, game.width, game.height);

        // Рисуем рамку вокруг доски
        g.setColor(0);

        // Если доска сдвинута от краёв экрана — рисуем рамку
        if ((boardX > 0) || (boardY > 0)) {
            // At boardX and boardY of 0 the frame would fall at -1, off screen, so it is skipped.
            // The extra pixel in each size puts the frame one pixel outside all four edges of the
            // 8 by 8 cells.
            g.drawRect(boardX - 1, boardY - 1, 8 * cellWidth + 1, 8 * cellHeight + 1);
        }

        // Рисуем все 64 квадрата (8x8)
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) drawSquare(g, board, col, row);
        }

    }

    // Рисует фигуру на промежуточной позиции во время анимации движения.
    // progress — процент завершения перемещения (0 = старт, 100 = конец).
    public final void drawMovingPiece(Graphics g, Piece piece, Move move, int progress) {
        // Получаем изображение фигуры
        Image image = pieceImage(piece);
        if (image == null) return;

        // Ограничиваем процент от 0 до 100
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;

        // Получаем координаты начальной клетки
        placeImage(image, move.startCol, move.startRow);
        // placeImage reports through imageX and imageY, so each result is copied out before the
        // next call overwrites it.
        int sx = imageX;
        int sy = imageY;

        // Получаем координаты конечной клетки
        placeImage(image, move.endCol, move.endRow);
        int ex = imageX;
        int ey = imageY;

        // Интерполируем позицию между началом и концом
        int currentX = sx + ((ex - sx) * progress / 100);
        int currentY = sy + ((ey - sy) * progress / 100);

        // Рисуем фигуру на промежуточной позиции
        g.drawImage(image, currentX, currentY, Graphics.TOP | Graphics.LEFT);
    }

}
