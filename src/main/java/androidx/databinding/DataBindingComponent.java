package androidx.databinding;

/**
 * The app's binding component: it would hand out the instances of the binding adapters that are not
 * static. All the adapters the layouts use are static, so it has no members.
 */
public interface DataBindingComponent {
}
