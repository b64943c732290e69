package z2;

import d3.SelectableItem;

/** A list filter set to one item; no item means all. */
public class ItemFilter {

    private SelectableItem item;

    public SelectableItem getItem() {
        return item;
    }

    public void setItem(SelectableItem item) {
        this.item = item;
    }
}
