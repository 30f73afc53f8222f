package core;

/**
 * Marks the screens' base class; nothing calls a member of it.
 */
public interface ComponentContract {
}
