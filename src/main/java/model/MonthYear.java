package model;

/** A month of a year (month 1 = January). */
public class MonthYear {

    private final Integer month;
    private final Integer year;

    public MonthYear(Integer month, Integer year) {
        this.month = month;
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getYear() {
        return year;
    }
}
