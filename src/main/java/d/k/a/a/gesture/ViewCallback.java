package d.k.a.a.gesture;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface ViewCallback {
}
