public class Guli {
    /**
     * Stands the pin up again at this place.
     */
    void set(float x, float y, float vx, float vy) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        // The tests count a pin as down while isTuch is nonzero.
        isTuch = 0;
        isGoback = 0;
        isStop = 0;
    }

    float x, y, vx, vy;
    int isTuch, isGoback, isStop, count, AnimRow;
}
