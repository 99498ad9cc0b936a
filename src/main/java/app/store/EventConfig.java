package app.store;

/** Settings that the uploader is built with. */
public interface EventConfig {
}
