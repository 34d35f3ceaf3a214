// Пауза: продолжить, выйти в меню или из игры.
public final class PauseScreen extends ListScreen {

    // Экран, который был показан, когда открылась пауза
    private Screen previous;

    public PauseScreen() {
        items = new String[] {"Продолжить", "Меню", "Выход"};
    }

    public void show() {
        super.show();
        // Повторный показ паузы поверх самой себя не меняет экран возврата
        if (game.controller.screen != this) previous = game.controller.screen;
    }

    protected void choose(int item) {
        if (item == 0) {
            // Возврат без show(): экран продолжает с того места, где был
            previous.needsRedraw = true;
            game.controller.screen = previous;
        }
        if (item == 1) game.controller.handleCommand(1);
        if (item == 2) game.controller.exit();
    }

}
