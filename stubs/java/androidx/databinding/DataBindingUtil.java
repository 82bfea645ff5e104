// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served by the
// registry): inflates a data-binding layout and builds its binding class. In place of the generated
// mapper, the class is found by name: layout "item_selector" of package P gives
// P.databinding.ItemSelectorBindingImpl (or ...Binding when there is no Impl), built with (component, root).
package androidx.databinding;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public class DataBindingUtil {

    private static DataBindingComponent sDefaultComponent = null;
    private static final SparseArray<Constructor<? extends ViewDataBinding>> CONSTRUCTORS = new SparseArray<>();

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        // Inflating with attachToRoot false makes a layout whose root is a merge tag throw here,
        // while the real runtime inflates such a layout into parent and binds the added children.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(bindingComponent, root, layoutId);
    }

    /** The binding whose root is view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        // The root's tag is never checked in this stub; the real generated mapper throws
        // IllegalArgumentException when the root's tag does not name this layout.
        Constructor<? extends ViewDataBinding> constructor = constructorFor(root.getResources(), layoutId);
        try {
            return (T) constructor.newInstance(bindingComponent, root);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build the binding of layout " + layoutId, e);
        }
    }

    private static Constructor<? extends ViewDataBinding> constructorFor(Resources resources, int layoutId) {
        synchronized (CONSTRUCTORS) {
            Constructor<? extends ViewDataBinding> cached = CONSTRUCTORS.get(layoutId);
            if (cached != null) {
                return cached;
            }
            String base = resources.getResourcePackageName(layoutId) + ".databinding."
                    + camelCase(resources.getResourceEntryName(layoutId));
            for (String name : new String[]{base + "BindingImpl", base + "Binding"}) {
                Class<?> type;
                try {
                    type = Class.forName(name, true, DataBindingUtil.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (!ViewDataBinding.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                    continue;
                }
                try {
                    Constructor<? extends ViewDataBinding> constructor = type.asSubclass(ViewDataBinding.class)
                            .getConstructor(DataBindingComponent.class, View.class);
                    CONSTRUCTORS.put(layoutId, constructor);
                    return constructor;
                } catch (NoSuchMethodException e) {
                    // not a generated binding class
                }
            }
            // A layout with no binding class throws in this stub, unlike the real mapper, which
            // returns null for a layout it does not know.
            throw new IllegalArgumentException("No data binding class for layout " + base);
        }
    }

    /** "item_selector" -> "ItemSelector". */
    private static String camelCase(String layoutName) {
        StringBuilder out = new StringBuilder(layoutName.length());
        boolean upper = true;
        for (int i = 0; i < layoutName.length(); i++) {
            char c = layoutName.charAt(i);
            if (c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }
}
