package app.state;

/**
 * Holds whether its owner is started, as StateObserver sets it.
 */
public class StateController {
    public boolean started;
}
