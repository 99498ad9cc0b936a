package app.time;

/** A source of time for the uploader. */
public interface Clock {
}
