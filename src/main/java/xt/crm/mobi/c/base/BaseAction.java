package xt.crm.mobi.c.base;

/**
 * A named background action, started by {@link Ctrler#doAction}.
 */
public abstract class BaseAction {

	/**
	 * Set by doAction before actionRun is called.
	 */
	public Ctrler ctrler;

	/**
	 * Runs on a worker thread: it must reach the screen only through the controller's handlers.
	 */
	public abstract void actionRun(Object... params);
}
