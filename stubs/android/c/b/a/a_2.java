// Stand-in for the floating bubble library (not served here): an h with empty bodies.
package c.b.a;

public abstract class a_2 implements h {
    @Override
    public void a(boolean expanded) {
    }

    @Override
    public void a() {
    }
}
