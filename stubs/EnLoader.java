/**
 * Stand-in for the learning suite's loader, EnLoader, which is another program and not part of
 * this project. It only prints the six launch values it was started with on one line, and ends.
 */
public class EnLoader {
    public static void main(String[] args) {
        String line = "EnLoader";
        for (String name : new String[] {"lvl", "case", "page", "choice", "fromwhereLoader", "usr"}) {
            line = line + " " + name + "=" + System.getProperty(name);
        }
        System.out.println(line);
    }
}
