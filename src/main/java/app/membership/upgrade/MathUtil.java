/*
 * Static helper that draws a random int between two inclusive bounds.
 */
package app.membership.upgrade;

class MathUtil {
    private MathUtil() {}

    public static int randomInt(double min, double max) {
        return (int) Math.floor(Math.random() * ((max - min) + 1) + min);
    }
}
