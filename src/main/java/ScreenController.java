// Основа контроллера: хранит текущий экран, который цикл игры рисует и которому передаёт клавиши.
public abstract class ScreenController extends GameBase {

    public Screen screen;

}
