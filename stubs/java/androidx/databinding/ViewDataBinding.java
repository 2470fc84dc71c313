// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime): ViewDataBinding, the base of the app's binding classes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of a binding class: finds the views of an inflated layout (by their {@code binding_N}
 * tags, by the ids the binding indexes, and the roots of included layouts), and runs the
 * binding's {@link #executeBindings()} on the main looper after a change asks for a rebind.
 * A binding included in another one rebinds through the binding that contains it.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    private final View mRoot;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // This runs even with the root detached. The library waits for the root to be attached
            // again.
            executePendingBindings();
        }
    };

    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    /**
     * @param localFieldCount  the number of observed fields of the layout (none is observed here)
     * @param root             the root view of the inflated layout
     * @param bindingComponent the component the layout was inflated with
     */
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        // localFieldCount and bindingComponent are ignored. The library observes the layout's
        // fields, so here a change to an observable field never rebinds.
        this.mRoot = root;
    }

    /** Writes the changed values of the binding's variables into its views. */
    protected abstract void executeBindings();

    /** Whether a variable changed since the last {@link #executeBindings()}. */
    public abstract boolean hasPendingBindings();

    /** Marks every expression dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** Sets the variable with the given id; returns false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    public View getRoot() {
        return mRoot;
    }

    /** Runs the pending bindings now, on the calling thread, instead of waiting for the looper. */
    public void executePendingBindings() {
        // An included binding runs as part of the binding that contains it, unless that one is
        // running already and is the caller.
        if (mContainingBinding == null || mContainingBinding.mIsExecutingPendingBindings) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    /** Runs the pending bindings of {@code other}, a binding included in this one, as part of this one's. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules {@link #executePendingBindings()} on the main looper, once for any number of requests. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This is posted to a Handler. The library uses the next Choreographer frame.
        mUIThreadHandler.post(mRebindRunnable);
    }

    /** Drops a rebind that is still waiting; the views keep the values last bound. */
    public void unbind() {
        synchronized (this) {
            mPendingRebind = false;
        }
        mUIThreadHandler.removeCallbacks(mRebindRunnable);
    }

    /**
     * Tags the root view with this binding under the app's {@code dataBinding} id, as the
     * binding classes do with {@code R.id.dataBinding}.
     */
    protected void setRootTag(View view) {
        // When the app has no dataBinding id, getIdentifier gives 0 and setTag throws
        // IllegalArgumentException. The library uses its own R.id.dataBinding.
        int dataBindingId = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
        view.setTag(dataBindingId, this);
    }

    /** Makes {@code included} (the binding of an included layout) rebind through this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /**
     * Finds the views of the layout inflated at {@code root}: slot 0 is the root, a view tagged
     * {@code binding_N} goes to slot N, a view whose id is in {@code viewsWithIds} to the slot
     * given there, and the root of a layout included in the view of slot P goes, as its own
     * binding, to the slot that {@code includes} gives for it under P.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            // "layout/<name>_0": the root of this binding's own layout.
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        String[] includedNames = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Each included root binds alone. The library binds a merge layout's roots together.
            int include = includedNames == null ? -1 : indexOfIncludedLayout(includedNames, includes.indexes[index], bindings, child.getTag());
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * The position in {@code names} of the layout whose root carries {@code tag} ("layout/<name>_0")
     * and whose slot is still empty (a layout included twice fills its slots in order), or -1.
     */
    private static int indexOfIncludedLayout(String[] names, int[] slots, Object[] bindings, Object tag) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String layoutTag = (String) tag;
        int slash = layoutTag.indexOf('/');
        int underscore = layoutTag.lastIndexOf('_');
        if (!layoutTag.startsWith(LAYOUT_TAG_PREFIX) || slash < 0 || underscore <= slash) {
            return -1;
        }
        String name = layoutTag.substring(slash + 1, underscore);
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i]) && bindings[slots[i]] == null) {
                return i;
            }
        }
        return -1;
    }

    /** The layouts included in a binding's layout, listed under the slot of the view holding them. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /**
         * The view of slot {@code index} holds the layouts {@code layouts}, whose ids are
         * {@code layoutIds} and whose bindings go to the slots {@code indexes}.
         */
        public void setIncludes(int index, int[] indexes, int[] layoutIds, String[] layouts) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
