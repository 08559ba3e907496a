public class mMath {
    /**
     * Arctangent for CLDC 1.1, whose Math has no atan. Arguments above 1 use
     * atan(x) = PI/2 - atan(1/x); two half-angle steps then bring x below tan(PI/16), where the
     * series x - x^3/3 + x^5/5 - ... converges quickly.
     */
    static double atan(double x) {
        if (x < 0)
            return -atan(-x);
        if (x > 1)
            return Math.PI / 2 - atan(1 / x);
        x = x / (1 + Math.sqrt(1 + x * x));
        x = x / (1 + Math.sqrt(1 + x * x));
        double sum = 0, term = x;
        // After the two halvings x is at most tan(PI/16), about 0.199; for example x = 1 gives
        // 0.4142, then 0.1989. Fifteen odd terms are plenty.
        for (int n = 1; n < 30; n += 2) {
            sum += term / n;
            term *= -x * x;
        }
        // Two half-angle steps quartered the angle, so the result is multiplied back by 4.
        return 4 * sum;
    }
}
