// Об игре: название и сайт, как в справке.
public final class CreditsScreen extends MessageScreen {

    public CreditsScreen() {
        text = "Шашки-уголки##Другие игры смотрите#на сайте:#www.games.example";
    }

}
