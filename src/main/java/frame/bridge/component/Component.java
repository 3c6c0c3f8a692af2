package frame.bridge.component;

/**
 * What a module exposes to the others through its {@link ApplicationLike}.
 */
public interface Component {
}
