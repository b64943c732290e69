package data;

/** A market chosen to narrow a list down to it. */
public class Market {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
