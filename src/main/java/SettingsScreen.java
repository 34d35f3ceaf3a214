// Настройки: вид клеток и форма уголков (расстановка и цель).
public final class SettingsScreen extends ListScreen {

    public void show() {
        super.show();
        update();
    }

    // Пункты показывают текущие значения настроек.
    private void update() {
        items = new String[] {
            "Клетки: " + (game.colorSquares ? "цветные" : "плитка"),
            "Уголки: " + (game.whiteSide ? "4 x 3" : "треугольник"),
            "Меню"
        };
    }

    protected void choose(int item) {
        if (item == 0) game.colorSquares = !game.colorSquares;
        if (item == 1) game.whiteSide = !game.whiteSide;
        if (item == 2) game.controller.handleCommand(1);
        update();
    }

}
