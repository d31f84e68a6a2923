package app.device.ids;

/**
 * A named source of one device id; loadId returns "" or null when the source has none.
 */
public abstract class AbstractIdSupplier {
    protected final String name;

    protected AbstractIdSupplier(String name) {
        this.name = name;
    }

    public abstract String loadId();
}
