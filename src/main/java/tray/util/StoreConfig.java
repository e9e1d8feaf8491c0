/*
 * Abstract base that keeps a store's name and scope from its constructor; subclasses provide the
 * StoreSource behavior.
 */
package tray.util;

public abstract class StoreConfig  implements StoreSource<StoreEntry> {
    public String name;
    public Scope scope;

    public StoreConfig(String name, Scope scope) {
        this.name = name;
        this.scope = scope;
    }

    public enum Scope {
        UNDEFINED,
        USER,
        DEVICE
    }
}
