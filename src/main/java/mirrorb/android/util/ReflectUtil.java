package mirrorb.android.util;

public class ReflectUtil {

    public static boolean matches(String input, String regex) {
        return input.matches(regex);
    }
}
