package utils;

import java.util.List;
import java.util.Objects;

/** Null-safe checks on lists, strings and flags. */
public class ListUtils {

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isTrue(Boolean flag) {
        return Boolean.TRUE.equals(flag);
    }

    /** True unless the flag is set: a missing flag counts as false. */
    public static boolean isFalse(Boolean flag) {
        return !Boolean.TRUE.equals(flag);
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** The text without surrounding blanks; null when nothing is left. */
    public static String cleanString(String text) {
        return isEmpty(text) ? null : text.trim();
    }

    /** The address to load a record's image from: the image field holds it; none when it is empty. */
    public static String getImageUrl(String image) {
        return isNotEmpty(image) ? image : null;
    }

    /** Whether two texts are the same, ignoring case; two missing texts count as the same. */
    public static boolean isSameText(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }
}
