/**
 * Start of the multiplication test program. The suite's loader starts it with the launch values as
 * system properties (lvl, case, page, choice, fromwhereLoader, usr), which NewFrame reads itself.
 */
public class Mtesting11 {
    public static void main(String[] args) {
        // No args are read; every launch value arrives as a system property.
        new NewFrame();
    }
}
