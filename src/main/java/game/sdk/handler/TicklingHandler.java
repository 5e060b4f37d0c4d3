/*
 * Callback handed any number of result values of any type.
 */
package game.sdk.handler;

public interface TicklingHandler {
	void tickling(Object... ret);
}
