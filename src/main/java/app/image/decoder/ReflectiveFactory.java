/*
 * Builds each T by calling the stored class's no-argument constructor through Class.newInstance,
 * which throws if none is accessible.
 */
package app.image.decoder;

public class ReflectiveFactory<T> implements Factory<T> {

    public Class<? extends T> type;

    public ReflectiveFactory(Class<? extends T> type) {
        this.type = type;
    }

    @Override
    public T make() throws IllegalAccessException, InstantiationException {
        return type.newInstance();
    }
}
