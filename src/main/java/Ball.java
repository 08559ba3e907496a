public class Ball {
    /**
     * Places the ball and makes it ready for a new throw: not thrown, not grabbed, not past the
     * pins and not in the gutter.
     */
    void set(float x, float y, float vx, float vy) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        // The tests count the ball as ready only when ballset is false and vy is 0, so a reset
        // must pass vy 0.
        ballset = false;
        collide = false;
        isDown = false;
        tuch = false;
        tuch2 = false;
    }

    float x, y;
    // Doubles, since the throw code assigns Math.cos and Math.sin results to them.
    double vx, vy;
    boolean ballset, collide, isDown, tuch, tuch2;
}
