package location.callback;

/**
 * A named callback manager.
 */
public abstract class BaseFragment {
    public abstract String getManagerName();
}
