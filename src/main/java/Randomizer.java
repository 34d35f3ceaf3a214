import java.util.Random;

// Случайные числа для игры.
public final class Randomizer extends Random {

    // Возвращает случайное число от lo до hi - 1.
    public final int range(int lo, int hi) {
        return lo + nextInt(hi - lo);
    }

}
