package model;

/** The quarters of a year, by number (1 to 4), each with its first month (1 = January). */
public enum Quarter {
    FIRST(1, 1), SECOND(2, 4), THIRD(3, 7), FOURTH(4, 10);

    private final int value;
    private final int month;

    Quarter(int value, int month) {
        this.value = value;
        this.month = month;
    }

    /** The quarter with that number, or null. */
    public static Quarter findByValue(Integer value) {
        for (Quarter quarter : values()) {
            if (value != null && quarter.value == value) {
                return quarter;
            }
        }
        return null;
    }

    public int getMonth() {
        return month;
    }
}
