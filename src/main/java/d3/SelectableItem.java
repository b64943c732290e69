package d3;

/** An entry a filter can be set to: its id and the name shown for it. */
public class SelectableItem {

    private final Long id;
    private final String name;

    public SelectableItem(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
