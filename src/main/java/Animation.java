/**
 * Moving sprite state: set fixes position, velocity, image index and scale 1; each update adds one
 * velocity step to position.
 */
public class Animation {
    void set(float x, float y, float vx, float vy, int idx) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        Img = idx;
        scal = 1;
    }

    void update() {
        x += vx;
        y += vy;
    }

    float x, y, vx, vy;
    int Img;
    float scal;
}
