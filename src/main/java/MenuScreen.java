// Главное меню: каждый пункт отдаёт контроллеру свою команду.
public final class MenuScreen extends ListScreen {

    /**
     * There is one command per item, by the same index. The value 0 does not go to the controller:
     * choose turns it into exit().
     */
    private int[] commands = {11, 12, 10, 13, 14, 911, 0};

    public MenuScreen() {
        items = new String[] {"Новая игра", "Продолжить", "Два игрока", "Настройки", "Правила", "Об игре", "Выход"};
    }

    protected void choose(int item) {
        if (commands[item] == 0) {
            game.controller.exit();
        } else {
            game.controller.handleCommand(commands[item]);
        }
    }

}
