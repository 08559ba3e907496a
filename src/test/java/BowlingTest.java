/*
 * Starts the Bowling MIDlet once in a headless MicroEmulator, finds its canvas, then drives it
 * only through the host's DisplayAccess key and pointer calls while polling the canvas's public
 * fields. Tests share the static display and m. Each test first reaches a known state through
 * toMenu or newGame, because earlier tests leave the game on any screen. The helpers turn ball and
 * menu positions into pointer pixels and wrap every wait in waitFor's 30-second poll.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the Bowling MIDlet in MicroEmulator's headless mode and plays it through the host's key and
 * pointer events, as the emulator window delivers them. The game's own paint loop runs play; each
 * test waits on its state. Methods run in name order: the high-score test needs the first full game
 * and the exit test ends the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BowlingTest {
    /**
     * Negative key codes, passed unchanged to keyPressed.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    /**
     * Release offsets right of the ball, 60 pixels above it: straight hits the head pin dead centre.
     * Two of six knocks two of the six pins that four pins leaves standing.
     */
    static final int STRAIGHT = 0, FOUR_PINS = 8, GUTTER = 80, TWO_OF_SIX = -12;

    /**
     * The host's display access and the canvas it showed, set once in startMidlet and shared by
     * every test and helper.
     */
    static DisplayAccess display;
    static main m;
    /**
     * Each distinct GameScreen value seen during start-up, in order, kept for test a.
     */
    static final List<Integer> screensSeen = new ArrayList<Integer>();

    @BeforeClass
    public static void startMidlet() throws Exception {
        // The system class loader lets the emulator load the MIDlet from the test classpath, and
        // --rms memory keeps record stores in memory.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "Bowling"});
        // Headless.main returns before the MIDlet has set its canvas, so this polls until the
        // current displayable is a main.
        waitFor("the game's canvas", () -> {
            MIDletAccess access = MIDletBridge.getMIDletAccess();
            return access != null && access.getDisplayAccess() != null
                    && access.getDisplayAccess().getCurrent() instanceof main;
        });
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        m = (main) display.getCurrent();
        long end = System.currentTimeMillis() + 10000;
        // Polls every millisecond so the brief logo screen is caught, recording a value only when
        // it differs from the last one. It stops at the splash screen or after 10 seconds.
        do {
            int screen = m.GameScreen;
            if (screensSeen.isEmpty() || screensSeen.get(screensSeen.size() - 1) != screen)
                screensSeen.add(screen);
            Thread.sleep(1);
        } while (m.GameScreen != main.GameSplash && System.currentTimeMillis() < end);
        // This can add a second entry for the splash screen; test a reads only the first and last
        // entries, so that is harmless.
        screensSeen.add(m.GameScreen);
    }

    @Test
    public void a_startShowsLogoThenSplashAndAKeyOpensTheMenu() throws Exception {
        assertEquals(main.GameLogo, (int) screensSeen.get(0));
        assertEquals(main.GameSplash, (int) screensSeen.get(screensSeen.size() - 1));
        key(FIRE);
        waitScreen(main.GameMenu);
        // Selection 1 is New Game.
        assertEquals(1, m.mMenuSel);
        // The key came during the splash's hold: the menu must answer all the same.
        display.pointerPressed(menuX(), menuY(1));
        waitFor("About selected", () -> m.mMenuSel == 2);
        display.pointerReleased(0, 0);
    }

    @Test
    public void b_menuByKeysWrapsAndOpensEachItem() throws Exception {
        toMenu();
        // Going up from New Game wraps to the sixth item, Exit. Going down from there wraps back
        // to 1.
        key(UP);
        waitFor("wrap to Exit", () -> m.mMenuSel == 6);
        key(DOWN);
        waitFor("wrap to New Game", () -> m.mMenuSel == 1);
        int[] opened = {main.GameAbout, main.GameHelp, main.GameHightScore};
        for (int i = 0; i < opened.length; i++) {
            toMenu();
            // From New Game, i + 1 presses of DOWN reach rows 2, 3 and 4: About, Help and High
            // Score.
            for (int d = 0; d <= i; d++)
                key(DOWN);
            key(FIRE);
            waitScreen(opened[i]);
        }
        toMenu();
        boolean sound = m.soundOn;
        // Two presses of UP go 1 to 6 to 5, the sound item. It toggles in place and leaves the
        // menu open with 5 still selected.
        key(UP);
        key(UP);
        key(FIRE);
        waitFor("sound toggled", () -> m.soundOn != sound);
        assertEquals(main.GameMenu, m.GameScreen);
        assertEquals(5, m.mMenuSel);
        key(FIRE);
        waitFor("sound toggled back", () -> m.soundOn == sound);
        toMenu();
        key(FIRE);
        waitScreen(main.GamePlay);
    }

    @Test
    public void c_menuByTouchOpensOnReleaseOverTheItem() throws Exception {
        int[] opened = {main.GamePlay, main.GameAbout, main.GameHelp, main.GameHightScore};
        // Menu rows 0 to 3 open the screens in `opened`; row 4 is the sound toggle.
        for (int row = 0; row < opened.length; row++) {
            toMenu();
            tap(menuX(), menuY(row));
            waitScreen(opened[row]);
        }
        toMenu();
        boolean sound = m.soundOn;
        tap(menuX(), menuY(4));
        waitFor("sound toggled", () -> m.soundOn != sound);
        // Pressed on About, released over Help: nothing opens.
        display.pointerPressed(menuX(), menuY(1));
        display.pointerReleased(menuX(), menuY(2));
        settle();
        assertEquals(main.GameMenu, m.GameScreen);
        tap(menuX(), menuY(4));
        waitFor("sound toggled back", () -> m.soundOn == sound);
    }

    @Test
    public void d_highScoreKeepsTheBestTotalInTheRecordStore() throws Exception {
        // The stored best must still be below 300 before this test, so the perfect game below is
        // the one that writes 300.
        assertTrue("needs the first full game", m.readFile() < 300);
        newGame();
        playWhole(STRAIGHT);
        assertEquals(300, m.mHScore);
        assertEquals(300, m.readFile());
        toMenu();
        // Three presses of UP from New Game go 6, 5, 4, which is High Score.
        key(UP);
        key(UP);
        key(UP);
        key(FIRE);
        waitScreen(main.GameHightScore);
        assertEquals(300, m.mHScore);
        tap(backX(), backY());
        waitScreen(main.GameMenu);
        newGame();
        // A gutter game totals 0 and must leave the stored 300 unchanged.
        playWhole(GUTTER);
        assertEquals(0, m.mBScore[30]);
        assertEquals(300, m.mHScore);
        assertEquals(300, m.readFile());
        // A new start of the canvas reads the stored score back.
        assertEquals(300, new main(m.mid).mHScore);
    }

    @Test
    public void e_playByTouchGrabsDragsAndSwipesTheBall() throws Exception {
        newGame();
        // Each assertFalse below checks that the gesture did not throw the ball; its message names
        // the failure.
        int bx = ballX(), by = ballY();
        display.pointerPressed(bx - 30, by);
        display.pointerReleased(bx - 30, by - 60);
        settle();
        assertFalse("a swipe that did not grab the ball throws it", m.mBall.ballset);
        display.pointerPressed(bx, by);
        display.pointerDragged(120, by);
        // The exact comparison relies on the ball's x being set to the pointer x divided by TX.
        waitFor("the ball follows the finger", () -> m.mBall.x == 120 / m.TX);
        display.pointerDragged(170, by);
        // The drag clamps the ball between 0.275 and 0.725, a wider range than the keys' 0.285 to
        // 0.715.
        waitFor("stops at the right edge", () -> m.mBall.x == 0.725f);
        display.pointerDragged(5, by);
        waitFor("stops at the left edge", () -> m.mBall.x == 0.275f);
        display.pointerDragged(bx, by);
        display.pointerReleased(bx, by + 10);
        settle();
        assertFalse("a downward swipe throws", m.mBall.ballset);
        display.pointerPressed(bx, by);
        display.pointerReleased(bx, by - 10);
        settle();
        assertFalse("a short swipe throws", m.mBall.ballset);
        // The next roll swipes from the ball, so it must be back at exactly 0.5.
        assertEquals(0.5f, m.mBall.x, 0f);
        roll(FOUR_PINS);
        int down = 0;
        for (int i = 0; i < m.mGuli.length; i++)
            if (m.mGuli[i].isTuch != 0)
                down++;
        assertEquals(4, down);
        assertEquals(4, m.mBScore[0]);
        // Every first roll knocks 4 pins and every later roll from the same spot adds nothing, so
        // ten frames of 4 give 40.
        playWhole(FOUR_PINS);
        assertEquals(40, m.mBScore[30]);
    }

    @Test
    public void f_playByKeysMovesWithinTheLaneAndThrowsAlongTheArrow() throws Exception {
        newGame();
        // Eight presses of RIGHT are enough to reach the right limit of 0.715, and twelve presses
        // of LEFT cross all the way to 0.285.
        for (int i = 0; i < 8; i++)
            key(RIGHT);
        waitFor("stops at the right edge", () -> m.mBall.x == 0.715f);
        for (int i = 0; i < 12; i++)
            key(LEFT);
        waitFor("stops at the left edge", () -> m.mBall.x == 0.285f);
        waitFor("arrow leaning right", () -> m.mGame.ArrCnt < 20);
        key(FIRE);
        waitFor("thrown", () -> m.mBall.ballset);
        assertTrue(m.mBall.vx > 0 && m.mBall.vy > 0);
        // Whatever the arrow's angle, a key throw has a speed of 0.025.
        assertEquals(0.025, Math.sqrt(m.mBall.vx * m.mBall.vx + m.mBall.vy * m.mBall.vy), 1e-6);
        awaitRolled(1);
        int rolls = m.mGame.rollNo;
        // While the ball rolls, the keys must neither move it nor throw again, so rollNo stays at
        // rolls + 1 and x stays at 0.5.
        roll(STRAIGHT, false);
        key(LEFT);
        key(RIGHT);
        key(RIGHT);
        key(FIRE);
        settle();
        assertEquals("a key moved the rolling ball", 0.5f, m.mBall.x, 0f);
        assertEquals(rolls + 1, m.mGame.rollNo);
        awaitRolled(rolls + 1);
        waitReady();
        waitFor("arrow leaning left", () -> m.mGame.ArrCnt > 100);
        key(FIRE);
        waitFor("thrown", () -> m.mBall.ballset);
        assertTrue(m.mBall.vx < 0 && m.mBall.vy > 0);
    }

    @Test
    public void g_scoringOfSpareStrikePerfectAndGutterGames() throws Exception {
        newGame();
        // Game 1 is a gutter ball then a spare. Frame 1 is 10 plus the next roll of 4, which is
        // 14; frame 2 is 14 + 4 + 0 = 18. Frame totals start at index 21.
        roll(GUTTER);
        roll(STRAIGHT);
        roll(FOUR_PINS);
        roll(GUTTER);
        assertScores(new int[] {0, 11, 4, 0}, 14, 18);
        newGame();
        roll(STRAIGHT);
        assertEquals("a strike skips the frame's second roll", 2, m.mGame.rollNo);
        roll(FOUR_PINS);
        roll(GUTTER);
        // Slot 1 holds -1 because the strike left no second roll. Frame 1 is 10 + 4 + 0 = 14, and
        // frame 2 is 18.
        assertScores(new int[] {10, -1, 4, 0}, 14, 18);
        newGame();
        roll(STRAIGHT);
        roll(STRAIGHT);
        roll(FOUR_PINS);
        roll(TWO_OF_SIX);
        // Frame 1 is 10 + 10 + 4 = 24, frame 2 is 24 + 10 + 4 + 2 = 40, and frame 3 is 40 + 6 =
        // 46.
        assertScores(new int[] {10, -1, 10, -1, 4, 2}, 24, 40, 46);
        newGame();
        playWhole(STRAIGHT);
        // Twelve strikes fill 12 roll slots. Twenty gutter balls fill all 20 slots of frames 1 to
        // 10 and leave slot 20, the tenth frame's bonus roll, empty.
        assertEquals(12, countRolls());
        assertEquals(300, m.mBScore[30]);
        newGame();
        playWhole(GUTTER);
        assertEquals(20, countRolls());
        assertEquals(0, m.mBScore[30]);
    }

    @Test
    public void h_pauseResumeAndBackToAFreshGame() throws Exception {
        newGame();
        // The pause button sits at the back button's height, near the left edge.
        tap(pauseX(), backY());
        waitScreen(main.GamePause);
        tap((int) (m.TX / 2), (int) (0.75f * m.TY));
        waitScreen(main.GamePlay);
        key(LEFT_SOFT);
        waitScreen(main.GamePause);
        key(FIRE);
        waitScreen(main.GamePlay);
        roll(FOUR_PINS);
        // The message names the failure: the FIRE press that resumed play must not also have
        // thrown, so only the swipe counts.
        assertEquals("FIRE that resumed also threw", 1, m.mGame.rollNo);
        tap(backX(), backY());
        waitScreen(main.GameMenu);
        // A new game from the menu must start clean: no rolls, all 31 score slots at -1, every pin
        // standing and the ball not thrown.
        tap(menuX(), menuY(0));
        waitScreen(main.GamePlay);
        assertEquals(0, m.mGame.rollNo);
        for (int i = 0; i < 31; i++)
            assertEquals(-1, m.mBScore[i]);
        for (int i = 0; i < m.mGuli.length; i++)
            assertEquals(0, m.mGuli[i].isTuch);
        assertFalse(m.mBall.ballset);
        key(LEFT_SOFT);
        waitScreen(main.GamePause);
        key(RIGHT_SOFT);
        waitScreen(main.GameMenu);
        key(FIRE);
        waitScreen(main.GamePlay);
        key(RIGHT_SOFT);
        waitScreen(main.GameMenu);
    }

    @Test
    public void i_aboutAndHelpReturnByBackButtonOrRightSoftKey() throws Exception {
        for (int row = 1; row <= 2; row++) {
            int screen = row == 1 ? main.GameAbout : main.GameHelp;
            toMenu();
            tap(menuX(), menuY(row));
            waitScreen(screen);
            tap(backX(), backY());
            waitScreen(main.GameMenu);
            tap(menuX(), menuY(row));
            waitScreen(screen);
            key(RIGHT_SOFT);
            waitScreen(main.GameMenu);
        }
    }

    @Test
    public void j_throwAndPinSoundsPlayOnlyWhileSoundIsOn() throws Exception {
        final List<String> started = Collections.synchronizedList(new ArrayList<String>());
        Player[] players = m.mPlayer;
        // Index 0 is the pins sound and index 1 is the throw sound. The finally block puts the
        // real players back for later tests.
        m.mPlayer = new Player[] {recorder("pins", started), recorder("throw", started)};
        try {
            toMenu();
            // Sound may be on or off here, depending on earlier toggles, so the test turns it on
            // first and leaves it on at the end.
            if (!m.soundOn)
                tap(menuX(), menuY(4));
            waitFor("sound on", () -> m.soundOn);
            newGame();
            roll(STRAIGHT);
            assertTrue(started.contains("throw"));
            assertTrue(started.contains("pins"));
            started.clear();
            toMenu();
            tap(menuX(), menuY(4));
            waitFor("sound off", () -> !m.soundOn);
            newGame();
            roll(STRAIGHT);
            assertEquals(Collections.emptyList(), started);
            toMenu();
            tap(menuX(), menuY(4));
            waitFor("sound on", () -> m.soundOn);
        } finally {
            m.mPlayer = players;
        }
    }

    @Test
    public void k_pauseAppMovesPlayToThePauseScreenUntilResumed() throws Exception {
        newGame();
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        // pauseApp is called directly on the test thread, so the screen is checked at once without
        // a wait. The startApp that follows must not leave the pause screen by itself.
        access.pauseApp();
        assertEquals(main.GamePause, m.GameScreen);
        access.startApp();
        settle();
        assertEquals(main.GamePause, m.GameScreen);
        key(FIRE);
        waitScreen(main.GamePlay);
    }

    @Test
    public void l_gameOverReturnsByBackButtonOrRightSoftKey() throws Exception {
        newGame();
        playWhole(STRAIGHT);
        // The back button acts only when the pointer is released over it, so releasing at the
        // centre keeps game over.
        display.pointerPressed(backX(), backY());
        display.pointerReleased((int) (m.TX / 2), (int) (m.TY / 2));
        settle();
        assertEquals(main.GameOver, m.GameScreen);
        tap(backX(), backY());
        waitScreen(main.GameMenu);
        newGame();
        playWhole(STRAIGHT);
        key(RIGHT_SOFT);
        waitScreen(main.GameMenu);
    }

    @Test
    public void z_exitEndsTheMidlet() throws Exception {
        toMenu();
        // From New Game, UP wraps to Exit.
        key(UP);
        key(FIRE);
        // Without --quit the headless host shows its launcher in place of the ended MIDlet.
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != m.mid);
    }

    // ---- helpers ----

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 5 ms for up to 30 seconds. On timeout the error names the current GameScreen
        // to show where play stopped.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what + " (screen " + m.GameScreen + ")");
            Thread.sleep(5);
        }
    }

    static void waitScreen(final int screen) throws InterruptedException {
        waitFor("screen " + screen, () -> m.GameScreen == screen);
    }

    /** Gives the host's event thread time to deliver what was sent, for checks that nothing happened. */
    static void settle() throws InterruptedException {
        Thread.sleep(300);
    }

    static void key(int code) {
        display.keyPressed(code);
    }

    static void tap(int x, int y) {
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
    }

    static void toMenu() throws InterruptedException {
        // The splash screen leaves only on a key, and RIGHT_SOFT then brings every other screen
        // tested here back to the menu.
        if (m.GameScreen == main.GameSplash) {
            key(FIRE);
            waitScreen(main.GameMenu);
        }
        key(RIGHT_SOFT);
        // Waiting for selection 1 matters because menu tests count key presses from New Game.
        waitFor("menu with New Game selected", () -> m.GameScreen == main.GameMenu && m.mMenuSel == 1);
    }

    static void newGame() throws InterruptedException {
        toMenu();
        key(FIRE);
        waitReady();
    }

    /**
     * The sweeper's last state puts the ball back and only then ends the game, in the same frame:
     * the ball is ready once the sweeper is idle again.
     */
    static boolean ballReady() {
        return m.GameScreen == main.GamePlay && !m.mBall.ballset && m.mBall.vy == 0 && m.mHanger.Img == 0;
    }

    static void waitReady() throws InterruptedException {
        waitFor("ball ready", BowlingTest::ballReady);
    }

    static void roll(int dx) throws InterruptedException {
        roll(dx, true);
    }

    /** Swipes up from the ball at rest, dx pixels to the right, and optionally waits for the roll's score. */
    static void roll(int dx, boolean await) throws InterruptedException {
        waitReady();
        // The throw is detected by rollNo rising above this value, not by ballset, which can
        // already be false again.
        final int before = m.mGame.rollNo;
        int bx = ballX(), by = ballY();
        display.pointerPressed(bx, by);
        display.pointerReleased(bx + dx, by - 60);
        waitFor("throw", () -> m.mGame.rollNo > before);
        // Worked example: GUTTER releases 80 pixels right and 60 up, so vx/vy must be 80/60, about
        // 1.333.
        assertEquals("the throw follows the swipe", dx / 60.0, m.mBall.vx / m.mBall.vy, 1e-6);
        if (await)
            awaitRolled(before + 1);
    }

    /**
     * ballreset parks the ball below the screen, scores the roll and ends by starting the sweeper
     * (state 1), which moves on to states 2..6 in later frames while the ball stays parked.
     */
    static void awaitRolled(final int rollNo) throws InterruptedException {
        // The wait also passes once rollNo has moved beyond the given roll.
        waitFor("roll " + rollNo + " scored", () -> m.mBall.y > 1 && m.mHanger.Img > 1 && m.mHanger.Img < 7
                || m.mGame.rollNo > rollNo);
    }

    /** Rolls the same way until the game-over screen. */
    static void playWhole(int dx) throws InterruptedException {
        while (true) {
            // Each pass waits for either the next ready ball or game over, so the loop ends right
            // after the last roll is scored.
            waitFor("ball ready or game over", () -> m.GameScreen == main.GameOver || ballReady());
            if (m.GameScreen == main.GameOver)
                return;
            roll(dx);
        }
    }

    static int countRolls() {
        int n = 0;
        // Slots 0 to 20 hold single rolls; -1 marks a roll that never happened.
        for (int i = 0; i <= 20; i++)
            if (m.mBScore[i] != -1)
                n++;
        return n;
    }

    /**
     * `rolls` are checked against slots from 0 up, and frame totals against slots from 21 up.
     */
    static void assertScores(int[] rolls, int... frameTotals) {
        for (int i = 0; i < rolls.length; i++)
            assertEquals("roll " + (i + 1), rolls[i], m.mBScore[i]);
        for (int i = 0; i < frameTotals.length; i++)
            assertEquals("frame " + (i + 1), frameTotals[i], m.mBScore[21 + i]);
    }

    static Player recorder(final String name, final List<String> started) {
        // Each start call adds the sound's name to `started`. Every call returns null, so the
        // other Player calls do nothing.
        return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("start"))
                        started.add(name);
                    return null;
                });
    }

    static int ballX() {
        // Turns the ball's x into a pointer pixel by scaling it by TX and truncating.
        return (int) (m.mBall.x * m.TX);
    }

    static int ballY() {
        return (int) (m.mBall.y * m.TY);
    }

    static int menuX() {
        // The menu items are hit 30 pixels left of TX minus the New Game image's width.
        return (int) (m.TX - m.mTex_NewGame.getWidth() - 30);
    }

    static int menuY(int row) {
        // Rows are spaced by the New Game image's height plus 10, starting at TY/5 - 15. Row 0 is
        // New Game and row 4 is sound.
        return (int) (m.TY / 5 - 15 + row * (m.mTex_NewGame.getHeight() + 10));
    }

    static int pauseX() {
        return (int) (0.05f * m.TX);
    }

    static int backX() {
        // The back button is hit at 95 percent of TX and TY.
        return (int) (0.95f * m.TX);
    }

    static int backY() {
        return (int) (0.95f * m.TY);
    }
}
