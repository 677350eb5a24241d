package unnamed;

/**
 * Gets what the screens report: the key or component, the kind of event and its data.
 */
public interface EventListener {
	void onEvent(int component, int event, Object data);
}
