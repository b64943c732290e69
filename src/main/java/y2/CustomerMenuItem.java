package y2;

import android.content.Intent;

/** One cell of a customer's menu: its label, its icon and the screen it opens. */
public class CustomerMenuItem {

    private final String label;
    private final int drawableRes;
    private final Intent intent;

    public CustomerMenuItem(String label, int drawableRes, Intent intent) {
        this.label = label;
        this.drawableRes = drawableRes;
        this.intent = intent;
    }

    public String getLabel() {
        return label;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public Intent getIntent() {
        return intent;
    }
}
