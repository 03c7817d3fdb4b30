/*
 * Produces a T on demand; make may fail with reflective instantiation exceptions.
 */
package app.image.decoder;

public interface Factory<T> {
    T make() throws IllegalAccessException, InstantiationException;
}
