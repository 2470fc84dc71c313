// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime): DataBindingComponent, the holder of instance binding adapters.
package androidx.databinding;

/**
 * Passed through inflation to every binding. The app binds with static adapters only, so the
 * component declares no adapter getters.
 */
public interface DataBindingComponent {
}
