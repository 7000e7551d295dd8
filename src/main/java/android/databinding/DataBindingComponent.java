package android.databinding;

/**
 * The app binds no adapters of its own, so the component that data binding hands to each binding
 * has no members.
 */
public interface DataBindingComponent {
}
