package android.databinding;

/**
 * The component DataBindingUtil hands to each binding. This app declares no binding adapters, so
 * it has no members.
 */
public interface DataBindingComponent {
}
