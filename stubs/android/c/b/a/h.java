// Stand-in for the floating bubble library (not served here): what the bubble reports back.
package c.b.a;

public interface h {
    /** The bubble was tapped; {@code expanded} toggles on every tap, starting with true. */
    void a(boolean expanded);

    /** The bubble was removed from the screen. */
    void a();
}
