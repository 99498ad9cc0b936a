package config;

/** Registers a set of encoders in one go. */
public interface Configurator {
    void configure(EncoderConfig<?> config);
}
