/*
 * Stand-in for the data binding runtime's DataBindingUtil. The served runtime works only with the
 * binder classes that the Android Gradle plugin generates (and needs lifecycle 2.6 beside this
 * build's 2.2), so this inflates the layout and hands back the app's own binding class for it:
 * layout sync_list_item -> databinding.SyncListItemBinding.bind(root), unless the app's
 * databinding.DataBinderMapperImpl names another class for the layout.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        String layoutName = inflater.getContext().getResources().getResourceEntryName(layoutId);
        StringBuilder name = new StringBuilder();
        for (String word : layoutName.split("_")) {
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        try {
            // A layout that names its binding class otherwise is listed in the app's DataBinderMapperImpl.
            Object named = Class.forName("databinding.DataBinderMapperImpl")
                    .getMethod("getBindingClassName", String.class).invoke(null, layoutName);
            String className = "databinding." + (named != null ? named : name.append("Binding"));
            return (T) Class.forName(className).getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class for layout " + layoutId, e);
        }
    }
}
