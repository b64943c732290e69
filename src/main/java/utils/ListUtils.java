package utils;

import java.util.List;
import java.util.Locale;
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

    /** The address to load a record's image from: the image field holds it; none when it is empty. */
    public static String getImageUrl(String image) {
        return isNotEmpty(image) ? image : null;
    }

    /** The texts separated by commas; an empty list gives an empty text. */
    public static String join(List<String> texts) {
        return String.join(", ", texts);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** Whether the text holds the part, ignoring case; a missing text holds nothing. */
    public static boolean contains(String text, String part) {
        return text != null && part != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** The text without surrounding blanks; null when nothing is left. */
    public static String cleanString(String text) {
        return isEmpty(text) ? null : text.trim();
    }

    /** Whether two texts are the same, ignoring case; two missing texts count as the same. */
    public static boolean isSameText(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }
}
