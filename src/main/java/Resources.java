import java.io.IOException;

import javax.microedition.lcdui.Image;

// Ресурсы игры из её jar-файла.
public final class Resources {

    // Загружает изображение /name.png; null, если его нет.
    public final Image loadImage(String name) {
        try {
            return Image.createImage("/" + name + ".png");
        } catch (IOException e) {
            return null;
        }
    }

}
