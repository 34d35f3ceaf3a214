public final class GameController extends ScreenController {

    // Экраны создаются по требованию
    private IntroScreen introScreen = null;
    private MenuScreen menuScreen;
    private PauseScreen pauseScreen = null;
    private boolean showIntro = true;
    private HelpScreen helpScreen = null;
    private CreditsScreen creditsScreen = null;
    private SettingsScreen settingsScreen = null;
    private PlayScreen playScreen = null;
    private ResultScreen resultScreen = null;
    private MessageScreen messageScreen = null;

    // Сейчас ход белых (true) или чёрных (false)
    private boolean playerTurn = true;

    // Запускает игру.
    // Если показ заставки включён — показывает IntroScreen, иначе — MenuScreen.
    public final void start() {
        // Регистрируем этот контроллер в движке
        game.controller = this;

        // game.controller is already set at this point, so anything built below can reach this
        // controller through it.
        if (showIntro) {
            // Создаём заставку
            introScreen = new IntroScreen();
            // Назначаем её текущей сценой
            screen = introScreen;
        } else {
            // Создаём и назначаем меню
            menuScreen = new MenuScreen();
            screen = menuScreen;
        }
    }

    // Обёртка для нажатия клавиши «Назад».
    // Запускает команду 3 через handleCommand().
    public final void goBack() {
        handleCommand(3);
    }

    // Обёртка для завершения игры.
    // Запускает команду 0 через handleCommand().
    public final void exit() {
        handleCommand(0);
    }

    // Переключает текущий экран на указанный.
    // Вызывает show() на новом экране (подготовка) и сохраняет его как текущий.
    private void switchScreen(Screen screen) {
        // show() runs while this.screen still names the previous screen; the new screen becomes
        // current only afterwards.
        screen.show();
        this.screen = screen;
    }

    // Показывает модальное сообщение с текстом.
    // Создаёт MessageScreen при необходимости и переключается на него.
    private void showMessage(String message) {
        // One MessageScreen is reused, and each call only replaces its text.
        if (messageScreen == null) messageScreen = new MessageScreen();
        messageScreen.text = message;
        switchScreen(messageScreen);
    }

    // Диспетчер команд для навигации между экранами и режимами игры.
    // Получает код команды, подготавливает нужный экран или режим и переключается на него.
    public final void handleCommand(int command) {
        switch (command) {
            // Команда: выход из игры.
            case 0 : {
                game.advance();
                // Уведомляем MIDlet о завершении
                game.midlet.notifyDestroyed();
            }
            return;

            // Команда: открыть главное меню.
            case 1 : {
                // Если меню ещё не создано — создаём его
                if (menuScreen == null) menuScreen = new MenuScreen();

                // Переключаемся на меню
                switchScreen(menuScreen);

            }
            return;

            // Команда: поставить игру на паузу и показать экран паузы.
            case 2 : {
                // Unlike command 3, this pauses the game through game.pauseGame() before showing
                // the pause screen.
                game.pauseGame();
                // Если пауза-экран ещё не создан — создаём
                if (pauseScreen == null) pauseScreen = new PauseScreen();

                // Переключаемся на экран паузы
                switchScreen(pauseScreen);

            }
            return;

            // Команда: «Назад» — показать экран паузы.
            case 3 : {
                // Если мы находимся в меню или заставке — кнопка «Назад» ничего не делает
                if ((screen == menuScreen) || (screen == introScreen)) {
                    // break leaves the switch and the method ends, so Back from the menu or intro
                    // has no effect. goBack and HelpScreen's FIRE both arrive here as command 3.
                    break;
                }

                // Создаём экран паузы при необходимости
                if (pauseScreen == null) pauseScreen = new PauseScreen();

                // Переключаемся на экран паузы
                switchScreen(pauseScreen);

            }
            return;

            // Команда: начать игру в режиме «два игрока».
            case 10 : {
                // Включаем флаг двух игроков
                game.twoPlayer = true;
                // Сбрасываем расстановку фигур
                game.board.reset();
                // Первый ход — белым
                playerTurn = true;

                // Создаём экран игры если его ещё нет
                if (playScreen == null) playScreen = new PlayScreen();

                // Переключаемся на игровой экран
                switchScreen(playScreen);
            }
            return;

            // Команда: начать новую игру против компьютера.
            case 11 : {
                // Отключаем флаг двух игроков (компьютер против человека)
                game.twoPlayer = false;
                // Сбрасываем расстановку фигур
                game.board.reset();
                // Генерируем случайные весовые коэффициенты для оценки
                game.evaluator.randomizeWeights();
                // Первый ход — белым
                playerTurn = true;

                // Создаём экран игры если его ещё нет
                if (playScreen == null) playScreen = new PlayScreen();

                // Переключаемся на игровой экран
                switchScreen(playScreen);
            }
            return;

            // Команда: продолжить игру против компьютера.
            case 12 : {
                // Отключаем флаг двух игроков
                game.twoPlayer = false;
                // Unlike commands 10 and 11, the board is not reset here, so play resumes from the
                // current position.
                game.evaluator.prepare();
                // Первый ход — белым
                playerTurn = true;

                // Создаём экран игры если его ещё нет
                if (playScreen == null) playScreen = new PlayScreen();

                // Переключаемся на игровой экран
                switchScreen(playScreen);
            }
            return;

            // Команда: показать экран настроек.
            case 13 : {
                // Создаём экран настроек при необходимости
                if (settingsScreen == null) settingsScreen = new SettingsScreen();

                switchScreen(settingsScreen);

            }
            return;

            // Команда: показать экран справки (правила игры).
            case 14 : {
                // Создаём экран справки при необходимости
                if (helpScreen == null) helpScreen = new HelpScreen();

                switchScreen(helpScreen);

            }
            return;

            // Команда: показать экран результата.
            case 20 : {
                // Если это не игра двух людей — компьютер оценивает позицию
                if (!game.twoPlayer) {
                    game.evaluator.evaluate(game.moveGenerator.board);
                }

                // Создаём экран результата при необходимости
                if (resultScreen == null) resultScreen = new ResultScreen();

                // Переключаемся на экран результата
                switchScreen(resultScreen);

            }
            return;

            // Команда: выполнить ход (применить и передать ход сопернику).
            case 21 : {
                // Очищаем список визуальных эффектов — ход завершён
                game.effects.clear();
                // playerTurn is true while white is to move. Each branch checks its own win before
                // the turn passes.
                if (playerTurn) {
                    // Проверяем, не выиграли ли белые
                    if (game.winChecker.isGoalReached(game.board)) {
                        // On a win, break leaves playerTurn unchanged, so the turn does not pass.
                        showMessage("БЕЛЫЕ ВЫИГРАЛИ");
                        break;
                    }

                    // The turn flag flips before the board work, so the next command 21 takes the
                    // else branch. Move generation and commit run while the board is switched, and
                    // it is switched back before the evaluation and the result screen.
                    playerTurn = false;
                    // Переключаем сторону на доске
                    game.board.switchSide();
                    // Генерируем ходы для текущей позиции
                    game.moveGenerator.generateMoves(game.board);

                    // Фиксируем ход на доске
                    game.moveGenerator.board.commit();

                    // Возвращаем сторону доски в прежнее состояние
                    game.board.switchSide();
                    // Если игра против компьютера — он оценивает позицию
                    if (!game.twoPlayer) {
                        game.evaluator.evaluate(game.moveGenerator.board);
                    }

                    // Переключаемся на экран результата
                    switchScreen(resultScreen);

                } else {
                    // Проверяем выигрыш чёрных, иначе ход передаётся белым
                    if (game.winChecker.hasWon(game.board)) {
                        // hasWon switches the board itself and restores it, so the board keeps its
                        // orientation.
                        showMessage("ЧЁРНЫЕ ВЫИГРАЛИ");
                        break;
                    }

                    // In single-player mode game.advance() runs before control returns to the play
                    // screen. In two-player mode it is skipped.
                    if (!game.twoPlayer) game.advance();

                    // Передаём ход белым
                    playerTurn = true;

                    // Переключаемся на игровой экран
                    switchScreen(playScreen);

                }

            }
            // break and return both end the method here, since nothing follows the switch.
            break;

            // Команда: показать экран CreditsScreen.
            case 911 : {
                // Создаём экран при необходимости
                if (creditsScreen == null) creditsScreen = new CreditsScreen();

                switchScreen(creditsScreen);

            }
            return;

        }

    }

}
