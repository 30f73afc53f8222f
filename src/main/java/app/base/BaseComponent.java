/*
 * Abstract base that extends ComponentSupport and implements ComponentContract, adding no members
 * of its own.
 */
package app.base;

import core.ComponentContract;
import core.ComponentSupport;

public abstract class BaseComponent extends ComponentSupport implements ComponentContract {

}
