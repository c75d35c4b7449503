/*
 * A mutable holder for one int that any code sharing the reference can change.
 */
package app.model;

public class IntBox {
    public int value;
    public IntBox(int value) {
        this.value = value;
    }
}
