package form;

/**
 * Set on a form view to be told before it starts another screen for a result. FormSignatureView
 * keeps none, so nothing calls it yet.
 */
public interface GotoActionListener {
}
