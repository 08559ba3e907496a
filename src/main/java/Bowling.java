/*
 * MIDlet lifecycle wrapper that builds the game canvas once, shows it and runs its loop on a
 * separate thread; later resumes and pauses send active play to the pause screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Bowling extends MIDlet {

    main game = null;
    public boolean gamestart;

    public void startApp() {
        try {
            // gamestart keeps a repeated startApp call from creating a second game and thread.
            if (!gamestart) {
                game = new main(this);
                Display.getDisplay(this).setCurrent(game);
                new Thread(game).start();
                gamestart = true;
            } else {
                game.mMenuSel = 0;
                if (game.GameScreen == main.GamePlay) {
                    game.GameScreen = main.GamePause;
                }
            }
        } catch (Exception e) {
        }
    }

    public void pauseApp() {
        try {
            // Both sound channels, 0 and 1, are stopped before pausing.
            game.SoundStop(0);
            game.SoundStop(1);
            // Pausing and resuming both reset the menu selection and move play to the pause screen.
            game.mMenuSel = 0;
            if (game.GameScreen == main.GamePlay) {
                game.GameScreen = main.GamePause;
            }
        } catch (Exception e) {
        }
    }

    public void destroyApp(boolean unconditional) {
    }
}
